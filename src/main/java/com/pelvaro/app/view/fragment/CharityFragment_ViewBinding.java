/*
 * Binds and releases CharityFragment's single view field. The constructor looks up text_content in
 * the inflated root and fails if the view is missing or of another type. unbind clears the field
 * and refuses to run twice.
 */
package com.pelvaro.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvaro.app.R;

public class CharityFragment_ViewBinding implements Unbinder {
  private CharityFragment target;

  @UiThread
  public CharityFragment_ViewBinding(CharityFragment target, View source) {
    this.target = target;

    target.text_content = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'text_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CharityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_content = null;
  }
}

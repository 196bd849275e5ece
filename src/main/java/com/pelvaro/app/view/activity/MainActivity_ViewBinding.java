/*
 * Butter Knife binding: the one-argument constructor searches the window's decor view, so it needs
 * the content to be set first, and the lookup throws when txt_title_toolbar is absent or is not a
 * TextView.
 */
package com.pelvaro.app.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvaro.app.R;

/**
 * Binds the toolbar title of MainActivity; unbind releases it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.txt_title_toolbar = Utils.findRequiredViewAsType(source, R.id.txt_title_toolbar, "field 'txt_title_toolbar'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title_toolbar = null;
  }
}

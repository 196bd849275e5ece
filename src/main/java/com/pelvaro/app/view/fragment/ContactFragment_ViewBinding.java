/*
 * Binds ContactFragment's four input wrappers and submit button, and routes button clicks to
 * onClicked through a debouncing listener. unbind clears all five fields and the listener, and
 * throws if called twice.
 */
package com.pelvaro.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvaro.app.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Held so that unbind can detach the click listener from the same view it was set on.
   */
  private View btnSubmitView;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    target.wrapper_name = Utils.findRequiredViewAsType(source, R.id.wrapper_name, "field 'wrapper_name'", TextInputLayout.class);
    target.wrapper_email = Utils.findRequiredViewAsType(source, R.id.wrapper_email, "field 'wrapper_email'", TextInputLayout.class);
    target.wrapper_event_name = Utils.findRequiredViewAsType(source, R.id.wrapper_event, "field 'wrapper_event_name'", TextInputLayout.class);
    target.wrapper_event_description = Utils.findRequiredViewAsType(source, R.id.wrapper_details, "field 'wrapper_event_description'", TextInputLayout.class);
    // One lookup serves both the field and the click listener, and the description names both in
    // the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not run
    // onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapper_name = null;
    target.wrapper_email = null;
    target.wrapper_event_name = null;
    target.wrapper_event_description = null;
    target.btn_submit = null;

    // Removing the listener keeps clicks on a view that is still alive from reaching the unbound
    // fragment.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

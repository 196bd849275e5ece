/*
 * Connects SubmitEventFragment's view fields to the views with matching ids inside a given root,
 * and sends submit-button clicks to the fragment's onClicked. The constructor looks up each view
 * as required, so a missing id or a wrong view type throws instead of leaving a null field. The
 * button is kept in its own field so that unbind can detach the click listener after it nulls
 * every bound field. unbind can succeed once, because a second call finds target cleared and
 * throws.
 */
package com.pelvaro.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvaro.app.R;

public class SubmitEventFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private SubmitEventFragment target;

  /**
   * Holds the submit button so that unbind can remove the listener set in the constructor.
   */
  private View view2131296301;

  @UiThread
  public SubmitEventFragment_ViewBinding(final SubmitEventFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception raised when the view is missing or
    // has another type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_worship = Utils.findRequiredViewAsType(source, R.id.rb_worship, "field 'rb_worship'", RadioButton.class);
    target.rb_event = Utils.findRequiredViewAsType(source, R.id.rb_event, "field 'rb_event'", RadioButton.class);
    target.wrapper_name = Utils.findRequiredViewAsType(source, R.id.wrapper_name, "field 'wrapper_name'", TextInputLayout.class);
    target.wrapper_email = Utils.findRequiredViewAsType(source, R.id.wrapper_email, "field 'wrapper_email'", TextInputLayout.class);
    target.wrapper_mobile = Utils.findRequiredViewAsType(source, R.id.wrapper_mobile, "field 'wrapper_mobile'", TextInputLayout.class);
    target.wrapper_event_name = Utils.findRequiredViewAsType(source, R.id.wrapper_event_name, "field 'wrapper_event_name'", TextInputLayout.class);
    target.wrapper_event_address = Utils.findRequiredViewAsType(source, R.id.wrapper_event_address, "field 'wrapper_event_address'", TextInputLayout.class);
    target.wrapper_city = Utils.findRequiredViewAsType(source, R.id.wrapper_city, "field 'wrapper_city'", TextInputLayout.class);
    target.wrapper_zip = Utils.findRequiredViewAsType(source, R.id.wrapper_zip, "field 'wrapper_zip'", TextInputLayout.class);
    target.wrapper_state = Utils.findRequiredViewAsType(source, R.id.wrapper_state, "field 'wrapper_state'", TextInputLayout.class);
    target.wrapper_event_description = Utils.findRequiredViewAsType(source, R.id.wrapper_event_description, "field 'wrapper_event_description'", TextInputLayout.class);
    // The button is looked up once and serves both as the bound field and as the click source, so
    // the description names both.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131296301 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a burst of
    // taps on submit reaches onClicked once.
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
    SubmitEventFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb_worship = null;
    target.rb_event = null;
    target.wrapper_name = null;
    target.wrapper_email = null;
    target.wrapper_mobile = null;
    target.wrapper_event_name = null;
    target.wrapper_event_address = null;
    target.wrapper_city = null;
    target.wrapper_zip = null;
    target.wrapper_state = null;
    target.wrapper_event_description = null;
    target.btn_submit = null;

    // Removing the listener stops the button from keeping the anonymous listener, and through it
    // the fragment, reachable.
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
  }
}

/*
 * Binds AdvertisementFragment's annotated fields to views in its layout and routes clicks on the
 * submit button to onClicked. The constructor looks up each required view by id and casts it to
 * the field's type. It also attaches a debouncing listener to the submit button and keeps that
 * button's view so unbind can detach the listener. unbind clears every field and the listener, and
 * may be called only once.
 */
package com.pelvaro.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvaro.app.R;

public class AdvertisementFragment_ViewBinding implements Unbinder {
  private AdvertisementFragment target;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View view2131296301;

  @UiThread
  public AdvertisementFragment_ViewBinding(final AdvertisementFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted text names the field in that error message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb_designer = Utils.findRequiredViewAsType(source, R.id.rb_designer, "field 'rb_designer'", RadioButton.class);
    target.rb_own_design = Utils.findRequiredViewAsType(source, R.id.rb_own_design, "field 'rb_own_design'", RadioButton.class);
    target.edtxt_links = Utils.findRequiredViewAsType(source, R.id.edtxt_links, "field 'edtxt_links'", EditText.class);
    target.wrapper_company_name = Utils.findRequiredViewAsType(source, R.id.wrapper_company_name, "field 'wrapper_company_name'", TextInputLayout.class);
    target.wrapper_contact_name = Utils.findRequiredViewAsType(source, R.id.wrapper_contact_name, "field 'wrapper_contact_name'", TextInputLayout.class);
    target.wrapper_email = Utils.findRequiredViewAsType(source, R.id.wrapper_email, "field 'wrapper_email'", TextInputLayout.class);
    target.wrapper_mobile = Utils.findRequiredViewAsType(source, R.id.wrapper_mobile, "field 'wrapper_mobile'", TextInputLayout.class);
    target.wrapper_email_invoice = Utils.findRequiredViewAsType(source, R.id.wrapper_email_invoice, "field 'wrapper_email_invoice'", TextInputLayout.class);
    // The button is looked up once as a plain View and then cast, so the same reference serves
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    view2131296301 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, so a
    // quick double tap on submit calls onClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rb_designer = null;
    target.rb_own_design = null;
    target.edtxt_links = null;
    target.wrapper_company_name = null;
    target.wrapper_contact_name = null;
    target.wrapper_email = null;
    target.wrapper_mobile = null;
    target.wrapper_email_invoice = null;
    target.btn_submit = null;
    target.img_product = null;

    // Removing the listener drops its reference to the fragment.
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
  }
}

/*
 * Wires EventsDetailsActivity's annotated fields to views looked up by id, routes back-button
 * clicks to its onClick, and clears every one of those fields and the listener again on unbind.
 */
package com.pelvaro.app.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvaro.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public class EventsDetailsActivity_ViewBinding implements Unbinder {
  private EventsDetailsActivity target;

  private View imgBackView;

  @UiThread
  public EventsDetailsActivity_ViewBinding(EventsDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventsDetailsActivity_ViewBinding(final EventsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    imgBackView = view;
    // The debouncing listener drops clicks that follow too quickly and forwards the rest to
    // target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.img_event = Utils.findRequiredViewAsType(source, R.id.img_event, "field 'img_event'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_location = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txt_location'", TextView.class);
    target.txt_sub_location = Utils.findRequiredViewAsType(source, R.id.txt_sub_location, "field 'txt_sub_location'", TextView.class);
    target.txt_about = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txt_about'", TextView.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.mShimmerViewlayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_layout, "field 'mShimmerViewlayout'", ShimmerFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_back = null;
    target.img_event = null;
    target.txt_title = null;
    target.txt_date = null;
    target.txt_time = null;
    target.txt_location = null;
    target.txt_sub_location = null;
    target.txt_about = null;
    target.app_bar_layout = null;
    target.mShimmerViewlayout = null;

    // Detaching the listener drops its reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}

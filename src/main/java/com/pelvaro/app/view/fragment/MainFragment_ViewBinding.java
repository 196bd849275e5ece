/*
 * Connects MainFragment's view fields to the views of its inflated layout, routes taps on six of
 * them to onClicked, and undoes both in unbind. The constructor looks up each id under the source
 * view and stores the result in the fragment's field. The six clickable views are also kept here
 * so their listeners can be removed later. unbind may run only once: it clears the fragment's
 * fields, detaches the listeners and drops its own references.
 */
package com.pelvaro.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvaro.app.R;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Holds the fragment only between construction and unbind, and a null target marks the bindings as
 * cleared.
 */
public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * These six view references exist only so that unbind can remove their click listeners.
   */
  private View imgArrowView;

  private View txtUpcomingLayoutView;

  private View txtTitleView;

  private View showPreviousMonthView;

  private View showNextMonthView;

  private View fabView;

  /**
   * Must run on the UI thread. Each findRequired call throws if the id is absent under source or
   * the view is not of the stated class, and the quoted field name goes into the error message.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.txt_day = Utils.findRequiredViewAsType(source, R.id.txt_day, "field 'txt_day'", TextView.class);
    target.txt_month = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txt_month'", TextView.class);
    target.txt_year = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txt_year'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each clickable view is found once, cast into the fragment's field and given a
    // DebouncingOnClickListener. That listener ignores taps that arrive before the previous one
    // has been handled, so a quick double tap on the arrow toggles the sheet once.
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'img_show_hide' and method 'onClicked'");
    target.img_show_hide = Utils.castView(view, R.id.img_arrow, "field 'img_show_hide'", ImageView.class);
    imgArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.img_shadow = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'img_shadow'", ImageView.class);
    target.layoutBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'layoutBottomSheet'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_upcoming_layout, "field 'txt_upcoming_layout' and method 'onClicked'");
    target.txt_upcoming_layout = Utils.castView(view, R.id.txt_upcoming_layout, "field 'txt_upcoming_layout'", TextView.class);
    txtUpcomingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txt_title' and method 'onClicked'");
    target.txt_title = Utils.castView(view, R.id.txt_title, "field 'txt_title'", TextView.class);
    txtTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.error_img = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'error_img'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.showPreviousMonthBut, "field 'showPreviousMonthBut' and method 'onClicked'");
    target.showPreviousMonthBut = Utils.castView(view, R.id.showPreviousMonthBut, "field 'showPreviousMonthBut'", ImageView.class);
    showPreviousMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.showNextMonthBut, "field 'showNextMonthBut' and method 'onClicked'");
    target.showNextMonthBut = Utils.castView(view, R.id.showNextMonthBut, "field 'showNextMonthBut'", ImageView.class);
    showNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'compactCalendarView'", CompactCalendarView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabLayout.class);
  }

  /**
   * Overrides must call this. A second call throws IllegalStateException because the first call
   * set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the fragment keeps no reference to the destroyed layout.
    target.txt_day = null;
    target.txt_month = null;
    target.txt_year = null;
    target.recyclerView = null;
    target.img_show_hide = null;
    target.img_shadow = null;
    target.layoutBottomSheet = null;
    target.txt_upcoming_layout = null;
    target.txt_title = null;
    target.error_img = null;
    target.showPreviousMonthBut = null;
    target.showNextMonthBut = null;
    target.mShimmerViewContainer = null;
    target.compactCalendarView = null;
    target.fab = null;
    target.viewPager = null;
    target.indicator = null;

    // Each listener is removed before its reference is dropped, since the listener reaches the
    // fragment through target and would otherwise keep it reachable from the view.
    imgArrowView.setOnClickListener(null);
    imgArrowView = null;
    txtUpcomingLayoutView.setOnClickListener(null);
    txtUpcomingLayoutView = null;
    txtTitleView.setOnClickListener(null);
    txtTitleView = null;
    showPreviousMonthView.setOnClickListener(null);
    showPreviousMonthView = null;
    showNextMonthView.setOnClickListener(null);
    showNextMonthView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}

/*
 * Connects an EventsFragment to the views of its layout. The constructor finds each view by id
 * under source, stores it in a field of the fragment and sends the fab's taps to the fragment's
 * onClicked. unbind undoes this by clearing those fields and the tap listener. It may run once per
 * binding; a second call throws.
 */
package com.pelvaro.app.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvaro.app.R;
import com.pelvaro.library.materialsearchbar.MaterialSearchBar;
import com.facebook.shimmer.ShimmerFrameLayout;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  /**
   * Kept so that unbind can remove the listener set on the fab, since target.fab is cleared before
   * that.
   */
  private View fabView;

  @UiThread
  public EventsFragment_ViewBinding(final EventsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is not found under source, or, for a typed lookup, when the
    // view is of another class. The quoted text names the field in that error.
    target.layout_toolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'layout_toolbar'", ConstraintLayout.class);
    target.txt_upcoming_layout = Utils.findRequiredViewAsType(source, R.id.txt_upcoming_layout, "field 'txt_upcoming_layout'", TextView.class);
    target.img_arrow = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    target.mShimmerViewContainer = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerViewContainer'", ShimmerFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.error_img = Utils.findRequiredViewAsType(source, R.id.error_img, "field 'error_img'", ConstraintLayout.class);
    target.view_eventslist = Utils.findRequiredView(source, R.id.view_eventslist, "field 'view_eventslist'");
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // A debouncing listener ignores further taps until the main looper has run again, so a quick
    // double tap calls onClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", MaterialSearchBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventsFragment target = this.target;
    // A null target means unbind has already run on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_toolbar = null;
    target.txt_upcoming_layout = null;
    target.img_arrow = null;
    target.mShimmerViewContainer = null;
    target.recyclerView = null;
    target.error_img = null;
    target.view_eventslist = null;
    target.fab = null;
    target.searchBar = null;

    fabView.setOnClickListener(null);
    fabView = null;
  }
}

/*
 * Binds the views and click handlers of a DirectBuyFilterActivity to the view source passed in.
 * Each field is found by resource id, cast to the field's declared type and assigned to the
 * target. The city row, reset button and confirm button all route their clicks to
 * target.doOnclick. unbind later clears the view fields on the target.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class DirectBuyFilterActivity$$ViewBinder<T extends DirectBuyFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding at once, naming the quoted field in its message, when the
    // layout lacks the id. So a missing view surfaces here rather than as a null field used later.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    // castView turns the plain View into the declared type of the field being assigned. A view
    // whose class does not match that type fails here as well.
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.filter_drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.filter_drawer, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.scrimInsetsFrameLayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.scrimInsetsFrameLayout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'filterLv'");
    target.filterLv = finder.castView(view, R.id.swipe_target, "field 'filterLv'");
    view = finder.findRequiredView(source, R.id.direct_city, "field 'directCity'");
    target.directCity = finder.castView(view, R.id.direct_city, "field 'directCity'");
    view = finder.findRequiredView(source, R.id.direct_slide_layout, "field 'slideLayout'");
    target.slideLayout = finder.castView(view, R.id.direct_slide_layout, "field 'slideLayout'");
    view = finder.findRequiredView(source, R.id.direct_slide_lv, "field 'slideLv'");
    target.slideLv = finder.castView(view, R.id.direct_slide_lv, "field 'slideLv'");
    view = finder.findRequiredView(source, R.id.direct_city_layout, "method 'doOnclick'");
    // All three ids call the same doOnclick, which tells them apart by view id. The debouncing
    // listener ignores clicks that follow each other too quickly, so a double tap does not open
    // the city picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.doOnclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.direct_reset, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.doOnclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.direct_comfirm, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.doOnclick(view);
      }
    });
  }

  /**
   * Only the nine view fields are set back to null. The click listeners attached in bind stay on
   * their views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.mDrawerLayout = null;
    target.drawerLayout = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.filterLv = null;
    target.directCity = null;
    target.slideLayout = null;
    target.slideLv = null;
  }
}

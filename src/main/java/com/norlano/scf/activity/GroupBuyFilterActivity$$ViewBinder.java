/*
 * Connects GroupBuyFilterActivity's view fields and click handler to views found in the given
 * source. bind looks up each view by its numeric id, casts it to the field's type and stores it on
 * the target. It then routes clicks on three more views to doOnclick through debouncing listeners.
 * unbind clears the nine view fields again.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class GroupBuyFilterActivity$$ViewBinder<T extends com.norlano.scf.activity.GroupBuyFilterActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the quoted field or method when a view is absent.
   * A layout missing any of these ids therefore stops binding at that point, and later fields stay
   * unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624017, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, 2131624017, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, 2131624099, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, 2131624099, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, 2131624100, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, 2131624100, "field 'drawerLayout'");
    view = finder.findRequiredView(source, 2131624101, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, 2131624101, "field 'loadLayout'");
    view = finder.findRequiredView(source, 2131624046, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, 2131624046, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, 2131624048, "field 'filterLv'");
    target.filterLv = finder.castView(view, 2131624048, "field 'filterLv'");
    view = finder.findRequiredView(source, 2131624103, "field 'groupCity'");
    target.groupCity = finder.castView(view, 2131624103, "field 'groupCity'");
    view = finder.findRequiredView(source, 2131624106, "field 'slideLayout'");
    target.slideLayout = finder.castView(view, 2131624106, "field 'slideLayout'");
    view = finder.findRequiredView(source, 2131624107, "field 'slideLv'");
    target.slideLv = finder.castView(view, 2131624107, "field 'slideLv'");
    // The three listeners differ only in view id, and each passes the clicked view so doOnclick
    // can switch on its id. DebouncingOnClickListener drops a further click that arrives before
    // the previous one has been handled.
    view = finder.findRequiredView(source, 2131624102, "method 'doOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624104, "method 'doOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131624105, "method 'doOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.mDrawerLayout = null;
    target.drawerLayout = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.filterLv = null;
    target.groupCity = null;
    target.slideLayout = null;
    target.slideLv = null;
  }
}

/*
 * Binds a LeftOilActivity. bind finds the title bar, loading layout, swipe layout and list view by
 * resource id and assigns them to the target's fields, and unbind sets those four fields back to
 * null.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class LeftOilActivity$$ViewBinder<T extends LeftOilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list is found under swipe_target and stored in oilLv. findRequiredView fails, naming the
    // quoted field, when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'oilLv'");
    target.oilLv = finder.castView(view, R.id.swipe_target, "field 'oilLv'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.oilLv = null;
  }
}

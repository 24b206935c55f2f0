/*
 * Binds four ConvoyActivity fields by id: the title bar, the loading state layout, the
 * pull-to-refresh container, and the list. The list sits under swipe_target, the id the refresh
 * container looks for as its content. unbind nulls all four, so any callback that arrives later
 * has to check them before use.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class ConvoyActivity$$ViewBinder<T extends ConvoyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'convoyLv'");
    target.convoyLv = finder.castView(view, R.id.swipe_target, "field 'convoyLv'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.convoyLv = null;
  }
}

/*
 * Connects GroupOrderFragment's three view fields to the inflated layout, and releases them again.
 * bind looks up each required id in the source view and casts the view to the field's type,
 * failing with the quoted field name if an id is missing. unbind sets the same three fields back
 * to null.
 */
package com.norlano.scf.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class GroupOrderFragment$$ViewBinder<T extends GroupOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
    target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
  }

  @Override public void unbind(T target) {
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.loadLayout = null;
  }
}

/*
 * Connects GroupOrderActivity's title bar, tab strip and pager fields to views found by id in the
 * given source, and clears them again on unbind. Each lookup is required, so a layout that lacks
 * any of the three ids fails at bind time with a message naming the field.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class GroupOrderActivity$$ViewBinder<T extends GroupOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.mygrouporder_indicator, "field 'mygrouporderTab'");
    target.mygrouporderTab = finder.castView(view, R.id.mygrouporder_indicator, "field 'mygrouporderTab'");
    view = finder.findRequiredView(source, R.id.mygrouporder_viewPager, "field 'mygrouporderViewPager'");
    target.mygrouporderViewPager = finder.castView(view, R.id.mygrouporder_viewPager, "field 'mygrouporderViewPager'");
  }

  /**
   * Drops all three view references, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.mygrouporderTab = null;
    target.mygrouporderViewPager = null;
  }
}

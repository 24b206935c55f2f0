/*
 * Generated binding for DirectOrderActivity that looks up the title bar, tab strip and pager in
 * the inflated layout and stores them in the activity's package-visible fields. bind fills the
 * fields and unbind clears them, so the activity must not touch them after unbind.
 */
package com.norlano.scf.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class DirectOrderActivity$$ViewBinder<T extends DirectOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with the given field description if the id is missing, and each cast fails
   * if the view's type doesn't match the field, so a layout change surfaces here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.mydirectorder_indicator, "field 'mydirectorderTab'");
    target.mydirectorderTab = finder.castView(view, R.id.mydirectorder_indicator, "field 'mydirectorderTab'");
    view = finder.findRequiredView(source, R.id.mydirectorder_viewPager, "field 'mydirectorderViewPager'");
    target.mydirectorderViewPager = finder.castView(view, R.id.mydirectorder_viewPager, "field 'mydirectorderViewPager'");
  }

  /**
   * Nulls the same three fields bind set, so the detached views are no longer referenced from the
   * activity.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.mydirectorderTab = null;
    target.mydirectorderViewPager = null;
  }
}

/*
 * Binds OilFlowActivity's title bar, TabLayout and ViewPager fields to the views with ids
 * selfTitleBar, oilflow_tab and oilflow_pager. Each goes through findRequiredView and then
 * castView, so a missing view fails at bind time.
 */
package com.norlano.scf.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class OilFlowActivity$$ViewBinder<T extends com.norlano.scf.activity.OilFlowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.oilflow_tab, "field 'oilflowTab'");
    target.oilflowTab = finder.castView(view, R.id.oilflow_tab, "field 'oilflowTab'");
    view = finder.findRequiredView(source, R.id.oilflow_pager, "field 'oilflowPager'");
    target.oilflowPager = finder.castView(view, R.id.oilflow_pager, "field 'oilflowPager'");
  }

  /**
   * Clears all three fields so the activity stops referencing its views; bind must run again
   * before they are used.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.oilflowTab = null;
    target.oilflowPager = null;
  }
}

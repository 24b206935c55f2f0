/*
 * Connects the marketing centre's title bar, tab layout and view pager to the fields of
 * UpimMarketActivity by resource id when bound, and clears all three fields on unbind.
 */
package com.norlano.scf.activity.upim;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class UpimMarketActivity$$ViewBinder<T extends UpimMarketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails at bind time if its id is absent from the layout, and
    // castView checks the expected widget type.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.upimmarket_tab, "field 'upimmarketTab'");
    target.upimmarketTab = (TabLayout) finder.castView(view, R.id.upimmarket_tab, "field 'upimmarketTab'");
    view = finder.findRequiredView(source, R.id.upimmarket_viewPager, "field 'upimmarketViewPager'");
    target.upimmarketViewPager = (ViewPager) finder.castView(view, R.id.upimmarket_viewPager, "field 'upimmarketViewPager'");
  }

  @Override
  public void unbind(T target) {
    // No listeners are attached in bind, so unbinding only drops the view references.
    target.selfTitleBar = null;
    target.upimmarketTab = null;
    target.upimmarketViewPager = null;
  }
}

/*
 * Binds and clears the three views UpimCalculateActivity uses: bind looks up each view by id in
 * the source and casts it into the matching field, and unbind sets those fields back to null.
 */
package com.norlano.scf.activity.upim;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class UpimCalculateActivity$$ViewBinder<T extends UpimCalculateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout has no view with this id, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.upimcal_tab, "field 'upimcalTab'");
    target.upimcalTab = finder.castView(view, R.id.upimcal_tab, "field 'upimcalTab'");
    view = finder.findRequiredView(source, R.id.upimcal_viewPager, "field 'upimcalViewPager'");
    target.upimcalViewPager = finder.castView(view, R.id.upimcal_viewPager, "field 'upimcalViewPager'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.upimcalTab = null;
    target.upimcalViewPager = null;
  }
}

/*
 * Wires the three views of the group-buy detail screen into the activity's fields: bind looks up
 * each id in the source view tree and casts the result to the field's type, and unbind sets the
 * same fields to null so the activity stops holding the views.
 */
package com.norlano.scf.activity.upim;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class UpimGroupBuyDetailActivity$$ViewBinder<T extends UpimGroupBuyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this field description if the id is missing from the layout, so
    // a layout without any of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.upimgbd_tab, "field 'upimgbdTab'");
    target.upimgbdTab = finder.castView(view, R.id.upimgbd_tab, "field 'upimgbdTab'");
    view = finder.findRequiredView(source, R.id.upimgbd_viewPager, "field 'upimgbdViewPager'");
    target.upimgbdViewPager = finder.castView(view, R.id.upimgbd_viewPager, "field 'upimgbdViewPager'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.upimgbdTab = null;
    target.upimgbdViewPager = null;
  }
}

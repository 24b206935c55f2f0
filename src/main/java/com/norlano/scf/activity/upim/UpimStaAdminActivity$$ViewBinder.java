/*
 * Binds the three views of UpimStaAdminActivity from its layout into the activity's fields and
 * clears them again. bind must run before the activity touches any of these fields, and unbind
 * nulls each one so the activity stops referencing the views.
 */
package com.norlano.scf.activity.upim;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class UpimStaAdminActivity$$ViewBinder<T extends UpimStaAdminActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails at once if the layout lacks it, and is
   * then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.upimadmin_tab, "field 'upimadminTab'");
    target.upimadminTab = finder.castView(view, R.id.upimadmin_tab, "field 'upimadminTab'");
    view = finder.findRequiredView(source, R.id.upimadmin_viewPager, "field 'upimadminViewPager'");
    target.upimadminViewPager = finder.castView(view, R.id.upimadmin_viewPager, "field 'upimadminViewPager'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.upimadminTab = null;
    target.upimadminViewPager = null;
  }
}

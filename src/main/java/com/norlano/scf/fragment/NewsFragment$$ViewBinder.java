/*
 * Connects NewsFragment's loading layout, tab strip and pager fields to the inflated layout by id.
 * Each view is cast to its field type, failing with the quoted field name when an id is missing.
 * unbind sets all three fields back to null.
 */
package com.norlano.scf.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.news_indicator, "field 'newsTab'");
    target.newsTab = finder.castView(view, R.id.news_indicator, "field 'newsTab'");
    view = finder.findRequiredView(source, R.id.news_viewPager, "field 'newsViewPager'");
    target.newsViewPager = finder.castView(view, R.id.news_viewPager, "field 'newsViewPager'");
  }

  @Override public void unbind(T target) {
    target.loadLayout = null;
    target.newsTab = null;
    target.newsViewPager = null;
  }
}

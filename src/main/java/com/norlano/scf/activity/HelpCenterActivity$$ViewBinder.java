/*
 * Binds HelpCenterActivity's title bar, question list and loading layout to views found by id, and
 * sends clicks on the feedback and customer-service entries to doOnClick. Those two entries get a
 * debouncing listener but no field, so unbind clears only the three bound fields. Every lookup is
 * required and fails with the quoted description if its id is missing.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class HelpCenterActivity$$ViewBinder<T extends HelpCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.hotq_lv, "field 'hotqLv'");
    target.hotqLv = finder.castView(view, R.id.hotq_lv, "field 'hotqLv'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    // The feedback view is looked up only to attach the click handler; no field keeps it.
    view = finder.findRequiredView(source, R.id.hotq_feedback, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hotq_customservice, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.hotqLv = null;
    target.loadLayout = null;
  }
}

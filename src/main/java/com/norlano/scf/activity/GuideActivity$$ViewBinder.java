/*
 * Binds GuideActivity's pager, skip icon and start button to views found by id, and routes clicks
 * on the icon and the button to doOnClick. The click listeners debounce, so a quick second tap is
 * ignored until the first has been handled. unbind clears only the three fields and leaves the
 * listeners on the views.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guid_vp, "field 'guid_vp'");
    target.guid_vp = finder.castView(view, R.id.guid_vp, "field 'guid_vp'");
    view = finder.findRequiredView(source, R.id.guide_pass, "field 'guidePass' and method 'doOnClick'");
    target.guidePass = finder.castView(view, R.id.guide_pass, "field 'guidePass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guide_commit, "field 'guideCommit' and method 'doOnClick'");
    target.guideCommit = finder.castView(view, R.id.guide_commit, "field 'guideCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.guid_vp = null;
    target.guidePass = null;
    target.guideCommit = null;
  }
}

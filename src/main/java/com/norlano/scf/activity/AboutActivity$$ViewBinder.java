/*
 * Wires an AboutActivity's views for ButterKnife: bind looks up each required view by id, assigns
 * the title bar and version text fields, and attaches click listeners on four views that all
 * forward to doOnclick, which switches on the clicked view's id. unbind clears only the two
 * fields, so the click listeners stay on the views.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, with a message naming the
    // field or method that needed it.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.about_vercode, "field 'aboutVercode'");
    target.aboutVercode = finder.castView(view, R.id.about_vercode, "field 'aboutVercode'");
    view = finder.findRequiredView(source, R.id.about_agreement, "method 'doOnclick'");
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_introduce, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_contact, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_us, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.aboutVercode = null;
  }
}

/*
 * Binds a ContactUsActivity's title bar field and attaches a click listener on the phone row view.
 * The listener calls click_tel with the tapped view. unbind clears only the field, so the listener
 * stays on the view.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.connectus_tel, "method 'click_tel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click_tel(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
  }
}

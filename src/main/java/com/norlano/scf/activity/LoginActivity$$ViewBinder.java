/*
 * Binds a LoginActivity. bind stores the phone and password fields and attaches a debounced click
 * listener to each of the back, login, forget and register views, and each listener forwards the
 * clicked view to doOnclick. unbind clears only the two fields and leaves the click listeners
 * attached to their views.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone, "field 'et_phonenum'");
    target.et_phonenum = finder.castView(view, R.id.login_phone, "field 'et_phonenum'");
    view = finder.findRequiredView(source, R.id.login_psd, "field 'et_psd'");
    target.et_psd = finder.castView(view, R.id.login_psd, "field 'et_psd'");
    // Each clickable view is required, so a missing id makes findRequiredView fail with the name
    // of the method it was meant for.
    view = finder.findRequiredView(source, R.id.login_back, "method 'doOnclick'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, which keeps a quick double tap from running doOnclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_phonenum = null;
    target.et_psd = null;
  }
}

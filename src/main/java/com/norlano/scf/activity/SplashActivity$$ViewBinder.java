/*
 * Binds the splash layout's ad image and skip button to the activity's fields by id, sends skip
 * clicks to doOnclick through a debouncing listener, and nulls both fields on unbind.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class SplashActivity$$ViewBinder<T extends com.norlano.scf.activity.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_img, "field 'splashImg'");
    target.splashImg = finder.castView(view, R.id.splash_img, "field 'splashImg'");
    // Binding throws if this id is missing from the layout; the same view backs both the field and
    // the click listener.
    view = finder.findRequiredView(source, R.id.splash_pass, "field 'splashPass' and method 'doOnclick'");
    target.splashPass = finder.castView(view, R.id.splash_pass, "field 'splashPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.splashImg = null;
    target.splashPass = null;
  }
}

/*
 * Binds an AdsUrlActivity's title bar and web view fields by id, failing if either view is missing
 * from the layout; unbind sets both fields back to null.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class AdsUrlActivity$$ViewBinder<T extends AdsUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.web_frame, "field 'frameWebView'");
    target.frameWebView = finder.castView(view, R.id.web_frame, "field 'frameWebView'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.frameWebView = null;
  }
}

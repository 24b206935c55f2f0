/*
 * Wires NewsDetialActivity's title bar and web view fields to the views with ids selfTitleBar and
 * news_web. findRequiredView fails at bind time when either view is absent, and unbind clears both
 * fields so the activity stops referencing them.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.FrameWebView;
import com.norlano.scf.view.TitleBarView;

public class NewsDetialActivity$$ViewBinder<T extends com.norlano.scf.activity.NewsDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.news_web, "field 'frameWebView'");
    target.frameWebView = finder.castView(view, R.id.news_web, "field 'frameWebView'");
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.frameWebView = null;
  }
}

/*
 * Connects WebUrlActivity to its layout. bind finds the title bar and the FrameWebView by id and
 * assigns them to the activity's fields, and unbind sets both back to null.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.FrameWebView;
import com.norlano.scf.view.TitleBarView;

public class WebUrlActivity$$ViewBinder<T extends WebUrlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing, so a layout
    // without either view fails as soon as binding runs.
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

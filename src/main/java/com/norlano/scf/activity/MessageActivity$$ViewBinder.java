/*
 * Connects MessageActivity's title bar, loading layout, swipe container and message list to views
 * in the layout. bind finds each required view by id, casts it and stores it in the target's
 * field; unbind clears the same four fields. The list field msgLv is bound from R.id.swipe_target,
 * not from an id matching its name.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;

public class MessageActivity$$ViewBinder<T extends com.norlano.scf.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'msgLv'");
    target.msgLv = finder.castView(view, R.id.swipe_target, "field 'msgLv'");
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.msgLv = null;
  }
}

/*
 * Wires PushFragment's views from its layout. bind looks up three views by id, casts them into the
 * target's fields, and gives the two buttons debounced click listeners that both forward to
 * doOnclick, which tells them apart by view id. unbind clears the fields again, so the fragment
 * may use them only between the two calls.
 */
package com.norlano.scf.fragment.upim;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class PushFragment$$ViewBinder<T extends PushFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'pushLv'");
    target.pushLv = finder.castView(view, R.id.swipe_target, "field 'pushLv'");
    // Both buttons share one handler, so each id must also appear as a case in doOnclick's switch
    // to have any effect.
    view = finder.findRequiredView(source, R.id.upimmsg_new, "method 'doOnclick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.upimmsg_about_layout, "method 'doOnclick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay on their views and still refer to
   * target.
   */
  @Override public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.pushLv = null;
  }
}

/*
 * Connects OilGunFragment's layout to its fields. bind looks up the loading layout, the swipe
 * container and the list by id, and casts each one into the target's field. It also routes clicks
 * on the add button to doOnclick, and unbind clears the three fields again.
 */
package com.norlano.scf.fragment.upim;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class OilGunFragment$$ViewBinder<T extends com.norlano.scf.fragment.upim.OilGunFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the fragment's content view. The text argument names the field or method that
   * needs the view, so a failed lookup or cast can report it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'gunLv'");
    target.gunLv = finder.castView(view, R.id.swipe_target, "field 'gunLv'");
    view = finder.findRequiredView(source, R.id.upimoilgun_new, "method 'doOnclick'");
    // Clicks pass through a debouncing listener before reaching doOnclick, so a rapid double tap
    // does not open two add dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled, so the fragment's network callbacks must check loadLayout and
   * swipeToLoadLayout for null before using them.
   */
  @Override public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.gunLv = null;
  }
}

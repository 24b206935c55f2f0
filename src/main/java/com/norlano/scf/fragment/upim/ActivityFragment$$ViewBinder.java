/*
 * Wires an ActivityFragment's views for ButterKnife. bind looks up each required view by id in
 * source, casts it and stores it straight into the fragment's package-visible fields, then routes
 * clicks on the upimact_new view to doOnclick. unbind clears the three view fields so later
 * callbacks find null, while the click listener stays on its view.
 */
package com.norlano.scf.fragment.upim;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'actLv'");
    target.actLv = finder.castView(view, R.id.swipe_target, "field 'actLv'");
    view = finder.findRequiredView(source, R.id.upimact_new, "method 'doOnclick'");
    // Wraps the call so rapid repeat taps are filtered before doOnclick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.actLv = null;
  }
}

/*
 * Finds the three views that DirectOrderFragment uses in its inflated layout and casts each one
 * into the matching fragment field. Unbinding clears those fields again. The fragment triggers
 * both steps through ButterKnife.bind in initAfter and ButterKnife.unbind in onDestroyViewLazy.
 */
package com.norlano.scf.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class DirectOrderFragment$$ViewBinder<T extends DirectOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so the layout must contain all three ids. The
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'listview'");
    target.listview = finder.castView(view, R.id.swipe_target, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields is what lets the fragment's network callbacks detect a destroyed view
    // through their null checks.
    target.listview = null;
    target.swipeToLoadLayout = null;
    target.loadLayout = null;
  }
}

/*
 * Connects a RealTimeOilFragment's three view fields to views in its content: bind looks each one
 * up by id as a required view and casts it to the field's type. unbind sets all three back to
 * null, and the fragment's callbacks check for that null before touching its views.
 */
package com.norlano.scf.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class RealTimeOilFragment$$ViewBinder<T extends com.norlano.scf.fragment.RealTimeOilFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The price list is the view with the swipe_target id, bound here under the field name oilLv.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'oilLv'");
    target.oilLv = finder.castView(view, R.id.swipe_target, "field 'oilLv'");
  }

  @Override
  public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.oilLv = null;
  }
}

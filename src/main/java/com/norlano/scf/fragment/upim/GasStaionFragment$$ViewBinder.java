/*
 * Connects the fields of a GasStaionFragment to the views in its inflated layout, and later drops
 * those references. ButterKnife.bind runs bind once the content view exists, and
 * ButterKnife.unbind runs unbind when the view is torn down.
 */
package com.norlano.scf.fragment.upim;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.FrameWebView;
import com.norlano.scf.view.LoadingLayout;

public class GasStaionFragment$$ViewBinder<T extends GasStaionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout, so all five ids must be present. castView then casts each view to the type of the
    // field it fills.
    view = finder.findRequiredView(source, R.id.station_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.station_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'stationLv'");
    target.stationLv = finder.castView(view, R.id.swipe_target, "field 'stationLv'");
    view = finder.findRequiredView(source, R.id.web_frame, "field 'frameWebView'");
    target.frameWebView = finder.castView(view, R.id.web_frame, "field 'frameWebView'");
  }

  @Override public void unbind(T target) {
    // Nulling these lets the fragment's "loadLayout != null" and "swipeToLoadLayout != null"
    // checks detect callbacks that arrive after the view is gone.
    target.titleLayout = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.stationLv = null;
    target.frameWebView = null;
  }
}

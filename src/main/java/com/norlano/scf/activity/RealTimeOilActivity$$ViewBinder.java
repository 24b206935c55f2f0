/*
 * Connects RealTimeOilActivity to its layout through ButterKnife. bind finds the location label,
 * tab strip and pager by id and stores them in the activity. It also attaches a debounced listener
 * to the back layout and another to the location layout; both call doOnClick, which tells them
 * apart by view id. unbind nulls the three fields but leaves the click listeners on their views.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class RealTimeOilActivity$$ViewBinder<T extends RealTimeOilActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.realtime_tab, "field 'realtimeTab'");
    target.realtimeTab = finder.castView(view, R.id.realtime_tab, "field 'realtimeTab'");
    view = finder.findRequiredView(source, R.id.realtime_pager, "field 'realtimePager'");
    target.realtimePager = finder.castView(view, R.id.realtime_pager, "field 'realtimePager'");
    // The clickable views are looked up only to attach listeners and are not kept in any field.
    view = finder.findRequiredView(source, R.id.myt_back_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.location_layout, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.locationTv = null;
    target.realtimeTab = null;
    target.realtimePager = null;
  }
}

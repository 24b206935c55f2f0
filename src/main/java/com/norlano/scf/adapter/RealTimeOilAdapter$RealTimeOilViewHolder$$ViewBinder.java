/*
 * Binds RealTimeOilViewHolder's five TextViews to the divider, price, depot, oil-name and change
 * views of a real-time price row, and unbind clears them to null. ButterKnife runs bind from the
 * holder's constructor. Binding fails with the field name if any id is missing or its view cannot
 * be cast.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class RealTimeOilAdapter$RealTimeOilViewHolder$$ViewBinder<T extends RealTimeOilAdapter.RealTimeOilViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up as required and then cast to the holder's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rtime_divider, "field 'rtimeDivider'");
    // The divider field is declared as a TextView, so the view with this id must be a TextView or
    // the cast fails.
    target.rtimeDivider = finder.castView(view, R.id.rtime_divider, "field 'rtimeDivider'");
    view = finder.findRequiredView(source, R.id.rtime_price, "field 'rtimePrice'");
    target.rtimePrice = finder.castView(view, R.id.rtime_price, "field 'rtimePrice'");
    view = finder.findRequiredView(source, R.id.rtime_deposit, "field 'rtimeDeposit'");
    target.rtimeDeposit = finder.castView(view, R.id.rtime_deposit, "field 'rtimeDeposit'");
    view = finder.findRequiredView(source, R.id.rtime_oilname, "field 'rtimeOilname'");
    target.rtimeOilname = finder.castView(view, R.id.rtime_oilname, "field 'rtimeOilname'");
    view = finder.findRequiredView(source, R.id.rtime_updown, "field 'rtimeUpdown'");
    target.rtimeUpdown = finder.castView(view, R.id.rtime_updown, "field 'rtimeUpdown'");
  }

  /**
   * Clears all five references so the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.rtimeDivider = null;
    target.rtimePrice = null;
    target.rtimeDeposit = null;
    target.rtimeOilname = null;
    target.rtimeUpdown = null;
  }
}

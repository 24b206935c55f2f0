/*
 * Copies each widget of one group-buy list row into the matching field of an UpimGroupOnAdapter
 * row holder, and clears those fields again. The holder's constructor calls ButterKnife.bind,
 * which reaches this binder. bind finds each id under the row view and casts it to the field's
 * type, whether that is a layout or a TextView. unbind nulls all eight fields.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimGroupOnAdapter$UpimDiscountViewHolder$$ViewBinder<T extends UpimGroupOnAdapter.UpimDiscountViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id makes findRequiredView fail with the quoted field name
   * in its message. The row layout must therefore contain every id listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grpon_layout, "field 'grponLayout'");
    target.grponLayout = finder.castView(view, R.id.grpon_layout, "field 'grponLayout'");
    view = finder.findRequiredView(source, R.id.grpon_save_layout, "field 'grponSaveLayout'");
    target.grponSaveLayout = finder.castView(view, R.id.grpon_save_layout, "field 'grponSaveLayout'");
    view = finder.findRequiredView(source, R.id.grpon_money_tv, "field 'grponMoneyTv'");
    target.grponMoneyTv = finder.castView(view, R.id.grpon_money_tv, "field 'grponMoneyTv'");
    view = finder.findRequiredView(source, R.id.grpon_sold_tv, "field 'grponSoldTv'");
    target.grponSoldTv = finder.castView(view, R.id.grpon_sold_tv, "field 'grponSoldTv'");
    view = finder.findRequiredView(source, R.id.grpon_left_tv, "field 'grponLeftTv'");
    target.grponLeftTv = finder.castView(view, R.id.grpon_left_tv, "field 'grponLeftTv'");
    view = finder.findRequiredView(source, R.id.grpon_stations_tv, "field 'grponStationsTv'");
    target.grponStationsTv = finder.castView(view, R.id.grpon_stations_tv, "field 'grponStationsTv'");
    view = finder.findRequiredView(source, R.id.grpon_more_layout, "field 'grponMoreLayout'");
    target.grponMoreLayout = finder.castView(view, R.id.grpon_more_layout, "field 'grponMoreLayout'");
    view = finder.findRequiredView(source, R.id.grpon_bottom, "field 'grponBottom'");
    target.grponBottom = finder.castView(view, R.id.grpon_bottom, "field 'grponBottom'");
  }

  /**
   * After unbind, the holder holds no references to the row's views. Any later use of its fields
   * would meet null.
   */
  @Override public void unbind(T target) {
    target.grponLayout = null;
    target.grponSaveLayout = null;
    target.grponMoneyTv = null;
    target.grponSoldTv = null;
    target.grponLeftTv = null;
    target.grponStationsTv = null;
    target.grponMoreLayout = null;
    target.grponBottom = null;
  }
}

/*
 * Fills the view fields of a DirectOrderAdapter.DirectOrderViewHolder from an order row, and
 * ButterKnife.bind on that holder resolves to this class. bind looks up each of the eleven ids in
 * source through the Finder and casts the view to the field's declared type. unbind sets the same
 * eleven fields back to null. No field depends on another being bound first, but every id must
 * exist in the row layout.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class DirectOrderAdapter$DirectOrderViewHolder$$ViewBinder<T extends DirectOrderAdapter.DirectOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // so a layout missing any one of these ids breaks binding for the whole holder instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.item_order_id, "field 'itemOrderId'");
    target.itemOrderId = finder.castView(view, R.id.item_order_id, "field 'itemOrderId'");
    view = finder.findRequiredView(source, R.id.item_order_state, "field 'itemOrderState'");
    target.itemOrderState = finder.castView(view, R.id.item_order_state, "field 'itemOrderState'");
    view = finder.findRequiredView(source, R.id.item_order_layout, "field 'itemOrderLayout'");
    target.itemOrderLayout = finder.castView(view, R.id.item_order_layout, "field 'itemOrderLayout'");
    view = finder.findRequiredView(source, R.id.item_order_count, "field 'itemOrderCount'");
    target.itemOrderCount = finder.castView(view, R.id.item_order_count, "field 'itemOrderCount'");
    view = finder.findRequiredView(source, R.id.item_order_service, "field 'itemOrderService'");
    target.itemOrderService = finder.castView(view, R.id.item_order_service, "field 'itemOrderService'");
    view = finder.findRequiredView(source, R.id.item_order_money, "field 'itemOrderMoney'");
    target.itemOrderMoney = finder.castView(view, R.id.item_order_money, "field 'itemOrderMoney'");
    view = finder.findRequiredView(source, R.id.item_order_phone, "field 'itemOrderPhone'");
    target.itemOrderPhone = finder.castView(view, R.id.item_order_phone, "field 'itemOrderPhone'");
    view = finder.findRequiredView(source, R.id.item_order_cancle, "field 'itemOrderCancle'");
    target.itemOrderCancle = finder.castView(view, R.id.item_order_cancle, "field 'itemOrderCancle'");
    view = finder.findRequiredView(source, R.id.item_order_pay, "field 'itemOrderPay'");
    target.itemOrderPay = finder.castView(view, R.id.item_order_pay, "field 'itemOrderPay'");
    // itemOrderDivider is declared as a plain View, so the found view is assigned directly without
    // the castView type check used for the other fields.
    view = finder.findRequiredView(source, R.id.item_order_divider, "field 'itemOrderDivider'");
    target.itemOrderDivider = view;
    view = finder.findRequiredView(source, R.id.item_order_fclayout, "field 'itemOrderFclayout'");
    target.itemOrderFclayout = finder.castView(view, R.id.item_order_fclayout, "field 'itemOrderFclayout'");
  }

  /**
   * Mirrors bind field for field; a field added to bind must also be nulled here, or the holder
   * keeps a reference to the old view.
   */
  @Override public void unbind(T target) {
    target.itemOrderId = null;
    target.itemOrderState = null;
    target.itemOrderLayout = null;
    target.itemOrderCount = null;
    target.itemOrderService = null;
    target.itemOrderMoney = null;
    target.itemOrderPhone = null;
    target.itemOrderCancle = null;
    target.itemOrderPay = null;
    target.itemOrderDivider = null;
    target.itemOrderFclayout = null;
  }
}

/*
 * Binds the seventeen views of a group-order list row to the GroupOrderViewHolder fields, one
 * lookup per layout id, and sets the same seventeen fields back to null in unbind. Each required
 * lookup fails at bind time, with a message naming the field, if the row layout lacks that id.
 * Every found view except the divider is cast to the field's declared widget type.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

/**
 * <p>This is generated automatically by the ButterKnife annotation processor.</p>
 */
public class GroupOrderAdapter$GroupOrderViewHolder$$ViewBinder<T extends GroupOrderAdapter.GroupOrderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The bindings run in field order, and each reuses the local view variable only for one lookup
   * and its cast. If a view is absent, the exception is thrown before any later field is assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_order_id, "field 'itemOrderId'");
    target.itemOrderId = finder.castView(view, R.id.item_order_id, "field 'itemOrderId'");
    view = finder.findRequiredView(source, R.id.item_order_state, "field 'itemOrderState'");
    target.itemOrderState = finder.castView(view, R.id.item_order_state, "field 'itemOrderState'");
    view = finder.findRequiredView(source, R.id.order_title, "field 'orderTitle'");
    target.orderTitle = finder.castView(view, R.id.order_title, "field 'orderTitle'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.order_orignalprice, "field 'orderOrignalprice'");
    target.orderOrignalprice = finder.castView(view, R.id.order_orignalprice, "field 'orderOrignalprice'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.order_total, "field 'orderTotal'");
    target.orderTotal = finder.castView(view, R.id.order_total, "field 'orderTotal'");
    view = finder.findRequiredView(source, R.id.order_service, "field 'orderService'");
    target.orderService = finder.castView(view, R.id.order_service, "field 'orderService'");
    view = finder.findRequiredView(source, R.id.order_save, "field 'orderSave'");
    target.orderSave = finder.castView(view, R.id.order_save, "field 'orderSave'");
    view = finder.findRequiredView(source, R.id.item_order_count, "field 'itemOrderCount'");
    target.itemOrderCount = finder.castView(view, R.id.item_order_count, "field 'itemOrderCount'");
    view = finder.findRequiredView(source, R.id.item_order_service, "field 'itemOrderService'");
    target.itemOrderService = finder.castView(view, R.id.item_order_service, "field 'itemOrderService'");
    view = finder.findRequiredView(source, R.id.item_order_money, "field 'itemOrderMoney'");
    target.itemOrderMoney = finder.castView(view, R.id.item_order_money, "field 'itemOrderMoney'");
    // The divider field is declared as a plain View, so the found view is stored without a
    // castView call.
    view = finder.findRequiredView(source, R.id.item_order_divider, "field 'itemOrderDivider'");
    target.itemOrderDivider = view;
    view = finder.findRequiredView(source, R.id.item_order_phone, "field 'itemOrderPhone'");
    target.itemOrderPhone = finder.castView(view, R.id.item_order_phone, "field 'itemOrderPhone'");
    view = finder.findRequiredView(source, R.id.item_order_cancle, "field 'itemOrderCancle'");
    target.itemOrderCancle = finder.castView(view, R.id.item_order_cancle, "field 'itemOrderCancle'");
    view = finder.findRequiredView(source, R.id.item_order_pay, "field 'itemOrderPay'");
    target.itemOrderPay = finder.castView(view, R.id.item_order_pay, "field 'itemOrderPay'");
    view = finder.findRequiredView(source, R.id.item_order_fclayout, "field 'itemOrderFclayout'");
    target.itemOrderFclayout = finder.castView(view, R.id.item_order_fclayout, "field 'itemOrderFclayout'");
  }

  /**
   * Clears every reference bound above, so that a holder kept past its row no longer points at its
   * views.
   */
  @Override public void unbind(T target) {
    target.itemOrderId = null;
    target.itemOrderState = null;
    target.orderTitle = null;
    target.orderPrice = null;
    target.orderOrignalprice = null;
    target.orderNum = null;
    target.orderTotal = null;
    target.orderService = null;
    target.orderSave = null;
    target.itemOrderCount = null;
    target.itemOrderService = null;
    target.itemOrderMoney = null;
    target.itemOrderDivider = null;
    target.itemOrderPhone = null;
    target.itemOrderCancle = null;
    target.itemOrderPay = null;
    target.itemOrderFclayout = null;
  }
}

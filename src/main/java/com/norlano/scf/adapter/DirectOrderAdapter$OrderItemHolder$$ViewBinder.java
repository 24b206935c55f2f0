/*
 * Binds the seven TextView fields of DirectOrderAdapter.OrderItemHolder to the views of one
 * product line, and unbind sets them back to null. DirectOrderAdapter creates a new holder for
 * every product it inflates, so bind runs once per product on each getView.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class DirectOrderAdapter$OrderItemHolder$$ViewBinder<T extends DirectOrderAdapter.OrderItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is required, and castView checks the view against the field's type, so a missing id
    // or a different widget type in the product layout stops binding with the quoted field name.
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
  }

  /**
   * Clears exactly the fields that bind sets; keep the two lists in step.
   */
  @Override public void unbind(T target) {
    target.orderTitle = null;
    target.orderPrice = null;
    target.orderOrignalprice = null;
    target.orderNum = null;
    target.orderTotal = null;
    target.orderService = null;
    target.orderSave = null;
  }
}

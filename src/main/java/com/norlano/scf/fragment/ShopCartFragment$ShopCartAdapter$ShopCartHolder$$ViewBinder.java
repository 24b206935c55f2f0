/*
 * Binds the ten child views of one cart row to a ShopCartHolder, looking each up by id in source
 * and casting it to the holder field's type. The adapter's holder constructor triggers this once
 * per newly inflated row. unbind clears the same fields in the same order.
 */
package com.norlano.scf.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class ShopCartFragment$ShopCartAdapter$ShopCartHolder$$ViewBinder<T extends ShopCartFragment.ShopCartAdapter.ShopCartHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is missing, so the row layout must contain all ten ids; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.cart_check, "field 'cartCheck'");
    target.cartCheck = finder.castView(view, R.id.cart_check, "field 'cartCheck'");
    view = finder.findRequiredView(source, R.id.cart_title, "field 'cartTitle'");
    target.cartTitle = finder.castView(view, R.id.cart_title, "field 'cartTitle'");
    view = finder.findRequiredView(source, R.id.cart_price, "field 'cartPrice'");
    target.cartPrice = finder.castView(view, R.id.cart_price, "field 'cartPrice'");
    view = finder.findRequiredView(source, R.id.cart_orignalprice, "field 'cartOrignalprice'");
    target.cartOrignalprice = finder.castView(view, R.id.cart_orignalprice, "field 'cartOrignalprice'");
    view = finder.findRequiredView(source, R.id.cart_minus, "field 'cartMinus'");
    target.cartMinus = finder.castView(view, R.id.cart_minus, "field 'cartMinus'");
    view = finder.findRequiredView(source, R.id.cart_edit, "field 'cartEdit'");
    target.cartEdit = finder.castView(view, R.id.cart_edit, "field 'cartEdit'");
    view = finder.findRequiredView(source, R.id.cart_add, "field 'cartAdd'");
    target.cartAdd = finder.castView(view, R.id.cart_add, "field 'cartAdd'");
    view = finder.findRequiredView(source, R.id.cart_total, "field 'cartTotal'");
    target.cartTotal = finder.castView(view, R.id.cart_total, "field 'cartTotal'");
    view = finder.findRequiredView(source, R.id.cart_service, "field 'cartService'");
    target.cartService = finder.castView(view, R.id.cart_service, "field 'cartService'");
    view = finder.findRequiredView(source, R.id.cart_save, "field 'cartSave'");
    target.cartSave = finder.castView(view, R.id.cart_save, "field 'cartSave'");
  }

  /**
   * Sets every field filled in bind back to null; the holder keeps no other state here.
   */
  @Override public void unbind(T target) {
    target.cartCheck = null;
    target.cartTitle = null;
    target.cartPrice = null;
    target.cartOrignalprice = null;
    target.cartMinus = null;
    target.cartEdit = null;
    target.cartAdd = null;
    target.cartTotal = null;
    target.cartService = null;
    target.cartSave = null;
  }
}

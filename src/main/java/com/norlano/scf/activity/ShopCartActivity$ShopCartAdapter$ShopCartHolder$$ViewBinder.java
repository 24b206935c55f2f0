/*
 * Fills the view fields of one cart row's holder from that row, and clears them in unbind. For
 * each of the ten fields it finds the view by id with findRequiredView and casts it with castView.
 * A row layout that lacks one of these ids, or holds a view of another type, therefore fails here
 * and names the field, rather than failing later when the field is used. No listeners are attached
 * here; the adapter sets each row's click and check listeners itself in getView.
 */
package com.norlano.scf.activity;

import android.view.View;

public class ShopCartActivity$ShopCartAdapter$ShopCartHolder$$ViewBinder<T extends com.norlano.scf.activity.ShopCartActivity.ShopCartAdapter.ShopCartHolder> implements butterknife.ButterKnife.ViewBinder<T> {

    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // source is the row view passed to the holder's constructor, so every id is looked up
        // inside that one row and not across the whole list.
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_check, "field 'cartCheck'");
        target.cartCheck = finder.castView(view, com.norlano.scf.R.id.cart_check, "field 'cartCheck'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_title, "field 'cartTitle'");
        target.cartTitle = finder.castView(view, com.norlano.scf.R.id.cart_title, "field 'cartTitle'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_price, "field 'cartPrice'");
        target.cartPrice = finder.castView(view, com.norlano.scf.R.id.cart_price, "field 'cartPrice'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_orignalprice, "field 'cartOrignalprice'");
        target.cartOrignalprice = finder.castView(view, com.norlano.scf.R.id.cart_orignalprice, "field 'cartOrignalprice'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_minus, "field 'cartMinus'");
        target.cartMinus = finder.castView(view, com.norlano.scf.R.id.cart_minus, "field 'cartMinus'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_edit, "field 'cartEdit'");
        target.cartEdit = finder.castView(view, com.norlano.scf.R.id.cart_edit, "field 'cartEdit'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_add, "field 'cartAdd'");
        target.cartAdd = finder.castView(view, com.norlano.scf.R.id.cart_add, "field 'cartAdd'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_total, "field 'cartTotal'");
        target.cartTotal = finder.castView(view, com.norlano.scf.R.id.cart_total, "field 'cartTotal'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_service, "field 'cartService'");
        target.cartService = finder.castView(view, com.norlano.scf.R.id.cart_service, "field 'cartService'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.cart_save, "field 'cartSave'");
        target.cartSave = finder.castView(view, com.norlano.scf.R.id.cart_save, "field 'cartSave'");
    }

    /**
     * Undoes bind field by field; the views and any listeners the adapter set on them are left in
     * place.
     */
    public void unbind(T target) {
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

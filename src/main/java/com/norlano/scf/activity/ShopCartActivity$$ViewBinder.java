/*
 * Binds ShopCartActivity's fields to views in its layout when bind is called with a finder and a
 * source, and clears them again in unbind. Each field is found with findRequiredView and then cast
 * with castView, and each call carries a field description so a missing or mismatched view is
 * reported by field name. The commit button is the only view that also gets a click listener,
 * which forwards to the activity's doOnclick. bind must run before any of these fields is read,
 * and after unbind every field it set is null again.
 */
package com.norlano.scf.activity;

import android.view.View;

public class ShopCartActivity$$ViewBinder<T extends com.norlano.scf.activity.ShopCartActivity> implements butterknife.ButterKnife.ViewBinder<T> {

    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, com.norlano.scf.R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = finder.castView(view, com.norlano.scf.R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.load_layout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, com.norlano.scf.R.id.load_layout, "field 'loadLayout'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, com.norlano.scf.R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.swipe_target, "field 'cartLv'");
        target.cartLv = finder.castView(view, com.norlano.scf.R.id.swipe_target, "field 'cartLv'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.shopcart_allcheck, "field 'shopcartAllcheck'");
        target.shopcartAllcheck = finder.castView(view, com.norlano.scf.R.id.shopcart_allcheck, "field 'shopcartAllcheck'");
        view = finder.findRequiredView(source, com.norlano.scf.R.id.shopcart_total, "field 'shopcartTotal'");
        target.shopcartTotal = finder.castView(view, com.norlano.scf.R.id.shopcart_total, "field 'shopcartTotal'");
        // The description names both the field and the method because this one view serves as the
        // shopcartCommit field and as the target of the click listener added below.
        view = finder.findRequiredView(source, com.norlano.scf.R.id.shopcart_commit, "field 'shopcartCommit' and method 'doOnclick'");
        target.shopcartCommit = finder.castView(view, com.norlano.scf.R.id.shopcart_commit, "field 'shopcartCommit'");
        // DebouncingOnClickListener calls doClick rather than onClick and drops taps that arrive
        // before it resets, so a quick double tap on the commit button reaches doOnclick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.doOnclick(p0);
            }
        });
        view = finder.findRequiredView(source, com.norlano.scf.R.id.shopcart_service, "field 'shopcartService'");
        target.shopcartService = finder.castView(view, com.norlano.scf.R.id.shopcart_service, "field 'shopcartService'");
    }

    /**
     * Nulls the same eight fields that bind set so the activity no longer holds its views; the
     * click listener stays attached to the view itself.
     */
    public void unbind(T target) {
        target.selfTitleBar = null;
        target.loadLayout = null;
        target.swipeToLoadLayout = null;
        target.cartLv = null;
        target.shopcartAllcheck = null;
        target.shopcartTotal = null;
        target.shopcartCommit = null;
        target.shopcartService = null;
    }
}

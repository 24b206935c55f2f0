/*
 * Connects the five text views of one order row, for phone, consume time, car number, total and
 * invoice amount, to UpimOrderAdapter.UpimOrderViewHolder. ButterKnife.bind in the holder's
 * constructor calls bind, which finds and casts each id in turn; unbind sets the same five fields
 * back to null.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimOrderAdapter$UpimOrderViewHolder$$ViewBinder<T extends UpimOrderAdapter.UpimOrderViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is required: if one is absent from the row, or is not a TextView, binding stops
     * with an error naming the quoted field.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.upim_order_phone, "field 'upimOrderPhone'");
        target.upimOrderPhone = (TextView) finder.castView(view, R.id.upim_order_phone, "field 'upimOrderPhone'");
        view = (View) finder.findRequiredView(source, R.id.upim_order_time, "field 'upimOrderTime'");
        target.upimOrderTime = (TextView) finder.castView(view, R.id.upim_order_time, "field 'upimOrderTime'");
        view = (View) finder.findRequiredView(source, R.id.upim_order_carnum, "field 'upimOrderCarnum'");
        target.upimOrderCarnum = (TextView) finder.castView(view, R.id.upim_order_carnum, "field 'upimOrderCarnum'");
        view = (View) finder.findRequiredView(source, R.id.upim_order_total, "field 'upimOrderTotal'");
        target.upimOrderTotal = (TextView) finder.castView(view, R.id.upim_order_total, "field 'upimOrderTotal'");
        view = (View) finder.findRequiredView(source, R.id.upim_order_invoice, "field 'upimOrderInvoice'");
        target.upimOrderInvoice = (TextView) finder.castView(view, R.id.upim_order_invoice, "field 'upimOrderInvoice'");
    }

    public void unbind(T target) {
        target.upimOrderPhone = null;
        target.upimOrderTime = null;
        target.upimOrderCarnum = null;
        target.upimOrderTotal = null;
        target.upimOrderInvoice = null;
    }
}

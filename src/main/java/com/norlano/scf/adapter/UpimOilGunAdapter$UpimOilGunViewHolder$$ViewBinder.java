/*
 * Connects the six views of one oil gun list row to the fields of
 * UpimOilGunAdapter.UpimOilGunViewHolder and releases them again. ButterKnife.bind in the holder's
 * constructor reaches bind, which looks up each id in the row and casts the view to TextView;
 * unbind clears those same fields.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimOilGunAdapter$UpimOilGunViewHolder$$ViewBinder<T extends UpimOilGunAdapter.UpimOilGunViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Each id must be present in the source row and castable to TextView; otherwise the finder
     * fails, using the quoted field name in its message, before the holder can be used.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.ogun_divider, "field 'ogunDivider'");
        target.ogunDivider = (TextView) finder.castView(view, R.id.ogun_divider, "field 'ogunDivider'");
        view = (View) finder.findRequiredView(source, R.id.ogun_no_tv, "field 'ogunNoTv'");
        target.ogunNoTv = (TextView) finder.castView(view, R.id.ogun_no_tv, "field 'ogunNoTv'");
        view = (View) finder.findRequiredView(source, R.id.ogun_oil_tv, "field 'ogunOilTv'");
        target.ogunOilTv = (TextView) finder.castView(view, R.id.ogun_oil_tv, "field 'ogunOilTv'");
        view = (View) finder.findRequiredView(source, R.id.ogun_name_tv, "field 'ogunNameTv'");
        target.ogunNameTv = (TextView) finder.castView(view, R.id.ogun_name_tv, "field 'ogunNameTv'");
        view = (View) finder.findRequiredView(source, R.id.ogun_work_tv, "field 'ogunWorkTv'");
        target.ogunWorkTv = (TextView) finder.castView(view, R.id.ogun_work_tv, "field 'ogunWorkTv'");
        view = (View) finder.findRequiredView(source, R.id.ogun_mask_layout, "field 'ogunMaskLayout'");
        target.ogunMaskLayout = (TextView) finder.castView(view, R.id.ogun_mask_layout, "field 'ogunMaskLayout'");
    }

    /**
     * Drops every view reference bound above, so the holder no longer keeps the row's views.
     */
    public void unbind(T target) {
        target.ogunDivider = null;
        target.ogunNoTv = null;
        target.ogunOilTv = null;
        target.ogunNameTv = null;
        target.ogunWorkTv = null;
        target.ogunMaskLayout = null;
    }
}

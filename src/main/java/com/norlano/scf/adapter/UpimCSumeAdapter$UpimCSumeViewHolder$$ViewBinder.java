/*
 * Copies the four views of a UpimCSumeAdapter row into its UpimCSumeViewHolder. bind looks each ID
 * up in source, keeping the divider as a plain View and casting the three text fields, and unbind
 * sets all four fields back to null.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimCSumeAdapter$UpimCSumeViewHolder$$ViewBinder<T extends UpimCSumeAdapter.UpimCSumeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when its ID is absent from the row layout.
    view = finder.findRequiredView(source, R.id.pcsume_divider, "field 'pcsumeDivider'");
    target.pcsumeDivider = view;
    view = finder.findRequiredView(source, R.id.pcsume_date_tv, "field 'pcsumeDateTv'");
    target.pcsumeDateTv = finder.castView(view, R.id.pcsume_date_tv, "field 'pcsumeDateTv'");
    view = finder.findRequiredView(source, R.id.pcsume_invoice_tv, "field 'pcsumeInvoiceTv'");
    target.pcsumeInvoiceTv = finder.castView(view, R.id.pcsume_invoice_tv, "field 'pcsumeInvoiceTv'");
    view = finder.findRequiredView(source, R.id.pcsume_money_tv, "field 'pcsumeMoneyTv'");
    target.pcsumeMoneyTv = finder.castView(view, R.id.pcsume_money_tv, "field 'pcsumeMoneyTv'");
  }

  @Override public void unbind(T target) {
    target.pcsumeDivider = null;
    target.pcsumeDateTv = null;
    target.pcsumeInvoiceTv = null;
    target.pcsumeMoneyTv = null;
  }
}

/*
 * Copies the three views of a UpimBillAdapter row into its UpimBillViewHolder fields. bind looks
 * up each ID in source and stores the view it finds, and unbind sets every field back to null.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimBillAdapter$UpimBillViewHolder$$ViewBinder<T extends UpimBillAdapter.UpimBillViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail with the quoted field name in its message, so the
    // row layout must contain all three IDs.
    view = finder.findRequiredView(source, R.id.upimbill_title, "field 'upimbillTitle'");
    target.upimbillTitle = finder.castView(view, R.id.upimbill_title, "field 'upimbillTitle'");
    view = finder.findRequiredView(source, R.id.upimbill_money, "field 'upimbillMoney'");
    target.upimbillMoney = finder.castView(view, R.id.upimbill_money, "field 'upimbillMoney'");
    view = finder.findRequiredView(source, R.id.upimbill_divider, "field 'upimbillDivider'");
    target.upimbillDivider = view;
  }

  @Override public void unbind(T target) {
    target.upimbillTitle = null;
    target.upimbillMoney = null;
    target.upimbillDivider = null;
  }
}

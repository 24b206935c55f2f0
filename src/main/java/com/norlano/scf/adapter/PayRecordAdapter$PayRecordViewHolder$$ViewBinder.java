/*
 * Binds PayRecordViewHolder's two TextViews, the record time and the amount, to the precord_title
 * and precord_money views of a row. Binding fails with the field name if either view is missing,
 * and unbind sets both fields back to null.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class PayRecordAdapter$PayRecordViewHolder$$ViewBinder<T extends PayRecordAdapter.PayRecordViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.precord_title, "field 'precordTitle'");
    target.precordTitle = finder.castView(view, R.id.precord_title, "field 'precordTitle'");
    view = finder.findRequiredView(source, R.id.precord_money, "field 'precordMoney'");
    target.precordMoney = finder.castView(view, R.id.precord_money, "field 'precordMoney'");
  }

  @Override public void unbind(T target) {
    target.precordTitle = null;
    target.precordMoney = null;
  }
}

/*
 * Copies the six views of a UpimCustomerAdapter row into its UpimCustomerViewHolder. bind looks
 * each ID up in source, storing the divider as a plain View and casting the rest to the field
 * types, and unbind sets all six fields back to null.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimCustomerAdapter$UpimCustomerViewHolder$$ViewBinder<T extends UpimCustomerAdapter.UpimCustomerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a missing ID fails with the quoted field name and a view of the
    // wrong type fails in castView. Any layout bound to this holder must therefore contain all six
    // IDs.
    view = finder.findRequiredView(source, R.id.upimcus_divider, "field 'upimcusDivider'");
    target.upimcusDivider = view;
    view = finder.findRequiredView(source, R.id.upimcus_avastar, "field 'upimcusAvastar'");
    target.upimcusAvastar = finder.castView(view, R.id.upimcus_avastar, "field 'upimcusAvastar'");
    view = finder.findRequiredView(source, R.id.upimcus_nickname, "field 'upimcusNickname'");
    target.upimcusNickname = finder.castView(view, R.id.upimcus_nickname, "field 'upimcusNickname'");
    view = finder.findRequiredView(source, R.id.upimcus_phone, "field 'upimcusPhone'");
    target.upimcusPhone = finder.castView(view, R.id.upimcus_phone, "field 'upimcusPhone'");
    view = finder.findRequiredView(source, R.id.upimcus_total, "field 'upimcusTotal'");
    target.upimcusTotal = finder.castView(view, R.id.upimcus_total, "field 'upimcusTotal'");
    view = finder.findRequiredView(source, R.id.upimcus_count, "field 'upimcusCount'");
    target.upimcusCount = finder.castView(view, R.id.upimcus_count, "field 'upimcusCount'");
  }

  @Override public void unbind(T target) {
    target.upimcusDivider = null;
    target.upimcusAvastar = null;
    target.upimcusNickname = null;
    target.upimcusPhone = null;
    target.upimcusTotal = null;
    target.upimcusCount = null;
  }
}

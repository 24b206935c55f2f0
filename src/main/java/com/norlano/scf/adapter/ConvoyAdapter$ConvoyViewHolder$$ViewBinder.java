/*
 * Binds the viechleCardTypenum and viechleCardNum text views of a ConvoyAdapter row holder by id,
 * and nulls both on unbind. Each lookup fails if the row layout lacks that id.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class ConvoyAdapter$ConvoyViewHolder$$ViewBinder<T extends ConvoyAdapter.ConvoyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viechle_card_typenum, "field 'viechleCardTypenum'");
    target.viechleCardTypenum = finder.castView(view, R.id.viechle_card_typenum, "field 'viechleCardTypenum'");
    view = finder.findRequiredView(source, R.id.viechle_card_num, "field 'viechleCardNum'");
    target.viechleCardNum = finder.castView(view, R.id.viechle_card_num, "field 'viechleCardNum'");
  }

  @Override public void unbind(T target) {
    target.viechleCardTypenum = null;
    target.viechleCardNum = null;
  }
}

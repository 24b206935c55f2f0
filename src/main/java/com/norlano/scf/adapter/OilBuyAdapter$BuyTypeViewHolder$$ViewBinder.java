/*
 * Binds a BuyTypeViewHolder: bind finds the header row's four views by id inside the source view
 * and stores each in the matching holder field, and unbind sets those fields back to null.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class OilBuyAdapter$BuyTypeViewHolder$$ViewBinder<T extends OilBuyAdapter.BuyTypeViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is found with findRequiredView, which fails with the quoted field name if the id is
   * absent, and is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_acttype_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.item_acttype_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.item_acttype_img, "field 'img'");
    target.img = finder.castView(view, R.id.item_acttype_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.item_acttype_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.item_acttype_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.item_acttype_count, "field 'count'");
    target.count = finder.castView(view, R.id.item_acttype_count, "field 'count'");
  }

  @Override public void unbind(T target) {
    target.layout = null;
    target.img = null;
    target.tv = null;
    target.count = null;
  }
}

/*
 * Binds a DirectBuyViewHolder to one product row: bind resolves nine view ids inside the source
 * view and assigns each to its holder field, and unbind nulls the same nine fields. bind must run
 * before any holder field is read; OilBuyAdapter's holder constructor triggers it through
 * ButterKnife.bind.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class OilBuyAdapter$DirectBuyViewHolder$$ViewBinder<T extends OilBuyAdapter.DirectBuyViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Lookup and cast run per field in the order the holder declares its views. A missing id stops
   * binding at that field with an error naming it, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_direct_buy_logo, "field 'itemDirectBuyLogo'");
    target.itemDirectBuyLogo = finder.castView(view, R.id.item_direct_buy_logo, "field 'itemDirectBuyLogo'");
    view = finder.findRequiredView(source, R.id.item_direct_buy_depotname, "field 'itemDirectBuyDepotName'");
    target.itemDirectBuyDepotName = finder.castView(view, R.id.item_direct_buy_depotname, "field 'itemDirectBuyDepotName'");
    view = finder.findRequiredView(source, R.id.item_direct_buy_directmoney, "field 'itemDirectBuyDirectmoney'");
    target.itemDirectBuyDirectmoney = finder.castView(view, R.id.item_direct_buy_directmoney, "field 'itemDirectBuyDirectmoney'");
    view = finder.findRequiredView(source, R.id.item_direct_buy_commonmoney, "field 'itemDirectBuyCommonmoney'");
    target.itemDirectBuyCommonmoney = finder.castView(view, R.id.item_direct_buy_commonmoney, "field 'itemDirectBuyCommonmoney'");
    view = finder.findRequiredView(source, R.id.item_direct_buy_savemoney, "field 'itemDirectBuySavemoney'");
    target.itemDirectBuySavemoney = finder.castView(view, R.id.item_direct_buy_savemoney, "field 'itemDirectBuySavemoney'");
    view = finder.findRequiredView(source, R.id.item_direct_buy_comfirm, "field 'itemDirectBuyComfirm'");
    target.itemDirectBuyComfirm = finder.castView(view, R.id.item_direct_buy_comfirm, "field 'itemDirectBuyComfirm'");
    view = finder.findRequiredView(source, R.id.item_direct_buy_directname, "field 'itemDirectBuyDirectname'");
    target.itemDirectBuyDirectname = finder.castView(view, R.id.item_direct_buy_directname, "field 'itemDirectBuyDirectname'");
    // castView takes the declared type of the target field, so this id becomes a LinearLayout,
    // while the other eight become TextView or ImageView.
    view = finder.findRequiredView(source, R.id.item_direct_buy_call, "field 'itemDirectBuyCall'");
    target.itemDirectBuyCall = finder.castView(view, R.id.item_direct_buy_call, "field 'itemDirectBuyCall'");
    view = finder.findRequiredView(source, R.id.item_direct_buy_addcart, "field 'itemDirectBuyAddcart'");
    target.itemDirectBuyAddcart = finder.castView(view, R.id.item_direct_buy_addcart, "field 'itemDirectBuyAddcart'");
  }

  /**
   * Drops every view reference so a holder that outlives its row does not keep those views alive.
   */
  @Override public void unbind(T target) {
    target.itemDirectBuyLogo = null;
    target.itemDirectBuyDepotName = null;
    target.itemDirectBuyDirectmoney = null;
    target.itemDirectBuyCommonmoney = null;
    target.itemDirectBuySavemoney = null;
    target.itemDirectBuyComfirm = null;
    target.itemDirectBuyDirectname = null;
    target.itemDirectBuyCall = null;
    target.itemDirectBuyAddcart = null;
  }
}

/*
 * Binds the nine views of a DirectBuyAdapter row holder from the row layout and nulls them all on
 * unbind. Each view is found by id with findRequiredView, which fails if the id is absent.
 * castView then casts it to the holder field's type, so each layout element must match that type.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class DirectBuyAdapter$DirectBuyViewHolder$$ViewBinder<T extends DirectBuyAdapter.DirectBuyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per inflated row, reached from the DirectBuyViewHolder constructor through
   * ButterKnife.bind.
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
    // itemDirectBuyComfirm, itemDirectBuyAddcart and itemDirectBuyCall are the three views that
    // DirectBuyAdapter attaches click listeners to.
    view = finder.findRequiredView(source, R.id.item_direct_buy_comfirm, "field 'itemDirectBuyComfirm'");
    target.itemDirectBuyComfirm = finder.castView(view, R.id.item_direct_buy_comfirm, "field 'itemDirectBuyComfirm'");
    view = finder.findRequiredView(source, R.id.item_direct_buy_directname, "field 'itemDirectBuyDirectname'");
    target.itemDirectBuyDirectname = finder.castView(view, R.id.item_direct_buy_directname, "field 'itemDirectBuyDirectname'");
    // Unlike the TextViews around it, this one is cast to LinearLayout, so the
    // item_direct_buy_call element in the layout must be a LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.item_direct_buy_call, "field 'itemDirectBuyCall'");
    target.itemDirectBuyCall = finder.castView(view, R.id.item_direct_buy_call, "field 'itemDirectBuyCall'");
    view = finder.findRequiredView(source, R.id.item_direct_buy_addcart, "field 'itemDirectBuyAddcart'");
    target.itemDirectBuyAddcart = finder.castView(view, R.id.item_direct_buy_addcart, "field 'itemDirectBuyAddcart'");
  }

  /**
   * Clearing every field lets the holder release its views; any field read after this point is
   * null.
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

/*
 * Fills the view fields of GroupBuyAdapter's row holder from an inflated row layout, and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by its name and calls
 * bind with the row view as the source. Each field is looked up by its resource id and then cast
 * to the field's declared type. unbind sets the same thirteen fields back to null.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.SpringProgressView;

/**
 * T is bounded by the holder type, so every assignment below writes a package-private field of
 * GroupBuyViewHolder.
 */
public class GroupBuyAdapter$GroupBuyViewHolder$$ViewBinder<T extends GroupBuyAdapter.GroupBuyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with the quoted description if the id is absent from
   * source, and castView fails if the view's class does not match the field. A layout change to
   * any of these ids therefore breaks binding of the whole row.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused, because each view is only needed until it has been cast and
    // stored.
    View view;
    view = finder.findRequiredView(source, R.id.item_group_buy_logo, "field 'itemGroupBuyLogo'");
    target.itemGroupBuyLogo = finder.castView(view, R.id.item_group_buy_logo, "field 'itemGroupBuyLogo'");
    view = finder.findRequiredView(source, R.id.item_group_buy_companyname, "field 'itemGroupBuyCompanyname'");
    target.itemGroupBuyCompanyname = finder.castView(view, R.id.item_group_buy_companyname, "field 'itemGroupBuyCompanyname'");
    view = finder.findRequiredView(source, R.id.item_group_buy_groupname, "field 'itemGroupBuyGroupname'");
    target.itemGroupBuyGroupname = finder.castView(view, R.id.item_group_buy_groupname, "field 'itemGroupBuyGroupname'");
    view = finder.findRequiredView(source, R.id.item_group_buy_groupmoney, "field 'itemGroupBuyGroupmoney'");
    target.itemGroupBuyGroupmoney = finder.castView(view, R.id.item_group_buy_groupmoney, "field 'itemGroupBuyGroupmoney'");
    view = finder.findRequiredView(source, R.id.item_group_buy_commonmoney, "field 'itemGroupBuyCommonmoney'");
    target.itemGroupBuyCommonmoney = finder.castView(view, R.id.item_group_buy_commonmoney, "field 'itemGroupBuyCommonmoney'");
    view = finder.findRequiredView(source, R.id.item_group_buy_savamoney, "field 'itemGroupBuySavamoney'");
    target.itemGroupBuySavamoney = finder.castView(view, R.id.item_group_buy_savamoney, "field 'itemGroupBuySavamoney'");
    view = finder.findRequiredView(source, R.id.item_group_buy_progress, "field 'itemGroupBuyProgress'");
    target.itemGroupBuyProgress = finder.castView(view, R.id.item_group_buy_progress, "field 'itemGroupBuyProgress'");
    view = finder.findRequiredView(source, R.id.item_group_buy_maxcount, "field 'itemGroupBuyMaxcount'");
    target.itemGroupBuyMaxcount = finder.castView(view, R.id.item_group_buy_maxcount, "field 'itemGroupBuyMaxcount'");
    view = finder.findRequiredView(source, R.id.item_group_buy_signCount, "field 'itemGroupBuySignCount'");
    target.itemGroupBuySignCount = finder.castView(view, R.id.item_group_buy_signCount, "field 'itemGroupBuySignCount'");
    view = finder.findRequiredView(source, R.id.item_grbuy_detial, "field 'itemGrbuyDetial'");
    target.itemGrbuyDetial = finder.castView(view, R.id.item_grbuy_detial, "field 'itemGrbuyDetial'");
    view = finder.findRequiredView(source, R.id.item_grbuy_couttime, "field 'itemGrbuyCouttime'");
    target.itemGrbuyCouttime = finder.castView(view, R.id.item_grbuy_couttime, "field 'itemGrbuyCouttime'");
    // The row's root container, which the adapter uses as the click target for the whole row.
    view = finder.findRequiredView(source, R.id.item_group_buy_all, "field 'item_group_buy_all'");
    target.item_group_buy_all = finder.castView(view, R.id.item_group_buy_all, "field 'item_group_buy_all'");
    // An overlay image that the adapter shows only once a group buy has passed its deadline.
    view = finder.findRequiredView(source, R.id.item_group_buy_finish_mask, "field 'item_group_buy_finish_mask'");
    target.item_group_buy_finish_mask = finder.castView(view, R.id.item_group_buy_finish_mask, "field 'item_group_buy_finish_mask'");
  }

  /**
   * Clears exactly the thirteen fields that bind assigned, so the holder keeps no reference to
   * views from a layout that is being discarded.
   */
  @Override public void unbind(T target) {
    target.itemGroupBuyLogo = null;
    target.itemGroupBuyCompanyname = null;
    target.itemGroupBuyGroupname = null;
    target.itemGroupBuyGroupmoney = null;
    target.itemGroupBuyCommonmoney = null;
    target.itemGroupBuySavamoney = null;
    target.itemGroupBuyProgress = null;
    target.itemGroupBuyMaxcount = null;
    target.itemGroupBuySignCount = null;
    target.itemGrbuyDetial = null;
    target.itemGrbuyCouttime = null;
    target.item_group_buy_all = null;
    target.item_group_buy_finish_mask = null;
  }
}

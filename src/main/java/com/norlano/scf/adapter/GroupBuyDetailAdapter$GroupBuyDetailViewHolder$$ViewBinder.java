/*
 * Assigns and clears the views of GroupBuyDetailAdapter's row holder for one participant row. bind
 * runs when the holder's constructor calls ButterKnife.bind. It finds each of the ten views by
 * resource id in the row and casts it to the field's type, and unbind nulls those same ten fields.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class GroupBuyDetailAdapter$GroupBuyDetailViewHolder$$ViewBinder<T extends GroupBuyDetailAdapter.GroupBuyDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * If any id is missing, or its view is not the declared type, binding fails with the quoted
   * field name. gbdDivider is cast to TextView, so the layout must keep that view's type
   * compatible.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gbd_divider, "field 'gbdDivider'");
    target.gbdDivider = finder.castView(view, R.id.gbd_divider, "field 'gbdDivider'");
    view = finder.findRequiredView(source, R.id.gbd_order_tv, "field 'gbdOrderTv'");
    target.gbdOrderTv = finder.castView(view, R.id.gbd_order_tv, "field 'gbdOrderTv'");
    view = finder.findRequiredView(source, R.id.gbd_date_tv, "field 'gbdDateTv'");
    target.gbdDateTv = finder.castView(view, R.id.gbd_date_tv, "field 'gbdDateTv'");
    view = finder.findRequiredView(source, R.id.gbd_used_tv, "field 'gbdUsedTv'");
    target.gbdUsedTv = finder.castView(view, R.id.gbd_used_tv, "field 'gbdUsedTv'");
    view = finder.findRequiredView(source, R.id.gbd_refund_tv, "field 'gbdRefundTv'");
    target.gbdRefundTv = finder.castView(view, R.id.gbd_refund_tv, "field 'gbdRefundTv'");
    view = finder.findRequiredView(source, R.id.gbd_avastar_img, "field 'gbdAvastarImg'");
    target.gbdAvastarImg = finder.castView(view, R.id.gbd_avastar_img, "field 'gbdAvastarImg'");
    view = finder.findRequiredView(source, R.id.gbd_name_tv, "field 'gbdNameTv'");
    target.gbdNameTv = finder.castView(view, R.id.gbd_name_tv, "field 'gbdNameTv'");
    view = finder.findRequiredView(source, R.id.gbd_phone_tv, "field 'gbdPhoneTv'");
    target.gbdPhoneTv = finder.castView(view, R.id.gbd_phone_tv, "field 'gbdPhoneTv'");
    view = finder.findRequiredView(source, R.id.gbd_balance_tv, "field 'gbdBalanceTv'");
    target.gbdBalanceTv = finder.castView(view, R.id.gbd_balance_tv, "field 'gbdBalanceTv'");
    view = finder.findRequiredView(source, R.id.gbd_total_tv, "field 'gbdTotalTv'");
    target.gbdTotalTv = finder.castView(view, R.id.gbd_total_tv, "field 'gbdTotalTv'");
  }

  /**
   * Drops every reference that bind stored, in the same order, so the holder does not keep the
   * row's views alive.
   */
  @Override public void unbind(T target) {
    target.gbdDivider = null;
    target.gbdOrderTv = null;
    target.gbdDateTv = null;
    target.gbdUsedTv = null;
    target.gbdRefundTv = null;
    target.gbdAvastarImg = null;
    target.gbdNameTv = null;
    target.gbdPhoneTv = null;
    target.gbdBalanceTv = null;
    target.gbdTotalTv = null;
  }
}

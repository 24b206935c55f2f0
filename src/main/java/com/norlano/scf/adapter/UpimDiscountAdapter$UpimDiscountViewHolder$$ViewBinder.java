/*
 * Copies each widget of one discount list row into the matching field of an UpimDiscountAdapter
 * row holder, and clears those fields again. The holder's constructor calls ButterKnife.bind,
 * which reaches this binder. bind looks up each id under the row view and casts the view to the
 * field's declared type. unbind sets all eight fields back to null.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimDiscountAdapter$UpimDiscountViewHolder$$ViewBinder<T extends UpimDiscountAdapter.UpimDiscountViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is missing from the row layout, findRequiredView fails and
   * puts the quoted field name into its error message. The layout and the holder's fields must
   * therefore stay in step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.disc_enddate_tv, "field 'discEnddateTv'");
    target.discEnddateTv = finder.castView(view, R.id.disc_enddate_tv, "field 'discEnddateTv'");
    view = finder.findRequiredView(source, R.id.disc_total_tv, "field 'discTotalTv'");
    target.discTotalTv = finder.castView(view, R.id.disc_total_tv, "field 'discTotalTv'");
    view = finder.findRequiredView(source, R.id.disc_used_tv, "field 'discUsedTv'");
    target.discUsedTv = finder.castView(view, R.id.disc_used_tv, "field 'discUsedTv'");
    view = finder.findRequiredView(source, R.id.disc_range_tv, "field 'discRangeTv'");
    target.discRangeTv = finder.castView(view, R.id.disc_range_tv, "field 'discRangeTv'");
    view = finder.findRequiredView(source, R.id.disc_count_tv, "field 'discCountTv'");
    target.discCountTv = finder.castView(view, R.id.disc_count_tv, "field 'discCountTv'");
    view = finder.findRequiredView(source, R.id.disc_stations_tv, "field 'discStationsTv'");
    target.discStationsTv = finder.castView(view, R.id.disc_stations_tv, "field 'discStationsTv'");
    view = finder.findRequiredView(source, R.id.disc_more_layout, "field 'discMoreLayout'");
    target.discMoreLayout = finder.castView(view, R.id.disc_more_layout, "field 'discMoreLayout'");
    view = finder.findRequiredView(source, R.id.discount_bottom, "field 'discount_bottom'");
    target.discount_bottom = finder.castView(view, R.id.discount_bottom, "field 'discount_bottom'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views, so the holder no longer
   * keeps them reachable.
   */
  @Override public void unbind(T target) {
    target.discEnddateTv = null;
    target.discTotalTv = null;
    target.discUsedTv = null;
    target.discRangeTv = null;
    target.discCountTv = null;
    target.discStationsTv = null;
    target.discMoreLayout = null;
    target.discount_bottom = null;
  }
}

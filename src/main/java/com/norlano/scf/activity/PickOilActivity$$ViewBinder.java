/*
 * Binds the views of a PickOilActivity layout to that activity. bind looks up each required view
 * by resource id in the given source and casts it into the matching field on the target. It then
 * gives four layout views debounced click listeners that all forward to target.doOnclick. unbind
 * nulls the twelve view fields so the activity stops holding them, but it leaves the click
 * listeners on the views. bind must run before the activity reads any of its view fields.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

/**
 * Typed to PickOilActivity so that it can write that activity's package-visible fields directly,
 * with no reflection.
 */
public class PickOilActivity$$ViewBinder<T extends com.norlano.scf.activity.PickOilActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout, and its message uses the
    // description string, so a layout missing any of these ids fails at bind time rather than
    // later. castView then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.pick_oil_logo, "field 'pickOilLogo'");
    target.pickOilLogo = finder.castView(view, R.id.pick_oil_logo, "field 'pickOilLogo'");
    view = finder.findRequiredView(source, R.id.pick_oil_depotname, "field 'pickOilDepotname'");
    target.pickOilDepotname = finder.castView(view, R.id.pick_oil_depotname, "field 'pickOilDepotname'");
    view = finder.findRequiredView(source, R.id.pick_oil_lv, "field 'pickOilLv'");
    target.pickOilLv = finder.castView(view, R.id.pick_oil_lv, "field 'pickOilLv'");
    view = finder.findRequiredView(source, R.id.pick_oil_type, "field 'pickOilType'");
    target.pickOilType = finder.castView(view, R.id.pick_oil_type, "field 'pickOilType'");
    view = finder.findRequiredView(source, R.id.pick_oil_count, "field 'pickOilCount'");
    target.pickOilCount = finder.castView(view, R.id.pick_oil_count, "field 'pickOilCount'");
    view = finder.findRequiredView(source, R.id.pick_oil_carpri, "field 'pickOilCarpri'");
    target.pickOilCarpri = finder.castView(view, R.id.pick_oil_carpri, "field 'pickOilCarpri'");
    view = finder.findRequiredView(source, R.id.pick_oil_carnum, "field 'pickOilCarnum'");
    target.pickOilCarnum = finder.castView(view, R.id.pick_oil_carnum, "field 'pickOilCarnum'");
    view = finder.findRequiredView(source, R.id.pick_oil_name, "field 'pickOilName'");
    target.pickOilName = finder.castView(view, R.id.pick_oil_name, "field 'pickOilName'");
    view = finder.findRequiredView(source, R.id.pick_oil_idcard, "field 'pickOilIdcard'");
    target.pickOilIdcard = finder.castView(view, R.id.pick_oil_idcard, "field 'pickOilIdcard'");
    view = finder.findRequiredView(source, R.id.pick_oil_phone, "field 'pickOilPhone'");
    target.pickOilPhone = finder.castView(view, R.id.pick_oil_phone, "field 'pickOilPhone'");
    view = finder.findRequiredView(source, R.id.pick_oil_date, "field 'pickOilDate'");
    target.pickOilDate = finder.castView(view, R.id.pick_oil_date, "field 'pickOilDate'");
    // The view variable is reused here for click wiring only, so none of these four views is kept
    // in a field. All four share doOnclick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.pick_oil_layout, "method 'doOnclick'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap on commit sends only one submit.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pick_oil_carlayout, "method 'doOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pick_oil_datelay, "method 'doOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pick_oil_commit, "method 'doOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
  }

  /**
   * Only fields are cleared; listeners set in bind keep their reference to target for as long as
   * the views live.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.pickOilLogo = null;
    target.pickOilDepotname = null;
    target.pickOilLv = null;
    target.pickOilType = null;
    target.pickOilCount = null;
    target.pickOilCarpri = null;
    target.pickOilCarnum = null;
    target.pickOilName = null;
    target.pickOilIdcard = null;
    target.pickOilPhone = null;
    target.pickOilDate = null;
  }
}

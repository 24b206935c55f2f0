/*
 * Connects the order detail screen's layout to its view fields and its click handler. bind looks
 * up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. It then attaches debouncing click listeners to four views, and all four
 * forward to the target's doClick. unbind clears each view field that bind set, but leaves the
 * click listeners on the views. bind has to run once the layout holding these ids is inflated, and
 * before any code reads the fields.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

/**
 * Typed on DirectOrderDetailActivity or a subclass, so the field assignments and the doClick calls
 * below compile against that activity's members; ButterKnife.bind(this) in the activity's
 * initAfter is what drives it.
 */
public class DirectOrderDetailActivity$$ViewBinder<T extends DirectOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup: each findRequiredView result is used right away,
    // either cast into a field or given a listener, before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from the source. The quoted text names the
    // field in that error, so a layout missing any of these ids stops binding at the first missing
    // one.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    // castView converts the found view to the field's type, which is inferred from the assignment
    // target. A layout view of another class makes binding fail with an error naming the field.
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.dorder_tips_tv, "field 'dorderTipsTv'");
    target.dorderTipsTv = finder.castView(view, R.id.dorder_tips_tv, "field 'dorderTipsTv'");
    view = finder.findRequiredView(source, R.id.gpd_step_img, "field 'gpdStepImg'");
    target.gpdStepImg = finder.castView(view, R.id.gpd_step_img, "field 'gpdStepImg'");
    view = finder.findRequiredView(source, R.id.group_step_tv1, "field 'groupStepTv1'");
    target.groupStepTv1 = finder.castView(view, R.id.group_step_tv1, "field 'groupStepTv1'");
    view = finder.findRequiredView(source, R.id.group_step_tv2, "field 'groupStepTv2'");
    target.groupStepTv2 = finder.castView(view, R.id.group_step_tv2, "field 'groupStepTv2'");
    view = finder.findRequiredView(source, R.id.group_step_tv3, "field 'groupStepTv3'");
    target.groupStepTv3 = finder.castView(view, R.id.group_step_tv3, "field 'groupStepTv3'");
    view = finder.findRequiredView(source, R.id.group_step_tv4, "field 'groupStepTv4'");
    target.groupStepTv4 = finder.castView(view, R.id.group_step_tv4, "field 'groupStepTv4'");
    view = finder.findRequiredView(source, R.id.dorder_status_tv, "field 'dorderStatusTv'");
    target.dorderStatusTv = finder.castView(view, R.id.dorder_status_tv, "field 'dorderStatusTv'");
    view = finder.findRequiredView(source, R.id.dorder_count_time, "field 'dorderCountTime'");
    target.dorderCountTime = finder.castView(view, R.id.dorder_count_time, "field 'dorderCountTime'");
    view = finder.findRequiredView(source, R.id.dorder_id_tv, "field 'dorderIdTv'");
    target.dorderIdTv = finder.castView(view, R.id.dorder_id_tv, "field 'dorderIdTv'");
    view = finder.findRequiredView(source, R.id.dorder_money_tv, "field 'dorderMoneyTv'");
    target.dorderMoneyTv = finder.castView(view, R.id.dorder_money_tv, "field 'dorderMoneyTv'");
    view = finder.findRequiredView(source, R.id.dorder_time_tv, "field 'dordertimeTv'");
    target.dordertimeTv = finder.castView(view, R.id.dorder_time_tv, "field 'dordertimeTv'");
    view = finder.findRequiredView(source, R.id.dorder_handlep_tv, "field 'dorderHandlepTv'");
    target.dorderHandlepTv = finder.castView(view, R.id.dorder_handlep_tv, "field 'dorderHandlepTv'");
    view = finder.findRequiredView(source, R.id.dorder_pickinfo_layout, "field 'dorderPickinfolayout'");
    target.dorderPickinfolayout = finder.castView(view, R.id.dorder_pickinfo_layout, "field 'dorderPickinfolayout'");
    view = finder.findRequiredView(source, R.id.dorder_pickinfo_name, "field 'dorderPickinfoName'");
    target.dorderPickinfoName = finder.castView(view, R.id.dorder_pickinfo_name, "field 'dorderPickinfoName'");
    view = finder.findRequiredView(source, R.id.dorder_pickinfo_phone, "field 'dorderPickinfoPhone'");
    target.dorderPickinfoPhone = finder.castView(view, R.id.dorder_pickinfo_phone, "field 'dorderPickinfoPhone'");
    view = finder.findRequiredView(source, R.id.dorder_pickinfo_carnum, "field 'dorderPickinfoCarnum'");
    target.dorderPickinfoCarnum = finder.castView(view, R.id.dorder_pickinfo_carnum, "field 'dorderPickinfoCarnum'");
    view = finder.findRequiredView(source, R.id.dorder_pickinfo_time, "field 'dorderPickinfoTime'");
    target.dorderPickinfoTime = finder.castView(view, R.id.dorder_pickinfo_time, "field 'dorderPickinfoTime'");
    view = finder.findRequiredView(source, R.id.dorder_pickinfo_lisence, "field 'dorderPickinfoLisence'");
    target.dorderPickinfoLisence = finder.castView(view, R.id.dorder_pickinfo_lisence, "field 'dorderPickinfoLisence'");
    view = finder.findRequiredView(source, R.id.dorder_pickinfo_id, "field 'dorderPickinfoId'");
    target.dorderPickinfoId = finder.castView(view, R.id.dorder_pickinfo_id, "field 'dorderPickinfoId'");
    view = finder.findRequiredView(source, R.id.dorder_item_id, "field 'dorderItemId'");
    target.dorderItemId = finder.castView(view, R.id.dorder_item_id, "field 'dorderItemId'");
    view = finder.findRequiredView(source, R.id.dorder_item_lv, "field 'dorderItemLv'");
    target.dorderItemLv = finder.castView(view, R.id.dorder_item_lv, "field 'dorderItemLv'");
    view = finder.findRequiredView(source, R.id.dorder_bottom_layout, "field 'dorderBottomLayout'");
    target.dorderBottomLayout = finder.castView(view, R.id.dorder_bottom_layout, "field 'dorderBottomLayout'");
    view = finder.findRequiredView(source, R.id.dorder_payorder_time, "field 'dorderPayorderTime'");
    target.dorderPayorderTime = finder.castView(view, R.id.dorder_payorder_time, "field 'dorderPayorderTime'");
    view = finder.findRequiredView(source, R.id.dorder_pay_clayout, "field 'dorderPayClayout'");
    target.dorderPayClayout = finder.castView(view, R.id.dorder_pay_clayout, "field 'dorderPayClayout'");
    view = finder.findRequiredView(source, R.id.dorder_item_ton, "field 'dorderItemTon'");
    target.dorderItemTon = finder.castView(view, R.id.dorder_item_ton, "field 'dorderItemTon'");
    view = finder.findRequiredView(source, R.id.dorder_item_total, "field 'dorderItemTotal'");
    target.dorderItemTotal = finder.castView(view, R.id.dorder_item_total, "field 'dorderItemTotal'");
    // These four ids get no field, only a click listener. Their lookups use the handler's name in
    // the error text, because nothing but doClick depends on them.
    view = finder.findRequiredView(source, R.id.gpd_flow_icon, "method 'doClick'");
    // The debouncing listener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a quick double tap gives one doClick call, not two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed on, so the activity's single doClick can tell the four
        // sources apart by view id.
        target.doClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.dorder_item_call, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.dorder_cancle, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.dorder_payorder_layout, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doClick(view);
      }
    });
  }

  /**
   * Nulls all the view fields so the activity no longer holds the views after unbinding. The
   * listeners stay on the views, so a later click still reaches doClick.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.dorderTipsTv = null;
    target.gpdStepImg = null;
    target.groupStepTv1 = null;
    target.groupStepTv2 = null;
    target.groupStepTv3 = null;
    target.groupStepTv4 = null;
    target.dorderStatusTv = null;
    target.dorderCountTime = null;
    target.dorderIdTv = null;
    target.dorderMoneyTv = null;
    target.dordertimeTv = null;
    target.dorderHandlepTv = null;
    target.dorderPickinfolayout = null;
    target.dorderPickinfoName = null;
    target.dorderPickinfoPhone = null;
    target.dorderPickinfoCarnum = null;
    target.dorderPickinfoTime = null;
    target.dorderPickinfoLisence = null;
    target.dorderPickinfoId = null;
    target.dorderItemId = null;
    target.dorderItemLv = null;
    target.dorderBottomLayout = null;
    target.dorderPayorderTime = null;
    target.dorderPayClayout = null;
    target.dorderItemTon = null;
    target.dorderItemTotal = null;
  }
}

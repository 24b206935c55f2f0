/*
 * Connects each view field of GroupOrderDetailActivity to its view in the layout, and sends the
 * clicks of four views to the activity's doClick. bind asks the finder to look up each id inside
 * source. findRequiredView insists that the view exists, and castView checks that it fits the
 * field's declared type. unbind later sets the same fields back to null. bind must run before the
 * activity reads any of these fields, because until then every one of them is null.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

/**
 * The type parameter lets one binder serve GroupOrderDetailActivity and any subclass of it. Each
 * field it writes has package visibility on that class, so this binder and the activity have to
 * share a package.
 */
public class GroupOrderDetailActivity$$ViewBinder<T extends GroupOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object the finder searches for views. The quoted description passed with each id
   * names the field or method that needs the view. The finder uses it in its error message when a
   * view is missing or has the wrong type, so a layout edit that drops an id fails here with the
   * field named.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes the same two steps: first fetch the view by id, then cast it to the field's
    // type. The single local view is reused for every id, because each value is stored in its
    // field or given a listener before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.gorder_tips_tv, "field 'gorderTipsTv'");
    target.gorderTipsTv = finder.castView(view, R.id.gorder_tips_tv, "field 'gorderTipsTv'");
    view = finder.findRequiredView(source, R.id.gorder_estimate_perprice, "field 'gorderEstimatePerprice'");
    target.gorderEstimatePerprice = finder.castView(view, R.id.gorder_estimate_perprice, "field 'gorderEstimatePerprice'");
    view = finder.findRequiredView(source, R.id.gorder_estimate_total, "field 'gorderEstimateTotal'");
    target.gorderEstimateTotal = finder.castView(view, R.id.gorder_estimate_total, "field 'gorderEstimateTotal'");
    view = finder.findRequiredView(source, R.id.gorder_estimate_layout, "field 'gorderEstimateLayout'");
    target.gorderEstimateLayout = finder.castView(view, R.id.gorder_estimate_layout, "field 'gorderEstimateLayout'");
    view = finder.findRequiredView(source, R.id.gpd_step_img, "field 'gpdStepImg'");
    target.gpdStepImg = finder.castView(view, R.id.gpd_step_img, "field 'gpdStepImg'");
    // The four step labels get their own fields because setContent recolours, hides or retitles
    // each one separately, depending on the order type and the shown status.
    view = finder.findRequiredView(source, R.id.group_step_tv1, "field 'groupStepTv1'");
    target.groupStepTv1 = finder.castView(view, R.id.group_step_tv1, "field 'groupStepTv1'");
    view = finder.findRequiredView(source, R.id.group_step_tv2, "field 'groupStepTv2'");
    target.groupStepTv2 = finder.castView(view, R.id.group_step_tv2, "field 'groupStepTv2'");
    view = finder.findRequiredView(source, R.id.group_step_tv3, "field 'groupStepTv3'");
    target.groupStepTv3 = finder.castView(view, R.id.group_step_tv3, "field 'groupStepTv3'");
    view = finder.findRequiredView(source, R.id.group_step_tv4, "field 'groupStepTv4'");
    target.groupStepTv4 = finder.castView(view, R.id.group_step_tv4, "field 'groupStepTv4'");
    view = finder.findRequiredView(source, R.id.gorder_status_tv, "field 'gorderStatusTv'");
    target.gorderStatusTv = finder.castView(view, R.id.gorder_status_tv, "field 'gorderStatusTv'");
    view = finder.findRequiredView(source, R.id.gorder_count_time, "field 'gorderCountTime'");
    target.gorderCountTime = finder.castView(view, R.id.gorder_count_time, "field 'gorderCountTime'");
    view = finder.findRequiredView(source, R.id.gorder_id_tv, "field 'gorderIdTv'");
    target.gorderIdTv = finder.castView(view, R.id.gorder_id_tv, "field 'gorderIdTv'");
    view = finder.findRequiredView(source, R.id.gorder_money_tv, "field 'gorderMoneyTv'");
    target.gorderMoneyTv = finder.castView(view, R.id.gorder_money_tv, "field 'gorderMoneyTv'");
    view = finder.findRequiredView(source, R.id.gorder_money_total, "field 'gorderMoneyTotal'");
    target.gorderMoneyTotal = finder.castView(view, R.id.gorder_money_total, "field 'gorderMoneyTotal'");
    view = finder.findRequiredView(source, R.id.gorder_time_tv, "field 'gordertimeTv'");
    target.gordertimeTv = finder.castView(view, R.id.gorder_time_tv, "field 'gordertimeTv'");
    view = finder.findRequiredView(source, R.id.gorder_handlep_tv, "field 'gorderHandlepTv'");
    target.gorderHandlepTv = finder.castView(view, R.id.gorder_handlep_tv, "field 'gorderHandlepTv'");
    view = finder.findRequiredView(source, R.id.gorder_pickinfo_layout, "field 'gorderPickinfolayout'");
    target.gorderPickinfolayout = finder.castView(view, R.id.gorder_pickinfo_layout, "field 'gorderPickinfolayout'");
    view = finder.findRequiredView(source, R.id.gorder_pickinfo_name, "field 'gorderPickinfoName'");
    target.gorderPickinfoName = finder.castView(view, R.id.gorder_pickinfo_name, "field 'gorderPickinfoName'");
    view = finder.findRequiredView(source, R.id.gorder_pickinfo_phone, "field 'gorderPickinfoPhone'");
    target.gorderPickinfoPhone = finder.castView(view, R.id.gorder_pickinfo_phone, "field 'gorderPickinfoPhone'");
    view = finder.findRequiredView(source, R.id.gorder_pickinfo_carnum, "field 'gorderPickinfoCarnum'");
    target.gorderPickinfoCarnum = finder.castView(view, R.id.gorder_pickinfo_carnum, "field 'gorderPickinfoCarnum'");
    view = finder.findRequiredView(source, R.id.gorder_pickinfo_time, "field 'gorderPickinfoTime'");
    target.gorderPickinfoTime = finder.castView(view, R.id.gorder_pickinfo_time, "field 'gorderPickinfoTime'");
    view = finder.findRequiredView(source, R.id.gorder_pickinfo_lisence, "field 'gorderPickinfoLisence'");
    target.gorderPickinfoLisence = finder.castView(view, R.id.gorder_pickinfo_lisence, "field 'gorderPickinfoLisence'");
    view = finder.findRequiredView(source, R.id.gorder_pickinfo_id, "field 'gorderPickinfoId'");
    target.gorderPickinfoId = finder.castView(view, R.id.gorder_pickinfo_id, "field 'gorderPickinfoId'");
    view = finder.findRequiredView(source, R.id.gorder_item_id, "field 'gorderItemId'");
    target.gorderItemId = finder.castView(view, R.id.gorder_item_id, "field 'gorderItemId'");
    view = finder.findRequiredView(source, R.id.gorder_item_title, "field 'gorderItemTitle'");
    target.gorderItemTitle = finder.castView(view, R.id.gorder_item_title, "field 'gorderItemTitle'");
    view = finder.findRequiredView(source, R.id.gorder_item_price, "field 'gorderItemPrice'");
    target.gorderItemPrice = finder.castView(view, R.id.gorder_item_price, "field 'gorderItemPrice'");
    view = finder.findRequiredView(source, R.id.gorder_item_orignalprice, "field 'gorderItemOrignalprice'");
    target.gorderItemOrignalprice = finder.castView(view, R.id.gorder_item_orignalprice, "field 'gorderItemOrignalprice'");
    view = finder.findRequiredView(source, R.id.gorder_item_num, "field 'gorderItemNum'");
    target.gorderItemNum = finder.castView(view, R.id.gorder_item_num, "field 'gorderItemNum'");
    view = finder.findRequiredView(source, R.id.gorder_item_total, "field 'gorderItemTotal'");
    target.gorderItemTotal = finder.castView(view, R.id.gorder_item_total, "field 'gorderItemTotal'");
    view = finder.findRequiredView(source, R.id.gorder_item_service, "field 'gorderItemService'");
    target.gorderItemService = finder.castView(view, R.id.gorder_item_service, "field 'gorderItemService'");
    view = finder.findRequiredView(source, R.id.gorder_item_save, "field 'gorderItemSave'");
    target.gorderItemSave = finder.castView(view, R.id.gorder_item_save, "field 'gorderItemSave'");
    view = finder.findRequiredView(source, R.id.gorder_bottom_layout, "field 'gorderBottomLayout'");
    target.gorderBottomLayout = finder.castView(view, R.id.gorder_bottom_layout, "field 'gorderBottomLayout'");
    view = finder.findRequiredView(source, R.id.gorder_payorder_time, "field 'gorderPayorderTime'");
    target.gorderPayorderTime = finder.castView(view, R.id.gorder_payorder_time, "field 'gorderPayorderTime'");
    view = finder.findRequiredView(source, R.id.gorder_pay_clayout, "field 'gorderPayClayout'");
    target.gorderPayClayout = finder.castView(view, R.id.gorder_pay_clayout, "field 'gorderPayClayout'");
    // gorder_cancle is both a field and a click source. Its description therefore names both uses,
    // and the looked-up view gets its listener right after the field is assigned, while the local
    // still points to it.
    view = finder.findRequiredView(source, R.id.gorder_cancle, "field 'gorderCancle' and method 'doClick'");
    target.gorderCancle = finder.castView(view, R.id.gorder_cancle, "field 'gorderCancle'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run on the
    // main thread. A quick double tap therefore reaches doClick once, and opens one cancel dialog
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dorder_item_money, "field 'dorderItemMoney'");
    target.dorderItemMoney = finder.castView(view, R.id.dorder_item_money, "field 'dorderItemMoney'");
    view = finder.findRequiredView(source, R.id.dorder_item_total, "field 'dorderItemTotal'");
    target.dorderItemTotal = finder.castView(view, R.id.dorder_item_total, "field 'dorderItemTotal'");
    // The next three ids have no field. Each view is looked up only to attach a listener, but
    // because the lookup is still the required kind, binding fails if one of these ids is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.gpd_flow_icon, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Every listener here passes the clicked view through unchanged, so doClick can tell the
    // callers apart only by the view's id.
    view = finder.findRequiredView(source, R.id.gorder_item_call, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // This is the last of the four click sources that match the ids in the activity's @OnClick
    // list. Adding a clickable id there without a lookup and listener here means that view's
    // clicks never reach doClick.
    view = finder.findRequiredView(source, R.id.gorder_payorder_layout, "method 'doClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  /**
   * unbind clears exactly the fields that bind assigned. The three views that only have listeners
   * hold no field, so nothing is cleared for them. The listener on gorder_cancle also stays on its
   * view; only the field reference is dropped.
   */
  @Override public void unbind(T target) {
    // After these assignments, any code in the activity that still reads a bound field gets null.
    // Anything running after unbind must check for that before touching a view.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.gorderTipsTv = null;
    target.gorderEstimatePerprice = null;
    target.gorderEstimateTotal = null;
    target.gorderEstimateLayout = null;
    target.gpdStepImg = null;
    target.groupStepTv1 = null;
    target.groupStepTv2 = null;
    target.groupStepTv3 = null;
    target.groupStepTv4 = null;
    target.gorderStatusTv = null;
    target.gorderCountTime = null;
    target.gorderIdTv = null;
    target.gorderMoneyTv = null;
    target.gorderMoneyTotal = null;
    target.gordertimeTv = null;
    target.gorderHandlepTv = null;
    target.gorderPickinfolayout = null;
    target.gorderPickinfoName = null;
    target.gorderPickinfoPhone = null;
    target.gorderPickinfoCarnum = null;
    target.gorderPickinfoTime = null;
    target.gorderPickinfoLisence = null;
    target.gorderPickinfoId = null;
    target.gorderItemId = null;
    target.gorderItemTitle = null;
    target.gorderItemPrice = null;
    target.gorderItemOrignalprice = null;
    target.gorderItemNum = null;
    target.gorderItemTotal = null;
    target.gorderItemService = null;
    target.gorderItemSave = null;
    target.gorderBottomLayout = null;
    target.gorderPayorderTime = null;
    target.gorderPayClayout = null;
    target.gorderCancle = null;
    target.dorderItemMoney = null;
    target.dorderItemTotal = null;
  }
}

/*
 * Binds the GroupEnrolActivity layout to the activity's fields and click handler. bind looks up
 * each required view by resource id, casts it into the matching field of the target, and gives the
 * clickable views debounced listeners that all forward to target.doOnclick. unbind clears the
 * fields again. ButterKnife.bind in the activity drives bind, so the layout must already be
 * inflated and must contain every id used here. unbind clears only the fields; the click listeners
 * stay attached to the views themselves.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

/**
 * Generic on T so that a subclass of GroupEnrolActivity can be bound through the same code, with
 * its fields assigned directly on the target.
 */
public class GroupEnrolActivity$$ViewBinder<T extends GroupEnrolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. One local view variable is reused for every
   * lookup, so each cast or listener must follow its own find before the next find overwrites it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description in its message when the id is absent. A
    // layout that drops any of these ids therefore stops at bind time instead of leaving a null
    // field to fail later.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.gpenrol_step_img, "field 'gpnrolStepImg'");
    target.gpnrolStepImg = finder.castView(view, R.id.gpenrol_step_img, "field 'gpnrolStepImg'");
    view = finder.findRequiredView(source, R.id.group_step_tv2, "field 'groupStepTv2'");
    target.groupStepTv2 = finder.castView(view, R.id.group_step_tv2, "field 'groupStepTv2'");
    view = finder.findRequiredView(source, R.id.group_step_tv3, "field 'groupStepTv3'");
    target.groupStepTv3 = finder.castView(view, R.id.group_step_tv3, "field 'groupStepTv3'");
    view = finder.findRequiredView(source, R.id.gpenrol_title, "field 'gpenrolTitle'");
    target.gpenrolTitle = finder.castView(view, R.id.gpenrol_title, "field 'gpenrolTitle'");
    view = finder.findRequiredView(source, R.id.gpenrol_less_tips, "field 'gpenrolLessTips'");
    target.gpenrolLessTips = finder.castView(view, R.id.gpenrol_less_tips, "field 'gpenrolLessTips'");
    // The count view is both a bound field and a click target, so its description names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.gpenrol_tv_count, "field 'gpenrolTvCount' and method 'doOnclick'");
    target.gpenrolTvCount = finder.castView(view, R.id.gpenrol_tv_count, "field 'gpenrolTvCount'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a double tap cannot run doOnclick twice, for example opening two count dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpenrol_invoice_tv, "field 'gpenrolInvoiceTv'");
    target.gpenrolInvoiceTv = finder.castView(view, R.id.gpenrol_invoice_tv, "field 'gpenrolInvoiceTv'");
    view = finder.findRequiredView(source, R.id.gpenrol_payposit_name, "field 'gpenrolPaypositName'");
    target.gpenrolPaypositName = finder.castView(view, R.id.gpenrol_payposit_name, "field 'gpenrolPaypositName'");
    view = finder.findRequiredView(source, R.id.gpenrol_payposit, "field 'gpenrolPayposit'");
    target.gpenrolPayposit = finder.castView(view, R.id.gpenrol_payposit, "field 'gpenrolPayposit'");
    view = finder.findRequiredView(source, R.id.gpenrol_deposit_img, "field 'gpenrolDepositImg'");
    target.gpenrolDepositImg = finder.castView(view, R.id.gpenrol_deposit_img, "field 'gpenrolDepositImg'");
    view = finder.findRequiredView(source, R.id.gpenrol_deposit_money, "field 'gpenrolDepositMoney'");
    target.gpenrolDepositMoney = finder.castView(view, R.id.gpenrol_deposit_money, "field 'gpenrolDepositMoney'");
    view = finder.findRequiredView(source, R.id.gpenrol_deposit_total, "field 'gpenrolDepositTotal'");
    target.gpenrolDepositTotal = finder.castView(view, R.id.gpenrol_deposit_total, "field 'gpenrolDepositTotal'");
    view = finder.findRequiredView(source, R.id.gpenrol_deposit_cnlayout, "field 'gpenrolDepositCnlayout'");
    target.gpenrolDepositCnlayout = finder.castView(view, R.id.gpenrol_deposit_cnlayout, "field 'gpenrolDepositCnlayout'");
    view = finder.findRequiredView(source, R.id.gpenrol_fullpay_img, "field 'gpenrolFullpayImg'");
    target.gpenrolFullpayImg = finder.castView(view, R.id.gpenrol_fullpay_img, "field 'gpenrolFullpayImg'");
    view = finder.findRequiredView(source, R.id.gpenrol_fullpay_money, "field 'gpenrolFullpayMoney'");
    target.gpenrolFullpayMoney = finder.castView(view, R.id.gpenrol_fullpay_money, "field 'gpenrolFullpayMoney'");
    view = finder.findRequiredView(source, R.id.gpenrol_fullpay_cnlayout, "field 'gpenrolFullpayCnlayout'");
    target.gpenrolFullpayCnlayout = finder.castView(view, R.id.gpenrol_fullpay_cnlayout, "field 'gpenrolFullpayCnlayout'");
    view = finder.findRequiredView(source, R.id.gpenrol_fullpay_tips, "field 'gpenrolFullpayTips'");
    target.gpenrolFullpayTips = finder.castView(view, R.id.gpenrol_fullpay_tips, "field 'gpenrolFullpayTips'");
    view = finder.findRequiredView(source, R.id.gpenrol_deposit_tips, "field 'gpenrolDepositTips'");
    target.gpenrolDepositTips = finder.castView(view, R.id.gpenrol_deposit_tips, "field 'gpenrolDepositTips'");
    // From here on, the views are only click targets with no field. doOnclick tells them apart by
    // view id, so each listener passes the clicked view through unchanged.
    view = finder.findRequiredView(source, R.id.gpn_flow_icon, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpenrol_add, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpenrol_minus, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpenrol_invoice_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpenrol_commit, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpenrol_deposit_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpenrol_fullpay_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Nulls exactly the twenty fields assigned in bind so the target no longer references those
   * views. The click-only views had no field, so there is nothing to clear for them.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.gpnrolStepImg = null;
    target.groupStepTv2 = null;
    target.groupStepTv3 = null;
    target.gpenrolTitle = null;
    target.gpenrolLessTips = null;
    target.gpenrolTvCount = null;
    target.gpenrolInvoiceTv = null;
    target.gpenrolPaypositName = null;
    target.gpenrolPayposit = null;
    target.gpenrolDepositImg = null;
    target.gpenrolDepositMoney = null;
    target.gpenrolDepositTotal = null;
    target.gpenrolDepositCnlayout = null;
    target.gpenrolFullpayImg = null;
    target.gpenrolFullpayMoney = null;
    target.gpenrolFullpayCnlayout = null;
    target.gpenrolFullpayTips = null;
    target.gpenrolDepositTips = null;
  }
}

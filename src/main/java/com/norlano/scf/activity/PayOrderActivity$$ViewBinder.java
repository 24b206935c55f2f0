/*
 * Binds the pay-order screen's views into the fields of a PayOrderActivity and sends its clickable
 * views to the activity's doOnclick handler. bind looks up each id in source, casts the view to
 * its field's type and stores it on the target. Six ids get a debounced click listener, and one of
 * them, payo_img, is also kept as a field. unbind clears the stored fields so the target no longer
 * refers to the views, but it leaves the listeners attached.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;

/**
 * The generic bound lets the same binder serve PayOrderActivity or any subclass, because every
 * assignment goes through the declared field types.
 */
public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws if an id is not in the inflated layout. The quoted
   * description string only feeds that error message, so a missing view stops binding at that
   * step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.payo_status_tv, "field 'payoStatusTv'");
    target.payoStatusTv = finder.castView(view, R.id.payo_status_tv, "field 'payoStatusTv'");
    view = finder.findRequiredView(source, R.id.payo_count_time, "field 'payoCountTime'");
    target.payoCountTime = finder.castView(view, R.id.payo_count_time, "field 'payoCountTime'");
    view = finder.findRequiredView(source, R.id.payo_id_tv, "field 'payoIdTv'");
    target.payoIdTv = finder.castView(view, R.id.payo_id_tv, "field 'payoIdTv'");
    view = finder.findRequiredView(source, R.id.payo_money_tv, "field 'payoMoneyTv'");
    target.payoMoneyTv = finder.castView(view, R.id.payo_money_tv, "field 'payoMoneyTv'");
    view = finder.findRequiredView(source, R.id.payo_time_tv, "field 'payoTimeTv'");
    target.payoTimeTv = finder.castView(view, R.id.payo_time_tv, "field 'payoTimeTv'");
    view = finder.findRequiredView(source, R.id.payo_handlep_tv, "field 'payoHandlepTv'");
    target.payoHandlepTv = finder.castView(view, R.id.payo_handlep_tv, "field 'payoHandlepTv'");
    view = finder.findRequiredView(source, R.id.payo_company_name, "field 'payoCompanyName'");
    target.payoCompanyName = finder.castView(view, R.id.payo_company_name, "field 'payoCompanyName'");
    view = finder.findRequiredView(source, R.id.payo_bank_name, "field 'payoBankName'");
    target.payoBankName = finder.castView(view, R.id.payo_bank_name, "field 'payoBankName'");
    view = finder.findRequiredView(source, R.id.payo_bank_no, "field 'payoBankNo'");
    target.payoBankNo = finder.castView(view, R.id.payo_bank_no, "field 'payoBankNo'");
    view = finder.findRequiredView(source, R.id.payo_exid_tv, "field 'payoExidTv'");
    target.payoExidTv = finder.castView(view, R.id.payo_exid_tv, "field 'payoExidTv'");
    // The description names both the field and the method because this view is stored and also
    // wired for clicks. A lookup failure here reports both uses.
    view = finder.findRequiredView(source, R.id.payo_img, "field 'payoImg' and method 'doOnclick'");
    target.payoImg = finder.castView(view, R.id.payo_img, "field 'payoImg'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls doOnclick once. The view is passed through so doOnclick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payo_select_icon, "field 'payoSelectIcon'");
    target.payoSelectIcon = finder.castView(view, R.id.payo_select_icon, "field 'payoSelectIcon'");
    // Only a click listener is attached for this id and the ones below, because the activity
    // declares no field for them.
    view = finder.findRequiredView(source, R.id.payo_image_select, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payo_agreement_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payo_agreement_tv, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payo_contact_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payo_commit, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Only the fourteen fields are nulled. The listeners set in bind stay on the views and keep a
   * reference to target until those views are discarded.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.payoStatusTv = null;
    target.payoCountTime = null;
    target.payoIdTv = null;
    target.payoMoneyTv = null;
    target.payoTimeTv = null;
    target.payoHandlepTv = null;
    target.payoCompanyName = null;
    target.payoBankName = null;
    target.payoBankNo = null;
    target.payoExidTv = null;
    target.payoImg = null;
    target.payoSelectIcon = null;
  }
}

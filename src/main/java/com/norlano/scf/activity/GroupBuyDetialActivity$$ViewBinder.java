/*
 * Wires GroupBuyDetialActivity's layout into its fields and click handler. bind looks up each id
 * in the source with findRequiredView, casts the view with castView and stores it in the matching
 * target field, reusing one local variable for every lookup. The ids gpd_group_commit,
 * gpd_flow_icon and gpd_bknow also get listeners that forward to target.doOnclick, so the activity
 * tells them apart by view id. unbind only nulls the field references and leaves the listeners on
 * the views. The activity runs this through ButterKnife.bind(this) in initAfter, before any of its
 * other code reads these fields.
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
import com.norlano.scf.view.UnscrollListView;

/**
 * T is bounded by GroupBuyDetialActivity so bind and unbind can write its package-visible view
 * fields directly.
 */
public class GroupBuyDetialActivity$$ViewBinder<T extends GroupBuyDetialActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the inflated layout, ButterKnife's
   * findRequiredView throws with the quoted description, so a layout edit that drops one of these
   * ids fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.gpd_step_img, "field 'gpdStepImg'");
    target.gpdStepImg = finder.castView(view, R.id.gpd_step_img, "field 'gpdStepImg'");
    view = finder.findRequiredView(source, R.id.gpd_title, "field 'gpdTitle'");
    target.gpdTitle = finder.castView(view, R.id.gpd_title, "field 'gpdTitle'");
    view = finder.findRequiredView(source, R.id.gpd_price, "field 'gpdPrice'");
    target.gpdPrice = finder.castView(view, R.id.gpd_price, "field 'gpdPrice'");
    view = finder.findRequiredView(source, R.id.gpd_discount, "field 'gpdDiscount'");
    target.gpdDiscount = finder.castView(view, R.id.gpd_discount, "field 'gpdDiscount'");
    view = finder.findRequiredView(source, R.id.gpd_enrol_count, "field 'gpdEnrolCount'");
    target.gpdEnrolCount = finder.castView(view, R.id.gpd_enrol_count, "field 'gpdEnrolCount'");
    view = finder.findRequiredView(source, R.id.gpd_group_payposittv, "field 'gpdGroupPayposittv'");
    target.gpdGroupPayposittv = finder.castView(view, R.id.gpd_group_payposittv, "field 'gpdGroupPayposittv'");
    view = finder.findRequiredView(source, R.id.gpd_group_payposit, "field 'gpdGroupPayposit'");
    target.gpdGroupPayposit = finder.castView(view, R.id.gpd_group_payposit, "field 'gpdGroupPayposit'");
    view = finder.findRequiredView(source, R.id.gpd_count_time, "field 'gpdCountTime'");
    target.gpdCountTime = finder.castView(view, R.id.gpd_count_time, "field 'gpdCountTime'");
    // loadLayout is the LoadingLayout that the activity switches between loading, content and
    // message states around its network request.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.group_step_tv1, "field 'groupStepTv1'");
    target.groupStepTv1 = finder.castView(view, R.id.group_step_tv1, "field 'groupStepTv1'");
    view = finder.findRequiredView(source, R.id.group_step_tv2, "field 'groupStepTv2'");
    target.groupStepTv2 = finder.castView(view, R.id.group_step_tv2, "field 'groupStepTv2'");
    view = finder.findRequiredView(source, R.id.group_step_tv3, "field 'groupStepTv3'");
    target.groupStepTv3 = finder.castView(view, R.id.group_step_tv3, "field 'groupStepTv3'");
    view = finder.findRequiredView(source, R.id.group_step_tv4, "field 'groupStepTv4'");
    target.groupStepTv4 = finder.castView(view, R.id.group_step_tv4, "field 'groupStepTv4'");
    // This id is both the gpdGroupCommit field and a click source, so the description names both
    // for the error message.
    view = finder.findRequiredView(source, R.id.gpd_group_commit, "field 'gpdGroupCommit' and method 'doOnclick'");
    target.gpdGroupCommit = finder.castView(view, R.id.gpd_group_commit, "field 'gpdGroupCommit'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so rapid taps
    // on the commit button do not open several screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpd_company_name, "field 'gpdCompanyName'");
    target.gpdCompanyName = finder.castView(view, R.id.gpd_company_name, "field 'gpdCompanyName'");
    view = finder.findRequiredView(source, R.id.gpd_show_price, "field 'gpdShowPrice'");
    target.gpdShowPrice = finder.castView(view, R.id.gpd_show_price, "field 'gpdShowPrice'");
    view = finder.findRequiredView(source, R.id.gpd_show_table, "field 'gpdShowTable'");
    target.gpdShowTable = finder.castView(view, R.id.gpd_show_table, "field 'gpdShowTable'");
    view = finder.findRequiredView(source, R.id.gpd_finish_mask, "field 'gpdFinishMask'");
    target.gpdFinishMask = finder.castView(view, R.id.gpd_finish_mask, "field 'gpdFinishMask'");
    // gpd_flow_icon and gpd_bknow are bound only for clicks. No field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.gpd_flow_icon, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gpd_bknow, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding view references. Run it
   * only after bind; the fields read as null afterwards.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.gpdStepImg = null;
    target.gpdTitle = null;
    target.gpdPrice = null;
    target.gpdDiscount = null;
    target.gpdEnrolCount = null;
    target.gpdGroupPayposittv = null;
    target.gpdGroupPayposit = null;
    target.gpdCountTime = null;
    target.loadLayout = null;
    target.groupStepTv1 = null;
    target.groupStepTv2 = null;
    target.groupStepTv3 = null;
    target.groupStepTv4 = null;
    target.gpdGroupCommit = null;
    target.gpdCompanyName = null;
    target.gpdShowPrice = null;
    target.gpdShowTable = null;
    target.gpdFinishMask = null;
  }
}

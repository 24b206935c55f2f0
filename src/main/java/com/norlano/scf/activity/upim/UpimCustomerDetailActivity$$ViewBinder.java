/*
 * Connects the customer detail screen's view fields to the views in its layout. bind looks up each
 * view by id in source, casts it to the field's type and stores it on target. unbind sets the same
 * eleven fields back to null so the target stops holding the views.
 */
package com.norlano.scf.activity.upim;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimCustomerDetailActivity$$ViewBinder<T extends com.norlano.scf.activity.upim.UpimCustomerDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, which fails with an error naming the quoted field when
    // the id is absent, so binding stops at the first missing view. castView then converts the
    // found view to the field's declared type.
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.csume_avastar_img, "field 'csumeAvastarImg'");
    target.csumeAvastarImg = finder.castView(view, R.id.csume_avastar_img, "field 'csumeAvastarImg'");
    view = finder.findRequiredView(source, R.id.csume_nickname_tv, "field 'csumeNicknameTv'");
    target.csumeNicknameTv = finder.castView(view, R.id.csume_nickname_tv, "field 'csumeNicknameTv'");
    view = finder.findRequiredView(source, R.id.csume_carnum_tv, "field 'csumeCarnumTv'");
    target.csumeCarnumTv = finder.castView(view, R.id.csume_carnum_tv, "field 'csumeCarnumTv'");
    view = finder.findRequiredView(source, R.id.csume_phone_tv, "field 'csumePhoneTv'");
    target.csumePhoneTv = finder.castView(view, R.id.csume_phone_tv, "field 'csumePhoneTv'");
    view = finder.findRequiredView(source, R.id.csume_count_tv, "field 'csumeCountTv'");
    target.csumeCountTv = finder.castView(view, R.id.csume_count_tv, "field 'csumeCountTv'");
    view = finder.findRequiredView(source, R.id.csume_total_tv, "field 'csumeTotalTv'");
    target.csumeTotalTv = finder.castView(view, R.id.csume_total_tv, "field 'csumeTotalTv'");
    view = finder.findRequiredView(source, R.id.csume_groupbuy_tv, "field 'csumeGroupbuyTv'");
    target.csumeGroupbuyTv = finder.castView(view, R.id.csume_groupbuy_tv, "field 'csumeGroupbuyTv'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    // The list field is bound to the swipe_target id rather than to an id matching its name;
    // swipe_target is the id SwipeToLoadLayout uses for its content view.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'sumdtalLv'");
    target.sumdtalLv = finder.castView(view, R.id.swipe_target, "field 'sumdtalLv'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind filled, so the activity keeps no references to its views
    // afterwards.
    target.selfTitleBar = null;
    target.csumeAvastarImg = null;
    target.csumeNicknameTv = null;
    target.csumeCarnumTv = null;
    target.csumePhoneTv = null;
    target.csumeCountTv = null;
    target.csumeTotalTv = null;
    target.csumeGroupbuyTv = null;
    target.loadLayout = null;
    target.sumdtalLv = null;
    target.swipeToLoadLayout = null;
  }
}

/*
 * Binds the comment detail screen's views to the target's fields and wires the reply-input click.
 * bind looks up each id in the source, casts the view to the field's type and assigns it. It then
 * attaches a debounced listener to the reply-input view that forwards to doOnclick. unbind clears
 * the same twelve fields so the target no longer holds the views. bind must run before any of
 * these fields are read.
 */
package com.norlano.scf.activity.upim;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class UpimCommentDetailActivity$$ViewBinder<T extends UpimCommentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that failure message, so a renamed or removed layout id shows up at bind
    // time rather than as a later null.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.upcom_avastar_img, "field 'upcomAvastarImg'");
    target.upcomAvastarImg = finder.castView(view, R.id.upcom_avastar_img, "field 'upcomAvastarImg'");
    view = finder.findRequiredView(source, R.id.upcom_name_tv, "field 'upcomNameTv'");
    target.upcomNameTv = finder.castView(view, R.id.upcom_name_tv, "field 'upcomNameTv'");
    view = finder.findRequiredView(source, R.id.upcom_rate_star, "field 'upcomRateStar'");
    target.upcomRateStar = finder.castView(view, R.id.upcom_rate_star, "field 'upcomRateStar'");
    view = finder.findRequiredView(source, R.id.upcom_rate_point, "field 'upcomRatePoint'");
    target.upcomRatePoint = finder.castView(view, R.id.upcom_rate_point, "field 'upcomRatePoint'");
    view = finder.findRequiredView(source, R.id.upcom_bad_layout, "field 'upcomBadLayout'");
    target.upcomBadLayout = finder.castView(view, R.id.upcom_bad_layout, "field 'upcomBadLayout'");
    view = finder.findRequiredView(source, R.id.upcom_bad_tv, "field 'upcomBadTv'");
    target.upcomBadTv = finder.castView(view, R.id.upcom_bad_tv, "field 'upcomBadTv'");
    view = finder.findRequiredView(source, R.id.upcom_content_tv, "field 'upcomContentTv'");
    target.upcomContentTv = finder.castView(view, R.id.upcom_content_tv, "field 'upcomContentTv'");
    view = finder.findRequiredView(source, R.id.upcom_replay_tv, "field 'upcomReplayTv'");
    target.upcomReplayTv = finder.castView(view, R.id.upcom_replay_tv, "field 'upcomReplayTv'");
    view = finder.findRequiredView(source, R.id.upcom_replay_layout, "field 'upcomReplayLayout'");
    target.upcomReplayLayout = finder.castView(view, R.id.upcom_replay_layout, "field 'upcomReplayLayout'");
    // The description names both the field and the method because this one view is stored in a
    // field and also receives the click handler below.
    view = finder.findRequiredView(source, R.id.upcom_replay_input, "field 'upcomReplayInput' and method 'doOnclick'");
    target.upcomReplayInput = finder.castView(view, R.id.upcom_replay_input, "field 'upcomReplayInput'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap does not start the reply screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view and still refers
   * to the target.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.upcomAvastarImg = null;
    target.upcomNameTv = null;
    target.upcomRateStar = null;
    target.upcomRatePoint = null;
    target.upcomBadLayout = null;
    target.upcomBadTv = null;
    target.upcomContentTv = null;
    target.upcomReplayTv = null;
    target.upcomReplayLayout = null;
    target.upcomReplayInput = null;
  }
}

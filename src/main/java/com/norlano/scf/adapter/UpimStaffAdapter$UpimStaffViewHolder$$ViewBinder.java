/*
 * Copies the views of one staff list row into the holder's fields and clears them again. bind
 * looks up each of the seven ids in the row view, casts the view to the field's type and stores
 * it. unbind sets the same seven fields to null so the holder no longer keeps the row's views.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimStaffAdapter$UpimStaffViewHolder$$ViewBinder<T extends UpimStaffAdapter.UpimStaffViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the row lacks the id,
    // so every id bound here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.staff_divider, "field 'staffDivider'");
    target.staffDivider = finder.castView(view, R.id.staff_divider, "field 'staffDivider'");
    view = finder.findRequiredView(source, R.id.staff_name_tv, "field 'staffNameTv'");
    target.staffNameTv = finder.castView(view, R.id.staff_name_tv, "field 'staffNameTv'");
    view = finder.findRequiredView(source, R.id.staff_state_tv, "field 'staffStateTv'");
    target.staffStateTv = finder.castView(view, R.id.staff_state_tv, "field 'staffStateTv'");
    view = finder.findRequiredView(source, R.id.staff_gunnum_tv, "field 'staffGunnumTv'");
    target.staffGunnumTv = finder.castView(view, R.id.staff_gunnum_tv, "field 'staffGunnumTv'");
    view = finder.findRequiredView(source, R.id.staff_onwork_tv, "field 'staffOnworkTv'");
    target.staffOnworkTv = finder.castView(view, R.id.staff_onwork_tv, "field 'staffOnworkTv'");
    view = finder.findRequiredView(source, R.id.staff_offwork_tv, "field 'staffOffworkTv'");
    target.staffOffworkTv = finder.castView(view, R.id.staff_offwork_tv, "field 'staffOffworkTv'");
    view = finder.findRequiredView(source, R.id.staff_mask_layout, "field 'staffMaskLayout'");
    target.staffMaskLayout = finder.castView(view, R.id.staff_mask_layout, "field 'staffMaskLayout'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.staffDivider = null;
    target.staffNameTv = null;
    target.staffStateTv = null;
    target.staffGunnumTv = null;
    target.staffOnworkTv = null;
    target.staffOffworkTv = null;
    target.staffMaskLayout = null;
  }
}

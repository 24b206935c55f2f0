/*
 * Binds PickOilAdapterViewHolder's divider, title and message views to the matching ids in an
 * oil-table row, and unbind clears them to null. ButterKnife runs bind from the holder's
 * constructor, and binding fails with the field name if an id is missing.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class PickOilAdapter$PickOilAdapterViewHolder$$ViewBinder<T extends PickOilAdapter.PickOilAdapterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.oilt_divider, "field 'oiltDivider'");
    // The divider field is declared as a plain View, so the found view is assigned directly
    // without a cast step.
    target.oiltDivider = view;
    view = finder.findRequiredView(source, R.id.oilt_title, "field 'oiltTitle'");
    target.oiltTitle = finder.castView(view, R.id.oilt_title, "field 'oiltTitle'");
    view = finder.findRequiredView(source, R.id.oilt_msg, "field 'oiltMsg'");
    target.oiltMsg = finder.castView(view, R.id.oilt_msg, "field 'oiltMsg'");
  }

  @Override public void unbind(T target) {
    target.oiltDivider = null;
    target.oiltTitle = null;
    target.oiltMsg = null;
  }
}

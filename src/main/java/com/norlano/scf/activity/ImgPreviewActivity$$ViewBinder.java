/*
 * Binds ImgPreviewActivity's pinch-zoom pager to the view with id pre_pager, failing at bind time
 * if that view is missing, and clears the reference on unbind.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class ImgPreviewActivity$$ViewBinder<T extends ImgPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_pager, "field 'prePager'");
    target.prePager = finder.castView(view, R.id.pre_pager, "field 'prePager'");
  }

  @Override public void unbind(T target) {
    target.prePager = null;
  }
}

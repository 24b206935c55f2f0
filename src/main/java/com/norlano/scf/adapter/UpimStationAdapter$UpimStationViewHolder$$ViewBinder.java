/*
 * Binds the three text views of a station row to the holder's fields and clears them again. bind
 * looks up each id in the row view and casts it to the field's type; unbind sets the same three
 * fields to null.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimStationAdapter$UpimStationViewHolder$$ViewBinder<T extends UpimStationAdapter.UpimStationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the field in its message.
    view = finder.findRequiredView(source, R.id.istation_name, "field 'istationName'");
    target.istationName = finder.castView(view, R.id.istation_name, "field 'istationName'");
    view = finder.findRequiredView(source, R.id.istation_cmsume_tv, "field 'istationCmsumeTv'");
    target.istationCmsumeTv = finder.castView(view, R.id.istation_cmsume_tv, "field 'istationCmsumeTv'");
    view = finder.findRequiredView(source, R.id.istation_cmsume_count, "field 'istationCmsumeCount'");
    target.istationCmsumeCount = finder.castView(view, R.id.istation_cmsume_count, "field 'istationCmsumeCount'");
  }

  @Override public void unbind(T target) {
    target.istationName = null;
    target.istationCmsumeTv = null;
    target.istationCmsumeCount = null;
  }
}

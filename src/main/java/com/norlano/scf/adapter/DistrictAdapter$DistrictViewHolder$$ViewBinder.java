/*
 * Attaches the four views of a DistrictAdapter row holder. bind finds each required view in the
 * source by its resource id, casts it to the holder field's type and stores it, and unbind clears
 * the same four fields. The holder's constructor calls bind through ButterKnife, so the fields are
 * set before the adapter uses them.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.flowlayout.TagFlowLayout;

public class DistrictAdapter$DistrictViewHolder$$ViewBinder<T extends DistrictAdapter.DistrictViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the inflated layout, ButterKnife names this field in its error by
    // using the description string.
    view = finder.findRequiredView(source, R.id.province_tv, "field 'provinceTv'");
    target.provinceTv = finder.castView(view, R.id.province_tv, "field 'provinceTv'");
    view = finder.findRequiredView(source, R.id.city_layout, "field 'cityLayout'");
    target.cityLayout = finder.castView(view, R.id.city_layout, "field 'cityLayout'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
    view = finder.findRequiredView(source, R.id.city_tag, "field 'cityTag'");
    target.cityTag = finder.castView(view, R.id.city_tag, "field 'cityTag'");
  }

  @Override
  public void unbind(T target) {
    target.provinceTv = null;
    target.cityLayout = null;
    target.cityTv = null;
    target.cityTag = null;
  }
}

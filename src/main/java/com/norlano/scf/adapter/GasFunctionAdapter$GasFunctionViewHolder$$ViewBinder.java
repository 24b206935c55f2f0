/*
 * Attaches the three views of a GasFunctionAdapter grid cell. bind finds the layout, image and
 * text by resource id in the source view, casts each to its field's type and stores it, and unbind
 * sets all three back to null. ButterKnife calls bind from the holder's constructor.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class GasFunctionAdapter$GasFunctionViewHolder$$ViewBinder<T extends GasFunctionAdapter.GasFunctionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the inflated cell layout, findRequiredView fails and its error
    // uses the given field description.
    view = finder.findRequiredView(source, R.id.igfunc_layout, "field 'igfuncLayout'");
    target.igfuncLayout = finder.castView(view, R.id.igfunc_layout, "field 'igfuncLayout'");
    view = finder.findRequiredView(source, R.id.igfunc_img, "field 'igfuncImg'");
    target.igfuncImg = finder.castView(view, R.id.igfunc_img, "field 'igfuncImg'");
    view = finder.findRequiredView(source, R.id.igfunc_tv, "field 'igfuncTv'");
    target.igfuncTv = finder.castView(view, R.id.igfunc_tv, "field 'igfuncTv'");
  }

  @Override
  public void unbind(T target) {
    target.igfuncLayout = null;
    target.igfuncImg = null;
    target.igfuncTv = null;
  }
}

/*
 * Fills the five view fields of a LeftOilAdapter.ViewHolder from a depot row, and clears them
 * again. bind looks up each id in the row through the ButterKnife finder and casts the view to the
 * field's declared type. unbind nulls the same fields so the holder no longer references the row's
 * views.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.OrderOilBarChart;

public class LeftOilAdapter$ViewHolder$$ViewBinder<T extends LeftOilAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so
    // item_leftoil_layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.myleftoil_depotname, "field 'myleftoilDepotname'");
    target.myleftoilDepotname = finder.castView(view, R.id.myleftoil_depotname, "field 'myleftoilDepotname'");
    view = finder.findRequiredView(source, R.id.myleftoil_chart, "field 'myleftoilChart'");
    target.myleftoilChart = finder.castView(view, R.id.myleftoil_chart, "field 'myleftoilChart'");
    view = finder.findRequiredView(source, R.id.myleftoil_logo, "field 'myleftoilLogo'");
    target.myleftoilLogo = finder.castView(view, R.id.myleftoil_logo, "field 'myleftoilLogo'");
    view = finder.findRequiredView(source, R.id.myleftoil_flow, "field 'myleftoilFlow'");
    target.myleftoilFlow = finder.castView(view, R.id.myleftoil_flow, "field 'myleftoilFlow'");
    view = finder.findRequiredView(source, R.id.myleftoil_pick, "field 'myleftoilPick'");
    target.myleftoilPick = finder.castView(view, R.id.myleftoil_pick, "field 'myleftoilPick'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, so a holder can be bound again later.
    target.myleftoilDepotname = null;
    target.myleftoilChart = null;
    target.myleftoilLogo = null;
    target.myleftoilFlow = null;
    target.myleftoilPick = null;
  }
}

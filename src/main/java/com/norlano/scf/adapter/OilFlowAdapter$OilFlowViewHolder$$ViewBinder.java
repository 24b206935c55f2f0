/*
 * Binds an OilFlowViewHolder by finding seven views by id in the source view and assigning them to
 * the holder's fields; unbind clears all seven.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class OilFlowAdapter$OilFlowViewHolder$$ViewBinder<T extends OilFlowAdapter.OilFlowViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The divider field is declared as a plain View, so the found view is assigned directly with
    // no castView step.
    view = finder.findRequiredView(source, R.id.item_flow_divider, "field 'divider'");
    target.divider = view;
    // The remaining fields are cast to their declared TextView type; a missing id ends binding
    // with an error that names the field.
    view = finder.findRequiredView(source, R.id.item_flow_title, "field 'itemFlowTitle'");
    target.itemFlowTitle = finder.castView(view, R.id.item_flow_title, "field 'itemFlowTitle'");
    view = finder.findRequiredView(source, R.id.item_flow_ton, "field 'itemFlowTon'");
    target.itemFlowTon = finder.castView(view, R.id.item_flow_ton, "field 'itemFlowTon'");
    view = finder.findRequiredView(source, R.id.item_flow_content, "field 'itemFlowContent'");
    target.itemFlowContent = finder.castView(view, R.id.item_flow_content, "field 'itemFlowContent'");
    view = finder.findRequiredView(source, R.id.item_flow_state, "field 'itemFlowState'");
    target.itemFlowState = finder.castView(view, R.id.item_flow_state, "field 'itemFlowState'");
    view = finder.findRequiredView(source, R.id.item_flow_leftton, "field 'itemFlowLeftton'");
    target.itemFlowLeftton = finder.castView(view, R.id.item_flow_leftton, "field 'itemFlowLeftton'");
    view = finder.findRequiredView(source, R.id.item_flow_date, "field 'itemFlowDate'");
    target.itemFlowDate = finder.castView(view, R.id.item_flow_date, "field 'itemFlowDate'");
  }

  /**
   * Nulling the fields releases the row's views; a holder read after unbind would hit null fields.
   */
  @Override public void unbind(T target) {
    target.divider = null;
    target.itemFlowTitle = null;
    target.itemFlowTon = null;
    target.itemFlowContent = null;
    target.itemFlowState = null;
    target.itemFlowLeftton = null;
    target.itemFlowDate = null;
  }
}

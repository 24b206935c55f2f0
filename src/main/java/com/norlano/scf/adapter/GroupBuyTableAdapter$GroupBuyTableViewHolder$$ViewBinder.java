/*
 * Binds the four views of a group-buy table row to the holder's fields tv1, tv2, tv3 and layout,
 * looking each up by resource id in bind and setting each back to null in unbind.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

/**
 * <p>This is generated automatically by the ButterKnife annotation processor.</p>
 */
public class GroupBuyTableAdapter$GroupBuyTableViewHolder$$ViewBinder<T extends GroupBuyTableAdapter.GroupBuyTableViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated row, and its message names the
   * field from the string argument. castView then casts the found view to the field's declared
   * type.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_table_tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.item_table_tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.item_table_tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.item_table_tv2, "field 'tv2'");
    view = finder.findRequiredView(source, R.id.item_table_tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.item_table_tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.item_table_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.item_table_layout, "field 'layout'");
  }

  /**
   * Releases the view references so that a holder outliving its row keeps no views alive.
   */
  @Override public void unbind(T target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.layout = null;
  }
}

/*
 * Connects the seven TextView fields of ComfirmGoodsHolder to the views with matching ids in an
 * inflated order-confirm row, and clears them again. ButterKnife runs bind when the holder's
 * constructor calls ButterKnife.bind(this, v), and runs unbind when the holder is released. Bind
 * has to run before any holder field is read.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class OrderComfirmAdapter$ComfirmGoodsHolder$$ViewBinder<T extends OrderComfirmAdapter.ComfirmGoodsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id inside source and fails, quoting
   * the field name, if the row layout lacks it. castView then converts the view to the field's
   * declared type, also reporting that name if the types do not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_title, "field 'confirmTitle'");
    target.confirmTitle = finder.castView(view, R.id.confirm_title, "field 'confirmTitle'");
    view = finder.findRequiredView(source, R.id.confirm_price, "field 'confirmPrice'");
    target.confirmPrice = finder.castView(view, R.id.confirm_price, "field 'confirmPrice'");
    view = finder.findRequiredView(source, R.id.comfirm_orignalprice, "field 'comfirmOrignalprice'");
    target.comfirmOrignalprice = finder.castView(view, R.id.comfirm_orignalprice, "field 'comfirmOrignalprice'");
    view = finder.findRequiredView(source, R.id.confirm_num, "field 'confirmNum'");
    target.confirmNum = finder.castView(view, R.id.confirm_num, "field 'confirmNum'");
    view = finder.findRequiredView(source, R.id.confirm_total, "field 'confirmTotal'");
    target.confirmTotal = finder.castView(view, R.id.confirm_total, "field 'confirmTotal'");
    view = finder.findRequiredView(source, R.id.confirm_service, "field 'confirmService'");
    target.confirmService = finder.castView(view, R.id.confirm_service, "field 'confirmService'");
    view = finder.findRequiredView(source, R.id.confirm_save, "field 'confirmSave'");
    target.confirmSave = finder.castView(view, R.id.confirm_save, "field 'confirmSave'");
  }

  /**
   * Sets every bound field back to null so the holder stops keeping the row's views reachable.
   * Reading a field after this gives null.
   */
  @Override public void unbind(T target) {
    target.confirmTitle = null;
    target.confirmPrice = null;
    target.comfirmOrignalprice = null;
    target.confirmNum = null;
    target.confirmTotal = null;
    target.confirmService = null;
    target.confirmSave = null;
  }
}

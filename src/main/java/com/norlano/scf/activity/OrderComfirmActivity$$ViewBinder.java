/*
 * Butter Knife view binder for OrderComfirmActivity. bind fills six view fields by id and cast. It
 * also attaches click listeners to two more views, comfirm_invoice_layout and comfirm_commit,
 * which get no fields; both listeners forward the clicked view to target.doOnClick, which switches
 * on its id. unbind nulls only the six fields, so the two click listeners stay attached to their
 * views.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.UnscrollListView;

public class OrderComfirmActivity$$ViewBinder<T extends OrderComfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.comfirm_lv, "field 'comfirmLv'");
    target.comfirmLv = finder.castView(view, R.id.comfirm_lv, "field 'comfirmLv'");
    view = finder.findRequiredView(source, R.id.confirm_invoice_tv, "field 'confirmInvoiceTv'");
    target.confirmInvoiceTv = finder.castView(view, R.id.confirm_invoice_tv, "field 'confirmInvoiceTv'");
    view = finder.findRequiredView(source, R.id.comfirm_total, "field 'comfirmTotal'");
    target.comfirmTotal = finder.castView(view, R.id.comfirm_total, "field 'comfirmTotal'");
    view = finder.findRequiredView(source, R.id.comfirm_service, "field 'comfirmService'");
    target.comfirmService = finder.castView(view, R.id.comfirm_service, "field 'comfirmService'");
    // The description names the method rather than a field, so an error for a missing view points
    // at doOnClick.
    view = finder.findRequiredView(source, R.id.comfirm_invoice_layout, "method 'doOnClick'");
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier click
    // is still being handled, which guards against a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
    // The same debounced forwarding is used for the commit button; doOnClick tells the two apart
    // by view id.
    view = finder.findRequiredView(source, R.id.comfirm_commit, "method 'doOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.comfirmLv = null;
    target.confirmInvoiceTv = null;
    target.comfirmTotal = null;
    target.comfirmService = null;
  }
}

/*
 * Connects CheckBillFragment to its layout. bind looks up six views by id and stores them in the
 * fragment's fields, then puts click listeners on five layout ids that all forward to the one
 * doOnclick handler, which tells them apart by view id. unbind clears the stored view fields; the
 * click listeners stay attached to the views themselves.
 */
package com.norlano.scf.fragment.upim;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class CheckBillFragment$$ViewBinder<T extends CheckBillFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // source. A layout missing any of these ids therefore stops binding here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.cbill_lv, "field 'cbillLv'");
    target.cbillLv = finder.castView(view, R.id.cbill_lv, "field 'cbillLv'");
    view = finder.findRequiredView(source, R.id.ckbill_startdate_tv, "field 'ckbillStartdateTv'");
    target.ckbillStartdateTv = finder.castView(view, R.id.ckbill_startdate_tv, "field 'ckbillStartdateTv'");
    view = finder.findRequiredView(source, R.id.ckbill_starttime_tv, "field 'ckbillStarttimeTv'");
    target.ckbillStarttimeTv = finder.castView(view, R.id.ckbill_starttime_tv, "field 'ckbillStarttimeTv'");
    view = finder.findRequiredView(source, R.id.ckbill_enddate_tv, "field 'ckbillEnddateTv'");
    target.ckbillEnddateTv = finder.castView(view, R.id.ckbill_enddate_tv, "field 'ckbillEnddateTv'");
    view = finder.findRequiredView(source, R.id.ckbill_endtime_tv, "field 'ckbillEndtimeTv'");
    target.ckbillEndtimeTv = finder.castView(view, R.id.ckbill_endtime_tv, "field 'ckbillEndtimeTv'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.ckbill_startdate_layout, "method 'doOnclick'");
    // The debouncing listener ignores further clicks until the main thread's next pass, so a quick
    // double tap on a row opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ckbill_starttime_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ckbill_enddate_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ckbill_endtime_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ckbill_serach_comfirm, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Only the view fields are reset here. The fragment's response callbacks check loadLayout for
   * null, which is what makes a network reply that arrives after unbind do nothing.
   */
  @Override public void unbind(T target) {
    target.cbillLv = null;
    target.ckbillStartdateTv = null;
    target.ckbillStarttimeTv = null;
    target.ckbillEnddateTv = null;
    target.ckbillEndtimeTv = null;
    target.loadLayout = null;
  }
}

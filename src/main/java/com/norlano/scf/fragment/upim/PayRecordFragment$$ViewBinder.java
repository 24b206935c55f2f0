/*
 * Connects a pay-record fragment to its layout. Each required view is looked up by id and cast
 * into the matching field on the target. Three layout ids are routed to the target's single
 * doOnclick handler through debouncing listeners. unbind clears the six view fields so the
 * fragment keeps no view references once its view is gone.
 */
package com.norlano.scf.fragment.upim;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class PayRecordFragment$$ViewBinder<T extends PayRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding if the id is absent, and the quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list field is filled from the swipe_target id rather than an id named after the list, so
    // the layout's scrolling child and this ListView are the same view.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'precordLv'");
    target.precordLv = finder.castView(view, R.id.swipe_target, "field 'precordLv'");
    view = finder.findRequiredView(source, R.id.precord_startdate_tv, "field 'precordStartdateTv'");
    target.precordStartdateTv = finder.castView(view, R.id.precord_startdate_tv, "field 'precordStartdateTv'");
    view = finder.findRequiredView(source, R.id.precord_enddate_tv, "field 'precordEnddateTv'");
    target.precordEnddateTv = finder.castView(view, R.id.precord_enddate_tv, "field 'precordEnddateTv'");
    view = finder.findRequiredView(source, R.id.precord_total_tv, "field 'precordTotalTv'");
    target.precordTotalTv = finder.castView(view, R.id.precord_total_tv, "field 'precordTotalTv'");
    // Each click binding uses findRequiredView, so a missing layout id fails here rather than on
    // click; all three pass the clicked view on, and doOnclick switches on its id.
    view = finder.findRequiredView(source, R.id.precord_startdate_layout, "method 'doOnclick'");
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has been handled on the main thread, so a double tap opens one dialog or sends one
    // search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.precord_enddate_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.precord_search_comfirm, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay set on the views.
   */
  @Override public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.precordLv = null;
    target.precordStartdateTv = null;
    target.precordEnddateTv = null;
    target.precordTotalTv = null;
  }
}

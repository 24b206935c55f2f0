/*
 * Looks up each view of the customer list screen by resource id, assigns it to the matching field
 * on the target, and attaches click handlers that forward to target.doOnclick; unbind nulls the
 * same fields. bind must run before the target touches any bound field. Every lookup is required,
 * so a layout that lacks one of these ids fails during bind instead of leaving a null field. Four
 * views, the time layout and the three tab labels, share one handler, and doOnclick tells them
 * apart by view id.
 */
package com.norlano.scf.activity.upim;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;

public class UpimCustomerActivity$$ViewBinder<T extends com.norlano.scf.activity.upim.UpimCustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the typed field on the target keeps each
    // reference.
    View view;
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field in that error.
    view = (View) finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    // castView checks the view against the field's type and reports the same description on a
    // mismatch.
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = (View) finder.findRequiredView(source, R.id.cdetail_time_layout, "field 'cdetailTimeLayout' and method 'doOnclick'");
    target.cdetailTimeLayout = (LinearLayout) finder.castView(view, R.id.cdetail_time_layout, "field 'cdetailTimeLayout'");
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the current one, so a quick double tap runs doOnclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cdetail_today_tv, "field 'cdetailTodayTv' and method 'doOnclick'");
    target.cdetailTodayTv = (TextView) finder.castView(view, R.id.cdetail_today_tv, "field 'cdetailTodayTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cdetail_week_tv, "field 'cdetailWeekTv' and method 'doOnclick'");
    target.cdetailWeekTv = (TextView) finder.castView(view, R.id.cdetail_week_tv, "field 'cdetailWeekTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.cdetail_month_tv, "field 'cdetailMonthTv' and method 'doOnclick'");
    target.cdetailMonthTv = (TextView) finder.castView(view, R.id.cdetail_month_tv, "field 'cdetailMonthTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    // The label, arrow and counters below get fields only; they take no clicks.
    view = (View) finder.findRequiredView(source, R.id.cdetail_time_tv, "field 'cdetailTimeTv'");
    target.cdetailTimeTv = (TextView) finder.castView(view, R.id.cdetail_time_tv, "field 'cdetailTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.cdetail_time_img, "field 'cdetailTimeImg'");
    target.cdetailTimeImg = (ImageView) finder.castView(view, R.id.cdetail_time_img, "field 'cdetailTimeImg'");
    view = (View) finder.findRequiredView(source, R.id.cdetail_total_tv, "field 'cdetailTotalTv'");
    target.cdetailTotalTv = (TextView) finder.castView(view, R.id.cdetail_total_tv, "field 'cdetailTotalTv'");
    view = (View) finder.findRequiredView(source, R.id.cdetail_new_tv, "field 'cdetailNewTv'");
    target.cdetailNewTv = (TextView) finder.castView(view, R.id.cdetail_new_tv, "field 'cdetailNewTv'");
    view = (View) finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list is found under swipe_target, the id SwipeToLoadLayout uses for its scrolling child,
    // and is stored as customerLv.
    view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'customerLv'");
    target.customerLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'customerLv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set so the target stops referencing the views; the click
    // listeners stay attached to the views themselves.
    target.selfTitleBar = null;
    target.cdetailTimeLayout = null;
    target.cdetailTodayTv = null;
    target.cdetailWeekTv = null;
    target.cdetailMonthTv = null;
    target.cdetailTimeTv = null;
    target.cdetailTimeImg = null;
    target.cdetailTotalTv = null;
    target.cdetailNewTv = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.customerLv = null;
  }
}

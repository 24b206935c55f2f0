/*
 * Binds UpimSearchOrderActivity's views. Seven fields are found by id, cast and stored on the
 * target. The start-date layout, end-date layout and search button are looked up only to attach
 * click listeners, and all three call doOnclick with the clicked view. findRequiredView fails with
 * the quoted description when an id is absent. unbind clears the seven fields but leaves the click
 * listeners in place.
 */
package com.norlano.scf.activity.upim;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;

public class UpimSearchOrderActivity$$ViewBinder<T extends UpimSearchOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list comes from swipe_target, the id SwipeToLoadLayout expects for its scrolling child.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'orderLv'");
    target.orderLv = finder.castView(view, R.id.swipe_target, "field 'orderLv'");
    view = finder.findRequiredView(source, R.id.uporder_search_input, "field 'uporderSearchInput'");
    target.uporderSearchInput = finder.castView(view, R.id.uporder_search_input, "field 'uporderSearchInput'");
    view = finder.findRequiredView(source, R.id.uporder_startdate_tv, "field 'uporderStartdateTv'");
    target.uporderStartdateTv = finder.castView(view, R.id.uporder_startdate_tv, "field 'uporderStartdateTv'");
    view = finder.findRequiredView(source, R.id.uporder_enddate_tv, "field 'uporderEnddateTv'");
    target.uporderEnddateTv = finder.castView(view, R.id.uporder_enddate_tv, "field 'uporderEnddateTv'");
    view = finder.findRequiredView(source, R.id.uporder_startdate_layout, "method 'doOnclick'");
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a quick
    // double tap does not open two date dialogs or send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uporder_enddate_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.uporder_search_comfirm, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled. The three views keep their listeners, which still refer to the
    // target.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.orderLv = null;
    target.uporderSearchInput = null;
    target.uporderStartdateTv = null;
    target.uporderEnddateTv = null;
  }
}

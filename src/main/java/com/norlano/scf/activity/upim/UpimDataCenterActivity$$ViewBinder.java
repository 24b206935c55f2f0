/*
 * Implements ButterKnife's view binder for UpimDataCenterActivity. bind looks up each required
 * view by resource id in the source, casts it to the type of the matching activity field and
 * stores it there. It then hangs debounced click listeners on three more views, and each of those
 * listeners forwards to the same doOnclick method. unbind clears the thirteen view fields again,
 * while the click listeners stay attached to their views.
 */
package com.norlano.scf.activity.upim;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class UpimDataCenterActivity$$ViewBinder<T extends UpimDataCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: the description string names the field or method that ButterKnife
   * reports when a view with that id is absent from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only held long enough to be
    // stored in a field or given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    // castView converts the found view to the declared type of the field, such as TitleBarView or
    // LoadingLayout, and uses the same description if the cast fails.
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.datac_startdate_tv, "field 'datacStartdateTv'");
    target.datacStartdateTv = finder.castView(view, R.id.datac_startdate_tv, "field 'datacStartdateTv'");
    view = finder.findRequiredView(source, R.id.datac_enddate_tv, "field 'datacEnddateTv'");
    target.datacEnddateTv = finder.castView(view, R.id.datac_enddate_tv, "field 'datacEnddateTv'");
    view = finder.findRequiredView(source, R.id.datac_comsume_total, "field 'datacComsumeTotal'");
    target.datacComsumeTotal = finder.castView(view, R.id.datac_comsume_total, "field 'datacComsumeTotal'");
    view = finder.findRequiredView(source, R.id.datac_comsume_count, "field 'datacComsumeCount'");
    target.datacComsumeCount = finder.castView(view, R.id.datac_comsume_count, "field 'datacComsumeCount'");
    view = finder.findRequiredView(source, R.id.datac_comsume_avg, "field 'datacComsumeAvg'");
    target.datacComsumeAvg = finder.castView(view, R.id.datac_comsume_avg, "field 'datacComsumeAvg'");
    view = finder.findRequiredView(source, R.id.datac_comsume_avgcount, "field 'datacComsumeAvgcount'");
    target.datacComsumeAvgcount = finder.castView(view, R.id.datac_comsume_avgcount, "field 'datacComsumeAvgcount'");
    view = finder.findRequiredView(source, R.id.datac_comsume_grid, "field 'datacComsumeGrid'");
    target.datacComsumeGrid = finder.castView(view, R.id.datac_comsume_grid, "field 'datacComsumeGrid'");
    view = finder.findRequiredView(source, R.id.datac_area1, "field 'datacArea1'");
    target.datacArea1 = finder.castView(view, R.id.datac_area1, "field 'datacArea1'");
    view = finder.findRequiredView(source, R.id.datac_area2, "field 'datacArea2'");
    target.datacArea2 = finder.castView(view, R.id.datac_area2, "field 'datacArea2'");
    view = finder.findRequiredView(source, R.id.formload_layout, "field 'formloadLayout'");
    target.formloadLayout = finder.castView(view, R.id.formload_layout, "field 'formloadLayout'");
    view = finder.findRequiredView(source, R.id.area1load_layout, "field 'area1loadLayout'");
    target.area1loadLayout = finder.castView(view, R.id.area1load_layout, "field 'area1loadLayout'");
    view = finder.findRequiredView(source, R.id.area2load_layout, "field 'area2loadLayout'");
    target.area2loadLayout = finder.castView(view, R.id.area2load_layout, "field 'area2loadLayout'");
    // The three click views are not kept in fields; only their listeners refer to the activity.
    view = finder.findRequiredView(source, R.id.datac_startdate_layout, "method 'doOnclick'");
    // DebouncingOnClickListener collapses rapid repeated clicks, so one tap cannot open two date
    // dialogs or start the requests twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed along so doOnclick can switch on its id to tell the start
        // row, the end row and the confirm view apart.
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.datac_enddate_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.datac_search_comfirm, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind filled. The activity's callbacks check some of these fields
   * for null to drop responses that arrive after this runs.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.datacStartdateTv = null;
    target.datacEnddateTv = null;
    target.datacComsumeTotal = null;
    target.datacComsumeCount = null;
    target.datacComsumeAvg = null;
    target.datacComsumeAvgcount = null;
    target.datacComsumeGrid = null;
    target.datacArea1 = null;
    target.datacArea2 = null;
    target.formloadLayout = null;
    target.area1loadLayout = null;
    target.area2loadLayout = null;
  }
}

/*
 * Connects each view field of UpimGBSearchActivity to its view in the layout and routes clicks on
 * the search confirm button to the activity's doOnClick. bind looks up each view by id and casts
 * it to the field's type before assigning it. The confirm button is never stored in a field; it
 * only receives a listener. unbind sets the same five fields back to null.
 */
package com.norlano.scf.activity.upim;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;

public class UpimGBSearchActivity$$ViewBinder<T extends com.norlano.scf.activity.upim.UpimGBSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'orderLv'");
    target.orderLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'orderLv'");
    view = finder.findRequiredView(source, R.id.gbs_search_input, "field 'gbsSearchInput'");
    target.gbsSearchInput = (EditText) finder.castView(view, R.id.gbs_search_input, "field 'gbsSearchInput'");
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps on
    // confirm does not fire several page-1 searches at once.
    view = finder.findRequiredView(source, R.id.gbs_search_comfirm, "method 'doOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.doOnClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // After these fields are cleared, the activity's network callbacks skip their UI work through
    // their own null checks on loadLayout and swipeToLoadLayout.
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.orderLv = null;
    target.gbsSearchInput = null;
  }
}

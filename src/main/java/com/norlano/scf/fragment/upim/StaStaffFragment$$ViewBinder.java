/*
 * Binds StaStaffFragment's three view fields by layout id and routes clicks on the upimstaff_new
 * view to doOnclick through a debouncing listener. unbind then clears the same three fields.
 */
package com.norlano.scf.fragment.upim;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class StaStaffFragment$$ViewBinder<T extends StaStaffFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent from the inflated layout, so the
    // layout must contain all four ids used here.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'staffLv'");
    target.staffLv = (ListView) finder.castView(view, R.id.swipe_target, "field 'staffLv'");
    view = finder.findRequiredView(source, R.id.upimstaff_new, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Nulling these lets the fragment's null checks on loadLayout and swipeToLoadLayout skip UI
    // work in request callbacks that arrive after unbinding.
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.staffLv = null;
  }
}

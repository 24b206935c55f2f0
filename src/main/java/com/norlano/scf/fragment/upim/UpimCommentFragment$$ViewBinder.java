/*
 * Wires three views of the comment fragment's layout into its fields and later drops them. bind
 * must run before the fragment touches those fields, and unbind sets all three back to null.
 */
package com.norlano.scf.fragment.upim;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class UpimCommentFragment$$ViewBinder<T extends com.norlano.scf.fragment.upim.UpimCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails here instead of
    // leaving a null field. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'comLv'");
    target.comLv = finder.castView(view, R.id.swipe_target, "field 'comLv'");
  }

  @Override public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.comLv = null;
  }
}

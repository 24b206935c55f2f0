/*
 * Binds the load layout, the swipe container and its list to a GroupBuyUserFragment, and clears
 * them on unbind. findRequiredView fails if any of the three ids is missing from the layout.
 */
package com.norlano.scf.fragment.upim;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class GroupBuyUserFragment$$ViewBinder<T extends GroupBuyUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The ListView has to use the id swipe_target, which SwipeToLoadLayout expects for its
    // scrolling child.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'orderLv'");
    target.orderLv = finder.castView(view, R.id.swipe_target, "field 'orderLv'");
  }

  @Override public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.orderLv = null;
  }
}

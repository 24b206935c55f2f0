/*
 * Connects ShopCartFragment to its layout views: each required view is looked up by id in source,
 * cast to the field's type and stored on the target, in declaration order. The checkout button
 * also gets a click listener that forwards to the fragment's doOnclick. unbind reverses bind by
 * clearing the same fields, so the fragment no longer refers to views after its view is torn down.
 */
package com.norlano.scf.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class ShopCartFragment$$ViewBinder<T extends ShopCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, using the quoted description in its
    // error message, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.shopcart_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.shopcart_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'cartLv'");
    target.cartLv = finder.castView(view, R.id.swipe_target, "field 'cartLv'");
    view = finder.findRequiredView(source, R.id.shopcart_allcheck, "field 'shopcartAllcheck'");
    target.shopcartAllcheck = finder.castView(view, R.id.shopcart_allcheck, "field 'shopcartAllcheck'");
    view = finder.findRequiredView(source, R.id.shopcart_total, "field 'shopcartTotal'");
    target.shopcartTotal = finder.castView(view, R.id.shopcart_total, "field 'shopcartTotal'");
    view = finder.findRequiredView(source, R.id.shopcart_commit, "field 'shopcartCommit' and method 'doOnclick'");
    target.shopcartCommit = finder.castView(view, R.id.shopcart_commit, "field 'shopcartCommit'");
    // The listener goes on the same view that was just stored in shopcartCommit; the debouncing
    // base class collapses rapid repeat taps into one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopcart_service, "field 'shopcartService'");
    target.shopcartService = finder.castView(view, R.id.shopcart_service, "field 'shopcartService'");
  }

  /**
   * Clears each of the eight fields that bind set, and no others.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.cartLv = null;
    target.shopcartAllcheck = null;
    target.shopcartTotal = null;
    target.shopcartCommit = null;
    target.shopcartService = null;
  }
}

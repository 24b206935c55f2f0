/*
 * Connects the three view fields of a NewsPagerFragment to views in the inflated layout. bind
 * looks up each required id and casts the view to the field's type. unbind sets the same fields
 * back to null, which is why the fragment checks newsLv, loadLayout and swipeToLoadLayout for null
 * before using them later.
 */
package com.norlano.scf.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;

public class NewsPagerFragment$$ViewBinder<T extends NewsPagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports by field name if the id is absent.
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'newsLv'");
    target.newsLv = finder.castView(view, R.id.swipe_target, "field 'newsLv'");
  }

  @Override
  public void unbind(T target) {
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.newsLv = null;
  }
}

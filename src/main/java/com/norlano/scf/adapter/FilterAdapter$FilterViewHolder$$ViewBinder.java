/*
 * Attaches a FilterAdapter row holder's title text and tag layout. bind looks each one up by
 * resource id in the source view, casts it and stores it in the holder, and unbind clears both
 * fields.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.flowlayout.TagFlowLayout;

public class FilterAdapter$FilterViewHolder$$ViewBinder<T extends FilterAdapter.FilterViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filter_title, "field 'filterTitle'");
    target.filterTitle = finder.castView(view, R.id.filter_title, "field 'filterTitle'");
    view = finder.findRequiredView(source, R.id.filter_tag, "field 'filterTag'");
    target.filterTag = finder.castView(view, R.id.filter_tag, "field 'filterTag'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row's views.
    target.filterTitle = null;
    target.filterTag = null;
  }
}

/*
 * Copies the content, tag and date TextViews of one message row into an UpimMessageAdapter holder,
 * and nulls them again in unbind.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimMessageAdapter$UpimActivityViewHolder$$ViewBinder<T extends UpimMessageAdapter.UpimActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required, so a row layout that lacks one makes the lookup fail and name the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.utext_content, "field 'utextContent'");
    target.utextContent = finder.castView(view, R.id.utext_content, "field 'utextContent'");
    view = finder.findRequiredView(source, R.id.utext_tag, "field 'utextTag'");
    target.utextTag = finder.castView(view, R.id.utext_tag, "field 'utextTag'");
    view = finder.findRequiredView(source, R.id.utext_date, "field 'utextDate'");
    target.utextDate = finder.castView(view, R.id.utext_date, "field 'utextDate'");
  }

  @Override public void unbind(T target) {
    target.utextContent = null;
    target.utextTag = null;
    target.utextDate = null;
  }
}

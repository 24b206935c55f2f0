/*
 * Binds UpimActivityViewHolder's content, tag and date TextViews to the matching ids in an
 * announcement row, and unbind sets them back to null. ButterKnife runs bind from the holder's
 * constructor, and binding fails with the field name if an id is missing.
 */
package com.norlano.scf.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimActivityAdapter$UpimActivityViewHolder$$ViewBinder<T extends UpimActivityAdapter.UpimActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, a required lookup by id is followed by a cast to the field's TextView type.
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

  /**
   * Clears the three references so the holder stops keeping the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.utextContent = null;
    target.utextTag = null;
    target.utextDate = null;
  }
}

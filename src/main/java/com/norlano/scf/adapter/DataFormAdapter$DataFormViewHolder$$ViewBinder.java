/*
 * Binds the datacFtitle and datacFcount text views of a DataFormAdapter row holder by id, failing
 * if the row layout lacks either. unbind nulls both fields so the holder stops referencing the
 * views.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class DataFormAdapter$DataFormViewHolder$$ViewBinder<T extends DataFormAdapter.DataFormViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.datac_ftitle, "field 'datacFtitle'");
    target.datacFtitle = finder.castView(view, R.id.datac_ftitle, "field 'datacFtitle'");
    view = finder.findRequiredView(source, R.id.datac_fcount, "field 'datacFcount'");
    target.datacFcount = finder.castView(view, R.id.datac_fcount, "field 'datacFcount'");
  }

  @Override public void unbind(T target) {
    target.datacFtitle = null;
    target.datacFcount = null;
  }
}

/*
 * Binds UpimReplyActivity's title bar and reply input. bind finds each view by id in the source,
 * casts it and stores it on the target, and fails with the quoted field name if the id is absent.
 * unbind sets both fields back to null.
 */
package com.norlano.scf.activity.upim;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class UpimReplyActivity$$ViewBinder<T extends UpimReplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.upim_reply_input, "field 'upimReplyInput'");
    target.upimReplyInput = finder.castView(view, R.id.upim_reply_input, "field 'upimReplyInput'");
  }

  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.upimReplyInput = null;
  }
}

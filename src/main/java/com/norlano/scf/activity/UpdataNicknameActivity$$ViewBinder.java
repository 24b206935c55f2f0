/*
 * Connects UpdataNicknameActivity to its layout. bind finds the title bar and the nickname
 * EditText by id and assigns them to the activity's fields, and unbind sets both fields back to
 * null.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class UpdataNicknameActivity$$ViewBinder<T extends UpdataNicknameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing, so a layout
    // without either view fails at bind time.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.update_nickname, "field 'updateNickname'");
    target.updateNickname = finder.castView(view, R.id.update_nickname, "field 'updateNickname'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.updateNickname = null;
  }
}

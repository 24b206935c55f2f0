/*
 * Connects UserAccountActivity to its layout. The title bar, avatar, nickname and phone views are
 * assigned to fields. The avatar and the nickname row both get click listeners that call
 * doOnclick, which switches on the view id. unbind nulls the four fields.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class UserAccountActivity$$ViewBinder<T extends UserAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    // The avatar id is both a field and a click target, so this one lookup feeds the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.user_avatar, "field 'avatar' and method 'doOnclick'");
    target.avatar = finder.castView(view, R.id.user_avatar, "field 'avatar'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after
    // the first, so a fast double tap calls doOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_nikename, "field 'nikeName'");
    target.nikeName = finder.castView(view, R.id.set_nikename, "field 'nikeName'");
    view = finder.findRequiredView(source, R.id.set_pnum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.set_pnum, "field 'phoneNum'");
    // The nickname row has no field; it is looked up only so the click listener can be attached.
    view = finder.findRequiredView(source, R.id.set_nikename_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.avatar = null;
    target.nikeName = null;
    target.phoneNum = null;
  }
}

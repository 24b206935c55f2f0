/*
 * Connects the reset-password screen's views to a ForgetPsdActivity. bind looks up each required
 * view by id in the source, casts it into the target's fields, and sends clicks on the resend,
 * submit and not-received views to target.doOnclick. unbind clears the four stored view fields.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class ForgetPsdActivity$$ViewBinder<T extends ForgetPsdActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.forget_phone, "field 'et_phonenum'");
    target.et_phonenum = (EditText) finder.castView(view, R.id.forget_phone, "field 'et_phonenum'");
    view = finder.findRequiredView(source, R.id.forget_vocde, "field 'et_verifycode'");
    target.et_verifycode = (EditText) finder.castView(view, R.id.forget_vocde, "field 'et_verifycode'");
    // One lookup serves the resend view twice: it is stored in registerResend and also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.forget_resend, "field 'registerResend' and method 'doOnclick'");
    target.registerResend = (TextView) finder.castView(view, R.id.forget_resend, "field 'registerResend'");
    // DebouncingOnClickListener ignores rapid repeat taps, so one tap leads to a single doOnclick
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    // The submit and not-received views only get listeners and are never stored, which is why
    // unbind has no fields of theirs to clear.
    view = finder.findRequiredView(source, R.id.forget_btn, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_unreceive, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.et_phonenum = null;
    target.et_verifycode = null;
    target.registerResend = null;
  }
}

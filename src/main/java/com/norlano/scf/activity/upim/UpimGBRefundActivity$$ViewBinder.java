/*
 * Binds the refund screen's views and clicks into an UpimGBRefundActivity. bind looks up each
 * required view by id, casts it into the matching target field, and wires the resend-code and
 * confirm views to the activity's doOnclick. unbind nulls the same five fields so that the
 * released activity keeps no view references.
 */
package com.norlano.scf.activity.upim;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class UpimGBRefundActivity$$ViewBinder<T extends UpimGBRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the description string if the layout has
    // no view with this id, so each id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.gbr_phone_tv, "field 'gbrPhoneTv'");
    target.gbrPhoneTv = finder.castView(view, R.id.gbr_phone_tv, "field 'gbrPhoneTv'");
    view = finder.findRequiredView(source, R.id.gbr_vcode_input, "field 'et_verifycode'");
    target.et_verifycode = finder.castView(view, R.id.gbr_vcode_input, "field 'et_verifycode'");
    // This view is both stored as registerResend and made clickable, so the description names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.gbr_vcode_count, "field 'registerResend' and method 'doOnclick'");
    target.registerResend = finder.castView(view, R.id.gbr_vcode_count, "field 'registerResend'");
    // DebouncingOnClickListener suppresses rapid repeated taps before forwarding the view to
    // doOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gbr_money_input, "field 'gbrMoneyInput'");
    target.gbrMoneyInput = finder.castView(view, R.id.gbr_money_input, "field 'gbrMoneyInput'");
    // The confirm view is only wired to the click handler and is never stored on the target.
    view = finder.findRequiredView(source, R.id.gbr_search_comfirm, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay on the views.
    target.selfTitleBar = null;
    target.gbrPhoneTv = null;
    target.et_verifycode = null;
    target.registerResend = null;
    target.gbrMoneyInput = null;
  }
}

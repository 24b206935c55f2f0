/*
 * Connects the activity's layout views to its fields and its publish button to its click handler.
 * bind looks up each id in the source, casts it to the field's type and stores it on the target,
 * then wires the button. unbind clears the same five fields so the views are no longer held once
 * the screen is torn down.
 */
package com.norlano.scf.activity.upim;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.flowlayout.TagFlowLayout;

public class UpimDiscountNewActivity$$ViewBinder<T extends com.norlano.scf.activity.upim.UpimDiscountNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so every one of
    // these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.discountnew_money_edit, "field 'discountnewMoneyEdit'");
    target.discountnewMoneyEdit = (EditText) finder.castView(view, R.id.discountnew_money_edit, "field 'discountnewMoneyEdit'");
    view = finder.findRequiredView(source, R.id.discountnew_srange_edit, "field 'discountnewSrangeEdit'");
    target.discountnewSrangeEdit = (EditText) finder.castView(view, R.id.discountnew_srange_edit, "field 'discountnewSrangeEdit'");
    view = finder.findRequiredView(source, R.id.discountnew_erange_edit, "field 'discountnewErangeEdit'");
    target.discountnewErangeEdit = (EditText) finder.castView(view, R.id.discountnew_erange_edit, "field 'discountnewErangeEdit'");
    view = finder.findRequiredView(source, R.id.discountnew_flowlayout, "field 'flowLayout'");
    target.flowLayout = (TagFlowLayout) finder.castView(view, R.id.discountnew_flowlayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.discount_new, "method 'doOnclick'");
    // Clicks go through ButterKnife's debouncing listener, which ignores repeat clicks in quick
    // succession before forwarding to doOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listener set in bind stays on its view.
    target.selfTitleBar = null;
    target.discountnewMoneyEdit = null;
    target.discountnewSrangeEdit = null;
    target.discountnewErangeEdit = null;
    target.flowLayout = null;
  }
}

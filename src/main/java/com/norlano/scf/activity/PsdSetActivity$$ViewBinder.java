/*
 * Connects PsdSetActivity to its layout through ButterKnife. bind looks up the title bar and both
 * password fields by id, casts them into the activity's fields, and sends debounced clicks on the
 * reset button to doOnclick. unbind clears only the three field references.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class PsdSetActivity$$ViewBinder<T extends PsdSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, so the layout must contain every
    // id listed here.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.reset_psd1, "field 'resetPsd1'");
    target.resetPsd1 = finder.castView(view, R.id.reset_psd1, "field 'resetPsd1'");
    view = finder.findRequiredView(source, R.id.reset_psd2, "field 'resetPsd2'");
    target.resetPsd2 = finder.castView(view, R.id.reset_psd2, "field 'resetPsd2'");
    view = finder.findRequiredView(source, R.id.reset_btn, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doOnclick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.resetPsd1 = null;
    target.resetPsd2 = null;
  }
}

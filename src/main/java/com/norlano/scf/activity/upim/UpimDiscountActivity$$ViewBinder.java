/*
 * Binds the activity's views by resource id: bind finds each required view in source, casts it
 * into the matching field of target, and gives three of the views a debouncing click listener that
 * forwards to target.doOnclick. unbind only clears the seven view fields.
 */
package com.norlano.scf.activity.upim;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

/**
 * T must be the discount activity or a subclass, so bind can write its package-private view fields
 * directly.
 */
public class UpimDiscountActivity$$ViewBinder<T extends com.norlano.scf.activity.upim.UpimDiscountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every view bound here must exist in that layout.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'discLv'");
    target.discLv = finder.castView(view, R.id.swipe_target, "field 'discLv'");
    view = finder.findRequiredView(source, R.id.discount_type_tv, "field 'discountTypeTv'");
    target.discountTypeTv = finder.castView(view, R.id.discount_type_tv, "field 'discountTypeTv'");
    view = finder.findRequiredView(source, R.id.discount_type_img, "field 'discountTypeImg'");
    target.discountTypeImg = finder.castView(view, R.id.discount_type_img, "field 'discountTypeImg'");
    // This view is both stored in a field and wired to doOnclick, which is why its description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.discount_type_layout, "field 'discountTypeLayout' and method 'doOnclick'");
    target.discountTypeLayout = finder.castView(view, R.id.discount_type_layout, "field 'discountTypeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    // No field is kept for this view; it only gets the click listener.
    view = finder.findRequiredView(source, R.id.discount_about_layout, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discount_new, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay attached; only the fields become null, so code that checks
   * loadLayout or swipeToLoadLayout for null sees it after this runs.
   */
  @Override
  public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.discLv = null;
    target.discountTypeTv = null;
    target.discountTypeImg = null;
    target.discountTypeLayout = null;
  }
}

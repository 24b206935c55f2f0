/*
 * Connects an InvoiceActivity to its layout. bind looks up four views by resource id and stores
 * them in the target's fields, and unbind sets the same four fields back to null.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class InvoiceActivity$$ViewBinder<T extends InvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    // The list view is found under the swipe_target id but stored in invoiceLv. findRequiredView
    // fails with the quoted field description when a view is absent.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'invoiceLv'");
    target.invoiceLv = finder.castView(view, R.id.swipe_target, "field 'invoiceLv'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.swipeToLoadLayout = null;
    target.invoiceLv = null;
  }
}

/*
 * Connects the views of a SelfFragment's layout to its fields and its click handler. bind looks up
 * each required view in source by resource id, casts it to the field's type and stores it on the
 * target. It then gives six clickable ids a debouncing listener that forwards to target.doOnclick.
 * unbind clears the seven stored view fields but leaves the listeners attached to the views. bind
 * must run after the layout exists, since every lookup reads from source.
 */
package com.norlano.scf.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;

public class SelfFragment$$ViewBinder<T extends com.norlano.scf.fragment.SelfFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, both for the stored fields and for the
    // views that only get listeners.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.self_title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.self_title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.self_useravatar, "field 'selfUseravastar'");
    target.selfUseravastar = finder.castView(view, R.id.self_useravatar, "field 'selfUseravastar'");
    view = finder.findRequiredView(source, R.id.self_username, "field 'selfUsername'");
    target.selfUsername = finder.castView(view, R.id.self_username, "field 'selfUsername'");
    // castView has to produce the field's own type, so left_oilBar must be a LeftOilBarChart in
    // the layout; a mismatch is reported with the same description.
    view = finder.findRequiredView(source, R.id.left_oilBar, "field 'oilChart'");
    target.oilChart = finder.castView(view, R.id.left_oilBar, "field 'oilChart'");
    view = finder.findRequiredView(source, R.id.left_empty, "field 'leftEmpty'");
    target.leftEmpty = finder.castView(view, R.id.left_empty, "field 'leftEmpty'");
    view = finder.findRequiredView(source, R.id.self_msg_img, "field 'selfMsgImg'");
    target.selfMsgImg = finder.castView(view, R.id.self_msg_img, "field 'selfMsgImg'");
    view = finder.findRequiredView(source, R.id.self_msg_title, "field 'selfMsgTitle'");
    target.selfMsgTitle = finder.castView(view, R.id.self_msg_title, "field 'selfMsgTitle'");
    // The clickable views are not kept on the target; only their listener holds a reference to it.
    view = finder.findRequiredView(source, R.id.user_account, "method 'doOnclick'");
    // DebouncingOnClickListener ignores clicks that arrive too quickly after one it has just
    // handled, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method, which picks its action from the clicked view's
        // id.
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_setting, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_direct_order, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_help_center, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_msg_center, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_custom_center, "method 'doOnclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOnclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields stored in bind are cleared; the click listeners still point at the target
    // until the views themselves go away.
    target.titleLayout = null;
    target.selfUseravastar = null;
    target.selfUsername = null;
    target.oilChart = null;
    target.leftEmpty = null;
    target.selfMsgImg = null;
    target.selfMsgTitle = null;
  }
}

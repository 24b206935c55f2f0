/*
 * Connects the group-voucher publishing screen's views to UpimGroupNewActivity. bind finds each
 * required view by resource id, casts it to the field's type and stores it on the target. It then
 * puts a debouncing click listener on four layout ids, and each listener forwards the tapped view
 * to target.doOnclick, where the view id chooses the action. unbind clears the seven view fields.
 */
package com.norlano.scf.activity.upim;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;
import com.norlano.scf.view.UnscrollListView;
import com.norlano.scf.view.flowlayout.TagFlowLayout;

public class UpimGroupNewActivity$$ViewBinder<T extends UpimGroupNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView raises when the id
    // is not in the layout, so a missing view fails at bind time rather than later as a null
    // field.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.groupbuy_check_tv, "field 'groupbuyCheckTv'");
    target.groupbuyCheckTv = (TextView) finder.castView(view, R.id.groupbuy_check_tv, "field 'groupbuyCheckTv'");
    view = finder.findRequiredView(source, R.id.groupbuy_count_edit, "field 'groupbuyCountEdit'");
    target.groupbuyCountEdit = (EditText) finder.castView(view, R.id.groupbuy_count_edit, "field 'groupbuyCountEdit'");
    view = finder.findRequiredView(source, R.id.groupbuy_increase_img, "field 'groupbuyIncreaseImg'");
    target.groupbuyIncreaseImg = (ImageView) finder.castView(view, R.id.groupbuy_increase_img, "field 'groupbuyIncreaseImg'");
    view = finder.findRequiredView(source, R.id.groupbuy_cout_img, "field 'groupbuyCoutImg'");
    target.groupbuyCoutImg = (ImageView) finder.castView(view, R.id.groupbuy_cout_img, "field 'groupbuyCoutImg'");
    view = finder.findRequiredView(source, R.id.groupbuy_lv, "field 'groupbuyLv'");
    target.groupbuyLv = (UnscrollListView) finder.castView(view, R.id.groupbuy_lv, "field 'groupbuyLv'");
    view = finder.findRequiredView(source, R.id.groupbuy_flowlayout, "field 'flowLayout'");
    target.flowLayout = (TagFlowLayout) finder.castView(view, R.id.groupbuy_flowlayout, "field 'flowLayout'");
    // This view is looked up only to attach a click listener and is not kept in a field. The same
    // lookup-and-forward pattern repeats for the three layouts below.
    view = finder.findRequiredView(source, R.id.groupbuy_check_layout, "method 'doOnclick'");
    // DebouncingOnClickListener drops further clicks until it re-enables on the next main-thread
    // pass, so a fast double tap calls doOnclick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupbuy_increase_layout, "method 'doOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupbuy_count_layout, "method 'doOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupbuy_new, "method 'doOnclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.doOnclick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled here, so the activity stops holding these views after
    // unbinding.
    target.selfTitleBar = null;
    target.groupbuyCheckTv = null;
    target.groupbuyCountEdit = null;
    target.groupbuyIncreaseImg = null;
    target.groupbuyCoutImg = null;
    target.groupbuyLv = null;
    target.flowLayout = null;
  }
}

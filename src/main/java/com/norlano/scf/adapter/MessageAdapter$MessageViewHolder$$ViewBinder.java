/*
 * Fills the six view fields of a MessageAdapter.MessageViewHolder from a message row, and clears
 * them again. bind finds each required id in the row through the ButterKnife finder and casts the
 * view to the field's declared type: an image, three text views and two linear layouts. unbind
 * nulls the same fields.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class MessageAdapter$MessageViewHolder$$ViewBinder<T extends MessageAdapter.MessageViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name, so item_msg_layout must
    // declare all six ids.
    view = finder.findRequiredView(source, R.id.item_msg_date, "field 'itemMsgDate'");
    target.itemMsgDate = finder.castView(view, R.id.item_msg_date, "field 'itemMsgDate'");
    view = finder.findRequiredView(source, R.id.item_msg_img, "field 'itemMsgImg'");
    target.itemMsgImg = finder.castView(view, R.id.item_msg_img, "field 'itemMsgImg'");
    view = finder.findRequiredView(source, R.id.item_msg_title, "field 'itemMsgTitle'");
    target.itemMsgTitle = finder.castView(view, R.id.item_msg_title, "field 'itemMsgTitle'");
    view = finder.findRequiredView(source, R.id.item_msg_content, "field 'itemMsgContent'");
    target.itemMsgContent = finder.castView(view, R.id.item_msg_content, "field 'itemMsgContent'");
    view = finder.findRequiredView(source, R.id.item_msg_more, "field 'itemMsgMore'");
    target.itemMsgMore = finder.castView(view, R.id.item_msg_more, "field 'itemMsgMore'");
    view = finder.findRequiredView(source, R.id.item_msg_layout, "field 'itemMsgLayout'");
    target.itemMsgLayout = finder.castView(view, R.id.item_msg_layout, "field 'itemMsgLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields assigned in bind, so no view of the old row stays reachable
    // through the holder.
    target.itemMsgDate = null;
    target.itemMsgImg = null;
    target.itemMsgTitle = null;
    target.itemMsgContent = null;
    target.itemMsgMore = null;
    target.itemMsgLayout = null;
  }
}

/*
 * Copies the eight views of a UpimCommentAdapter row into its ViewHolder. bind finds each ID in
 * source and casts the view to the type of the field it fills, and unbind sets all eight fields
 * back to null.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.RatingBarView;

public class UpimCommentAdapter$ViewHolder$$ViewBinder<T extends UpimCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an ID is missing. castView fails the
    // same way when the found view is not of the cast type, so the layout must supply all eight
    // IDs with matching widget classes.
    view = finder.findRequiredView(source, R.id.upim_comment_layout, "field 'upimCommentLayout'");
    target.upimCommentLayout = (LinearLayout) finder.castView(view, R.id.upim_comment_layout, "field 'upimCommentLayout'");
    view = finder.findRequiredView(source, R.id.upim_comment_head, "field 'upimCommentHead'");
    target.upimCommentHead = (ImageView) finder.castView(view, R.id.upim_comment_head, "field 'upimCommentHead'");
    view = finder.findRequiredView(source, R.id.upim_comment_username, "field 'upimCommentUsername'");
    target.upimCommentUsername = (TextView) finder.castView(view, R.id.upim_comment_username, "field 'upimCommentUsername'");
    view = finder.findRequiredView(source, R.id.upim_comment_ratingbar, "field 'upimCommentRatingbar'");
    target.upimCommentRatingbar = (RatingBarView) finder.castView(view, R.id.upim_comment_ratingbar, "field 'upimCommentRatingbar'");
    view = finder.findRequiredView(source, R.id.upim_comment_text, "field 'upimCommentText'");
    target.upimCommentText = (TextView) finder.castView(view, R.id.upim_comment_text, "field 'upimCommentText'");
    view = finder.findRequiredView(source, R.id.upim_comment_time, "field 'upimCommentTime'");
    target.upimCommentTime = (TextView) finder.castView(view, R.id.upim_comment_time, "field 'upimCommentTime'");
    // The reply text and its enclosing LinearLayout are bound separately because
    // UpimCommentAdapter sets the text on one and toggles the visibility of the other.
    view = finder.findRequiredView(source, R.id.comment_reply_text, "field 'commentReplyText'");
    target.commentReplyText = (TextView) finder.castView(view, R.id.comment_reply_text, "field 'commentReplyText'");
    view = finder.findRequiredView(source, R.id.comment_reply, "field 'commentReply'");
    target.commentReply = (LinearLayout) finder.castView(view, R.id.comment_reply, "field 'commentReply'");
  }

  /**
   * After unbind the holder no longer references any view of the row.
   */
  @Override public void unbind(T target) {
    target.upimCommentLayout = null;
    target.upimCommentHead = null;
    target.upimCommentUsername = null;
    target.upimCommentRatingbar = null;
    target.upimCommentText = null;
    target.upimCommentTime = null;
    target.commentReplyText = null;
    target.commentReply = null;
  }
}

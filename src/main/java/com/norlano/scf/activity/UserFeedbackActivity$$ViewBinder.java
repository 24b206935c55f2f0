/*
 * Connects UserFeedbackActivity to its layout. bind finds the title bar and the feedback EditText
 * by id and assigns them to the activity's fields, and unbind sets both back to null.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class UserFeedbackActivity$$ViewBinder<T extends UserFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the layout, so
    // the failure shows up at bind time.
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.feedback_content, "field 'feedbackContent'");
  }

  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.feedbackContent = null;
  }
}

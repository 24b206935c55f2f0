/*
 * Connects RegisterActivity's annotated fields and its click handler to views in the layout. bind
 * looks up each id with findRequiredView, which fails when the view is absent. It casts each view
 * with castView to the field's type and stores it on the target. The resend, register, agreement
 * and no-SMS views each get a DebouncingOnClickListener that forwards to the one doOnclick, which
 * then branches on the view id. unbind clears the six view fields again.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    // view is reused for every lookup; the quoted string only labels the failure message for that
    // field.
    View view = (View)finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = (TitleBarView)finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = (View)finder.findRequiredView(source, R.id.register_phone, "field 'et_phonenum'");
    target.et_phonenum = (EditText)finder.castView(view, R.id.register_phone, "field 'et_phonenum'");
    view = (View)finder.findRequiredView(source, R.id.register_vocde, "field 'et_verifycode'");
    target.et_verifycode = (EditText)finder.castView(view, R.id.register_vocde, "field 'et_verifycode'");
    // The same view both fills registerResend and receives a click listener, so its message names
    // the field and the method together.
    view = (View)finder.findRequiredView(source, R.id.register_resend, "field 'registerResend' and method 'doOnclick'");
    target.registerResend = (TextView)finder.castView(view, R.id.register_resend, "field 'registerResend'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.doOnclick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.register_psd, "field 'et_registerpsd'");
    target.et_registerpsd = (EditText)finder.castView(view, R.id.register_psd, "field 'et_registerpsd'");
    view = (View)finder.findRequiredView(source, R.id.register_seepsd, "field 'registerSeepsd'");
    target.registerSeepsd = (CheckBox)finder.castView(view, R.id.register_seepsd, "field 'registerSeepsd'");
    ((View)finder.findRequiredView(source, R.id.register_btn, "method 'doOnclick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.doOnclick(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.register_agreement, "method 'doOnclick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.doOnclick(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.register_unreceive, "method 'doOnclick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.doOnclick(clickedView);
      }
    });
  }
  
  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target)
  {
    target.selfTitleBar = null;
    target.et_phonenum = null;
    target.et_verifycode = null;
    target.registerResend = null;
    target.et_registerpsd = null;
    target.registerSeepsd = null;
  }
}

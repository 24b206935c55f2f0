/*
 * Connects TestActivity's title bar field and click handler to the layout. bind finds and casts
 * selfTitleBar, then gives tus1, tus2 and tus3 each a DebouncingOnClickListener that forwards to
 * doOnclick. unbind clears only selfTitleBar; the listeners stay on their views.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;

public class TestActivity$$ViewBinder<T extends TestActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    // Lookup and cast happen in one expression; a missing or wrongly typed view fails here, with
    // the field name in the message.
    target.selfTitleBar = ((TitleBarView)finder.castView((View)finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'"), R.id.selfTitleBar, "field 'selfTitleBar'"));
    ((View)finder.findRequiredView(source, R.id.tus1, "method 'doOnclick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.doOnclick(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tus2, "method 'doOnclick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.doOnclick(clickedView);
      }
    });
    ((View)finder.findRequiredView(source, R.id.tus3, "method 'doOnclick'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.doOnclick(clickedView);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    target.selfTitleBar = null;
  }
}

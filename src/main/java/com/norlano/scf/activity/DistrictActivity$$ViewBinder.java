/*
 * Generated binding for DistrictActivity that finds the title bar, loading layout and district
 * list by id and assigns them to the activity's fields. bind fills them; unbind clears them again.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;

public class DistrictActivity$$ViewBinder<T extends DistrictActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id or a view of the wrong type makes the lookup or the cast fail at bind time, using
   * the quoted field name in its message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
    target.selfTitleBar = finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
    view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.load_layout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.districLv, "field 'districLv'");
    target.districLv = finder.castView(view, R.id.districLv, "field 'districLv'");
  }

  /**
   * Clears exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.selfTitleBar = null;
    target.loadLayout = null;
    target.districLv = null;
  }
}

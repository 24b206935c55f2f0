/*
 * Connects MainActivity's five bottom tab buttons, their RadioGroup and the cart badge to views in
 * the layout. bind looks up each view by resource id through the supplied finder, casts it to the
 * field's type and stores it on the target. The string passed with each id names the field, for
 * the finder's error message if a required view is missing or has the wrong type. unbind clears
 * the same seven fields.
 */
package com.norlano.scf.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class MainActivity$$ViewBinder<T extends com.norlano.scf.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_bottom_home, "field 'mainBottomHome'");
    target.mainBottomHome = finder.castView(view, R.id.main_bottom_home, "field 'mainBottomHome'");
    view = finder.findRequiredView(source, R.id.main_bottom_station, "field 'mainBottomStation'");
    target.mainBottomStation = finder.castView(view, R.id.main_bottom_station, "field 'mainBottomStation'");
    view = finder.findRequiredView(source, R.id.main_bottom_news, "field 'mainBottomNews'");
    target.mainBottomNews = finder.castView(view, R.id.main_bottom_news, "field 'mainBottomNews'");
    view = finder.findRequiredView(source, R.id.main_bottom_self, "field 'mainBottomSelf'");
    target.mainBottomSelf = finder.castView(view, R.id.main_bottom_self, "field 'mainBottomSelf'");
    view = finder.findRequiredView(source, R.id.main_bottom_cart, "field 'mainBottomCart'");
    target.mainBottomCart = finder.castView(view, R.id.main_bottom_cart, "field 'mainBottomCart'");
    view = finder.findRequiredView(source, R.id.main_bottom_group, "field 'mainBottomGroup'");
    target.mainBottomGroup = finder.castView(view, R.id.main_bottom_group, "field 'mainBottomGroup'");
    view = finder.findRequiredView(source, R.id.badge_cart, "field 'badgeCart'");
    target.badgeCart = finder.castView(view, R.id.badge_cart, "field 'badgeCart'");
  }

  /**
   * Sets back to null exactly the seven fields that bind assigned, so the target stops holding the
   * views until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mainBottomHome = null;
    target.mainBottomStation = null;
    target.mainBottomNews = null;
    target.mainBottomSelf = null;
    target.mainBottomCart = null;
    target.mainBottomGroup = null;
    target.badgeCart = null;
  }
}

/*
 * Wires SettingActivity to its inflated layout through ButterKnife. bind looks up the title bar
 * and the push switch and stores them in the activity's package-visible fields. It then gives
 * seven setting rows click listeners that all forward to the activity's doOnclick with the clicked
 * view. unbind clears only the two fields again; the click listeners stay on the views.
 */
package com.norlano.scf.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.TitleBarView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binder类
 */

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the inflated
        // layout, so each id here must exist in the activity's layout; castView likewise fails if
        // the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.set_sbtn, "field 'setSbtn'");
        target.setSbtn = (SwitchButton) finder.castView(view, R.id.set_sbtn, "field 'setSbtn'");
        view = finder.findRequiredView(source, R.id.set_cooperation, "method 'doOnclick'");
        // DebouncingOnClickListener shares one enabled flag across all its instances, so a second
        // quick tap on this or any other row is dropped until the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doOnclick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.set_update, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doOnclick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.set_suggest, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doOnclick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.set_clearcache, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doOnclick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.set_share, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doOnclick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.set_about, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doOnclick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.set_logout, "method 'doOnclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.doOnclick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the bound fields are released here; nothing is detached from the views themselves.
        target.selfTitleBar = null;
        target.setSbtn = null;
    }
}

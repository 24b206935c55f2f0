/*
 * Connects UpimStationDetailActivity's @Bind fields and its doOnclick handler to the views found
 * in a given source, the work ButterKnife.bind does for that activity. bind looks up each view by
 * id through the Finder, casts it to the field's type and stores it on the target, then attaches
 * click listeners to the two price-area ids. unbind clears the same fields again. The ids, field
 * names and cast types must stay in step with the annotations in the activity.
 */
package com.norlano.scf.activity.upim;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norlano.scf.R;
import com.norlano.scf.view.LoadingLayout;
import com.norlano.scf.view.TitleBarView;

public class UpimStationDetailActivity$$ViewBinder<T extends com.norlano.scf.activity.upim.UpimStationDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source and puts the quoted
        // description in its message, so every bound id must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.selfTitleBar, "field 'selfTitleBar'");
        target.selfTitleBar = (TitleBarView) finder.castView(view, R.id.selfTitleBar, "field 'selfTitleBar'");
        view = finder.findRequiredView(source, R.id.load_layout, "field 'loadLayout'");
        target.loadLayout = (LoadingLayout) finder.castView(view, R.id.load_layout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.station_hlv, "field 'stationHlv'");
        target.stationHlv = (RecyclerView) finder.castView(view, R.id.station_hlv, "field 'stationHlv'");
        view = finder.findRequiredView(source, R.id.station_grid, "field 'stationGrid'");
        target.stationGrid = (GridView) finder.castView(view, R.id.station_grid, "field 'stationGrid'");
        view = finder.findRequiredView(source, R.id.sdetail_comsume_total, "field 'sdetailComsumeTotal'");
        target.sdetailComsumeTotal = (TextView) finder.castView(view, R.id.sdetail_comsume_total, "field 'sdetailComsumeTotal'");
        view = finder.findRequiredView(source, R.id.sdetail_increase_total, "field 'sdetailIncreaseTotal'");
        target.sdetailIncreaseTotal = (TextView) finder.castView(view, R.id.sdetail_increase_total, "field 'sdetailIncreaseTotal'");
        view = finder.findRequiredView(source, R.id.sdetail_order_total, "field 'sdetailOrderTotal'");
        target.sdetailOrderTotal = (TextView) finder.castView(view, R.id.sdetail_order_total, "field 'sdetailOrderTotal'");
        view = finder.findRequiredView(source, R.id.sdetail_left_total, "field 'sdetailLeftTotal'");
        target.sdetailLeftTotal = (TextView) finder.castView(view, R.id.sdetail_left_total, "field 'sdetailLeftTotal'");
        // station_pricenull is both a field and a click target, so its description names both, and
        // the same view object receives the listener below.
        view = finder.findRequiredView(source, R.id.station_pricenull, "field 'stationPricenull' and method 'doOnclick'");
        target.stationPricenull = (LinearLayout) finder.castView(view, R.id.station_pricenull, "field 'stationPricenull'");
        // DebouncingOnClickListener drops rapid repeat clicks before it forwards the clicked view
        // to doOnclick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.doOnclick(p0);
                    }
                }
        );
        // station_price_layout has only a click binding and no field, so unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.station_price_layout, "method 'doOnclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.doOnclick(p0);
                    }
                }
        );

    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views; the activity's network callbacks check loadLayout
        // for null before they touch it.
        target.selfTitleBar = null;
        target.loadLayout = null;
        target.stationHlv = null;
        target.stationGrid = null;
        target.sdetailComsumeTotal = null;
        target.sdetailIncreaseTotal = null;
        target.sdetailOrderTotal = null;
        target.sdetailLeftTotal = null;
        target.stationPricenull = null;
    }
}

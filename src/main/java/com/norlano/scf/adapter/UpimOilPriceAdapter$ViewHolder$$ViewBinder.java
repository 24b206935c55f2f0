/*
 * Connects the four views of one oil price card to UpimOilPriceAdapter.ViewHolder, three TextViews
 * for the two prices and the oil name plus the LinearLayout that wraps them, and clears them again
 * on unbind.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimOilPriceAdapter$ViewHolder$$ViewBinder<T extends UpimOilPriceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    /**
     * Reached from ButterKnife.bind in the holder's constructor; a missing id or a view of another
     * type makes the finder fail with the quoted field name.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.igprice_uprice, "field 'igpriceUprice'");
        target.igpriceUprice = (TextView) finder.castView(view, R.id.igprice_uprice, "field 'igpriceUprice'");
        view = (View) finder.findRequiredView(source, R.id.igprice_oprice, "field 'igpriceOprice'");
        target.igpriceOprice = (TextView) finder.castView(view, R.id.igprice_oprice, "field 'igpriceOprice'");
        view = (View) finder.findRequiredView(source, R.id.igprice_type, "field 'igpriceType'");
        target.igpriceType = (TextView) finder.castView(view, R.id.igprice_type, "field 'igpriceType'");
        view = (View) finder.findRequiredView(source, R.id.igprice_layout, "field 'igpriceLayout'");
        target.igpriceLayout = (LinearLayout) finder.castView(view, R.id.igprice_layout, "field 'igpriceLayout'");
    }

    /**
     * Nulls each field bound above so the holder releases the card's views.
     */
    public void unbind(T target) {
        target.igpriceUprice = null;
        target.igpriceOprice = null;
        target.igpriceType = null;
        target.igpriceLayout = null;
    }
}

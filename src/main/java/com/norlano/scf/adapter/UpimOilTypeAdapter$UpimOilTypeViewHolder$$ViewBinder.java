/*
 * Connects the check icon and the oil name text of one oil type row to
 * UpimOilTypeAdapter.UpimOilTypeViewHolder, failing with the quoted field name if either id is
 * missing or of another type, and clears both fields on unbind.
 */
package com.norlano.scf.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norlano.scf.R;

public class UpimOilTypeAdapter$UpimOilTypeViewHolder$$ViewBinder<T extends UpimOilTypeAdapter.UpimOilTypeViewHolder> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.dlg_oiltype_img, "field 'dlgOiltypeImg'");
        target.dlgOiltypeImg = (ImageView) finder.castView(view, R.id.dlg_oiltype_img, "field 'dlgOiltypeImg'");
        view = (View) finder.findRequiredView(source, R.id.dlg_oiltype_tv, "field 'dlgOiltypeTv'");
        target.dlgOiltypeTv = (TextView) finder.castView(view, R.id.dlg_oiltype_tv, "field 'dlgOiltypeTv'");
    }

    public void unbind(T target) {
        target.dlgOiltypeImg = null;
        target.dlgOiltypeTv = null;
    }
}

/*
 * Lists oil types to choose from when adding an oil gun, each row showing a name and a selected or
 * unselected icon. getView reuses the holder kept in a recycled row's tag or inflates
 * item_oilgun_add and tags it with a new holder, then fills it from the UpimOilType at that
 * position.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimOilType;

import java.util.List;

/**
 * 功能: 添加加油枪 - 油类型
 */
public class UpimOilTypeAdapter extends BaseAdapter {

    private List<UpimOilType> oilTList;

    public UpimOilTypeAdapter(List<UpimOilType> oilTList) {
        this.oilTList = oilTList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not called.
        return oilTList != null ? oilTList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private UpimOilTypeViewHolder viewHolder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oilgun_add, parent, false);
            viewHolder = new UpimOilTypeViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UpimOilTypeViewHolder) convertView.getTag();
        }

        viewHolder.dlgOiltypeTv.setText(oilTList.get(position).getOilName() + "");

        // The icon follows each entry's own selected flag; both branches set an image so a
        // recycled row never keeps the icon of the row it showed before, and a changed flag
        // appears once the row is drawn again.
        if (oilTList.get(position).isSelect()) {
            viewHolder.dlgOiltypeImg.setImageResource(R.drawable.pay_type_select);
        } else {
            viewHolder.dlgOiltypeImg.setImageResource(R.drawable.pay_type_unselect);
        }

        return convertView;
    }

    class UpimOilTypeViewHolder {
        @Bind(R.id.dlg_oiltype_img)
        ImageView dlgOiltypeImg;
        @Bind(R.id.dlg_oiltype_tv)
        TextView dlgOiltypeTv;

        public UpimOilTypeViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

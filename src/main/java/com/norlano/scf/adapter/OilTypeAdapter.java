/*
 * Binds LeftOil items to rows of item_oiltype_layout, showing the oil name and the remaining
 * quantity between the labels 剩余 and 吨. Rows are recycled through an OilTypeViewHolder in the view
 * tag. Each bind overwrites both texts, so no value from a previous position remains.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.entity.LeftOil;

import java.util.List;

/**
 * 提油时选择油号的弹框列表：每行显示油号名称和剩余吨数。选中后由 PickOilActivity 读取同一位置的油品。
 */
public class OilTypeAdapter extends BaseAdapter {

    private List<LeftOil> oilList;
    private OilTypeViewHolder holder;
    /**
     * The item of the row being bound, reassigned on every getView call.
     */
    private LeftOil oil;

    public OilTypeAdapter(List<LeftOil> oilList) {
        this.oilList = oilList;
    }

    @Override
    public int getCount() {
        return oilList != null ? oilList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return oilList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oiltype_layout, parent, false);
            holder = new OilTypeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OilTypeViewHolder) convertView.getTag();
        }
        oil = oilList.get(position);
        holder.oilName.setText("" + oil.getName());
        // A remaining quantity of 12 is shown as 剩余12吨. The value is appended using Java's default
        // string conversion.
        holder.oilRemain.setText("剩余" + oil.getRemainQuantity() + "吨");
        return convertView;
    }

    class OilTypeViewHolder {
        TextView oilName;
        TextView oilRemain;

        public OilTypeViewHolder(View v) {
            oilName = (TextView) v.findViewById(R.id.item_oiltype_name);
            oilRemain = (TextView) v.findViewById(R.id.item_oiltype_remain);
        }
    }
}

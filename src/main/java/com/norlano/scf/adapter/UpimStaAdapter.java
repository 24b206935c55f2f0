package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimStationName;

import java.util.List;

/**
 * 团购券/优惠券适用油站的弹框列表，每行显示一个油站名称。
 */
public class UpimStaAdapter extends BaseAdapter {

    private List<UpimStationName> stationList;
    private UpimStaViewHolder holder;

    public UpimStaAdapter(List<UpimStationName> stationList) {
        this.stationList = stationList;
    }

    @Override
    public int getCount() {
        return stationList != null ? stationList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return stationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upimsta_layout, parent, false);
            holder = new UpimStaViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UpimStaViewHolder) convertView.getTag();
        }
        holder.staName.setText("" + stationList.get(position).getName());
        return convertView;
    }

    class UpimStaViewHolder {
        TextView staName;

        public UpimStaViewHolder(View v) {
            staName = (TextView) v.findViewById(R.id.item_upimsta_name);
        }
    }
}

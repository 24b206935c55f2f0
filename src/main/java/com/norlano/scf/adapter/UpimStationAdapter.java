/*
 * Shows one row per station with its name, consumed amount and order count. getView reuses a
 * returned row through the holder kept in its tag, or else inflates item_station_layout and binds
 * a new holder. It then writes the three texts from the station at that position.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimStation;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

public class UpimStationAdapter extends BaseAdapter{

    private List<UpimStation> stationList;
    private UpimStation station;
    private UpimStationViewHolder viewHolder;

    public UpimStationAdapter(List<UpimStation> stationList){
        this.stationList = stationList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return stationList!=null?stationList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(R.layout.item_station_layout, parent, false);
            viewHolder = new UpimStationViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UpimStationViewHolder) convertView.getTag();
        }

        station = stationList.get(position);
        viewHolder.istationName.setText(station.getStationName()+"");
        // The amount is formatted by DoubleUtils.getTwoPoint, and appending an empty string turns
        // that result into text whatever type the call returns.
        viewHolder.istationCmsumeTv.setText(DoubleUtils.getTwoPoint(station.getConsumeMoney())+"");
        // All three texts are set on each bind, so a recycled row shows nothing from its previous
        // station.
        viewHolder.istationCmsumeCount.setText(station.getOrders()+"");

        return convertView;
    }

    class UpimStationViewHolder {
        @Bind(R.id.istation_name)
        TextView istationName;
        @Bind(R.id.istation_cmsume_tv)
        TextView istationCmsumeTv;
        @Bind(R.id.istation_cmsume_count)
        TextView istationCmsumeCount;

        public UpimStationViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}

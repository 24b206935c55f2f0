/*
 * Feeds a ListView with the oils available for picking, one row per oil, showing its name and its
 * remaining quantity in tons. getView reuses recycled rows through a PickOilAdapterViewHolder
 * stored in the view tag. It hides the divider on the first row only, then fills the texts from
 * the list given to the constructor.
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
import com.norlano.scf.entity.LeftOil;

import java.util.List;

/**
 * @desc 选油
 */
public class PickOilAdapter extends BaseAdapter {
    private List<LeftOil> oilList;

    public PickOilAdapter(List<LeftOil> oilList) {
        this.oilList = oilList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return oilList != null ? oilList.size() : 0;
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
        // Inflation and holder creation happen only for a fresh row. A recycled row brings its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oiltable_layout, parent, false);
            holder = new PickOilAdapterViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PickOilAdapterViewHolder) convertView.getTag();
        }

        // The first row hides its divider so no line sits above the list. Both branches are needed
        // because a recycled row may arrive with its divider in either state.
        if (position == 0) {
            holder.oiltDivider.setVisibility(View.GONE);
        } else {
            holder.oiltDivider.setVisibility(View.VISIBLE);
        }

        // The oil and holder fields only hold the current row's state between here and the return.
        oil = oilList.get(position);

        holder.oiltTitle.setText("油品：" + oil.getName());
        // The remaining quantity is joined to the text as is, followed by the ton unit.
        holder.oiltMsg.setText("剩余：" + oil.getRemainQuantity() + "吨");
        return convertView;
    }

    /**
     * Reassigned on every getView call, so these fields describe only the row being drawn.
     */
    private PickOilAdapterViewHolder holder;
    private LeftOil oil;

    class PickOilAdapterViewHolder {
        @Bind(R.id.oilt_divider)
        View oiltDivider;
        @Bind(R.id.oilt_title)
        TextView oiltTitle;
        @Bind(R.id.oilt_msg)
        TextView oiltMsg;

        public PickOilAdapterViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

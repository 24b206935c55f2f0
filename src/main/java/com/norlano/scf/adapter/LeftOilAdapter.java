/*
 * Backs a list of depots: each row shows a depot's name, its logo, a bar chart of its oil entries,
 * and two text buttons that open further screens for that depot. getView inflates a row once,
 * stores a ViewHolder in the view's tag, and reuses that holder when the row is recycled. Each
 * button click puts the row's LeftOilItem into a Bundle as a Serializable under the key "Left" and
 * hands it to the activity's openActivity. The adapter keeps the caller's list reference, so
 * changes the caller makes to that list show after the next redraw.
 */
package com.norlano.scf.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.activity.LeftOilActivity;
import com.norlano.scf.activity.OilFlowActivity;
import com.norlano.scf.activity.PickOilActivity;
import com.norlano.scf.entity.LeftOil;
import com.norlano.scf.entity.LeftOilItem;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.view.OrderOilBarChart;
import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.List;

public class LeftOilAdapter extends BaseAdapter {

    /**
     * Points to whichever row getView handled last and is overwritten on every call, so the click
     * listeners do not read it; they capture the position instead.
     */
    private ViewHolder holder;
    private List<LeftOilItem> list;
    private LeftOilActivity activity;
    /**
     * Replaced with a new Bundle on each click, so extras from an earlier click never carry over.
     */
    private Bundle bundle;

    public LeftOilAdapter(List<LeftOilItem> list, LeftOilActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Needs a non-null list; an empty list gives an empty view.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if items before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated and bound; a recycled row already carries its holder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leftoil_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.myleftoilDepotname.setText(list.get(position).getDepotName());
        List<LeftOil> leftOils = list.get(position).getOilList();
        // The chart receives the depot's whole oil list, so each depot has its own chart data.
        holder.myleftoilChart.setDataSet(leftOils);
        // The logo path is appended to the image base URL; the same rect drawable shows while the
        // image loads and when loading fails.
        Glide.with(parent.getContext()).load(BaseUrl.url_img + list.get(position).getDepotLogo())
                .error(R.drawable.img_default_rect)
                .placeholder(R.drawable.img_default_rect).into(holder.myleftoilLogo);
        // Listeners are set again on every bind, so a recycled row opens the item at its new
        // position and not the one it was first built for.
        holder.myleftoilFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                // Both buttons use the same "Left" key, so the flow screen and the pick screen
                // receive the depot in the same slot.
                bundle.putSerializable("Left", (Serializable) list.get(position));
                activity.openActivity(OilFlowActivity.class, bundle);
            }
        });
        holder.myleftoilPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                bundle.putSerializable("Left", (Serializable) list.get(position));
                activity.openActivity(PickOilActivity.class, bundle);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.myleftoil_depotname)
        TextView myleftoilDepotname;
        @Bind(R.id.myleftoil_chart)
        OrderOilBarChart myleftoilChart;
        @Bind(R.id.myleftoil_logo)
        ImageView myleftoilLogo;
        @Bind(R.id.myleftoil_flow)
        TextView myleftoilFlow;
        @Bind(R.id.myleftoil_pick)
        TextView myleftoilPick;

        ViewHolder(View view) {
            // Fills the @Bind fields through the matching ViewBinder; the ids must exist in the
            // row view.
            ButterKnife.bind(this, view);
        }
    }
}

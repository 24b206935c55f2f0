/*
 * Shows each FunctionMode of a station detail screen as a cell with an image and a name, and
 * reports a click on a cell to UpimStationDetailActivity.selectGrid with that cell's position.
 * getView reuses cells through a ButterKnife-bound holder kept in the view's tag. The bind happens
 * once per inflated cell, and later calls only refresh the image, the text and the listener.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.activity.upim.UpimStationDetailActivity;
import com.norlano.scf.entity.FunctionMode;

import java.util.List;

/**
 * 加油站详情功能 Adapter
 */

public class GasFunctionAdapter extends BaseAdapter {
    private UpimStationDetailActivity mActivity;
    private List<FunctionMode> modeList;
    private GasFunctionViewHolder viewHolder;

    public GasFunctionAdapter(UpimStationDetailActivity activity, List<FunctionMode> modeList) {
        this.mActivity = activity;
        this.modeList = modeList;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return modeList != null ? modeList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stationfunc_layout, parent, false);
            viewHolder = new GasFunctionViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GasFunctionViewHolder) convertView.getTag();
        }
        // getDrawable's value is used as a drawable resource id here, since setImageResource takes
        // an int.
        viewHolder.igfuncImg.setImageResource(modeList.get(position).getDrawable());
        viewHolder.igfuncTv.setText("" + modeList.get(position).getName());
        // Each bind sets a new listener that replaces the one left from the cell's earlier
        // position, so a reused cell reports its current position. position is final so that the
        // listener can capture it.
        viewHolder.igfuncLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.selectGrid(position);
            }
        });
        return convertView;
    }

    class GasFunctionViewHolder {
        @Bind(R.id.igfunc_layout)
        LinearLayout igfuncLayout;
        @Bind(R.id.igfunc_img)
        ImageView igfuncImg;
        @Bind(R.id.igfunc_tv)
        TextView igfuncTv;

        public GasFunctionViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

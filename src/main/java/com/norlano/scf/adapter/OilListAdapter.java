/*
 * Produces ROW_COUNT rows from item_oillist_layout with no backing data. Each row's title is the
 * label plus its 1-based position, and its share button calls back into the owning
 * OilListActivity. Rows are recycled through an OilListViewHolder stored in the view tag.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.activity.OilListActivity;

/**
 * 我的提油单列表。OilListActivity 只传入自身，不提供数据，所以列表固定显示 ROW_COUNT 张提油单；
 * 每行的“分享”交给 OilListActivity.doShare 打开分享面板。
 */
public class OilListAdapter extends BaseAdapter {

    /**
     * 固定显示的提油单数量
     */
    private static final int ROW_COUNT = 3;

    /**
     * The owning screen, kept so that every row's share click can call its doShare.
     */
    private OilListActivity activity;
    private OilListViewHolder holder;

    public OilListAdapter(OilListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return ROW_COUNT;
    }

    @Override
    public Object getItem(int position) {
        // No data object stands behind a row, so callers get null here and must work from the
        // position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oillist_layout, parent, false);
            holder = new OilListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OilListViewHolder) convertView.getTag();
        }
        holder.title.setText("提油单 " + (position + 1));
        // A new listener is set on every bind and replaces the one a recycled row carried.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享提油单
                activity.doShare();
            }
        });
        return convertView;
    }

    class OilListViewHolder {
        TextView title;
        TextView share;

        public OilListViewHolder(View v) {
            title = (TextView) v.findViewById(R.id.item_oillist_title);
            share = (TextView) v.findViewById(R.id.item_oillist_share);
        }
    }
}

/*
 * Feeds a list view with group-buy offers, one row per UpimGroupOn. Each row gets a per-fuel
 * savings strip built at bind time, a joined station list and click handlers that call back into
 * UpimGroupBuyActivity. Rows are recycled through a holder kept in the view's tag. The viewHolder,
 * groupOn, sb, view, oilTv, saveTv, unitTv and mBundle fields are scratch state that getView or a
 * click overwrites. stationId is fixed at construction and sent with every detail request.
 */
package com.norlano.scf.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.activity.upim.UpimGroupBuyActivity;
import com.norlano.scf.activity.upim.UpimGroupBuyDetailActivity;
import com.norlano.scf.entity.UpimGroupOn;
import com.norlano.scf.entity.UpimOilSave;
import com.norlano.scf.entity.UpimStationName;
import com.norlano.scf.utils.StringUtils;

import java.util.List;

public class UpimGroupOnAdapter extends BaseAdapter {

    private List<UpimGroupOn> groupList;
    private UpimDiscountViewHolder viewHolder;
    private UpimGroupOn groupOn;
    private UpimGroupBuyActivity mActivity;
    private StringBuilder sb;
    private String stationId;
    private Bundle mBundle;

    private View view;
    private TextView oilTv, saveTv, unitTv;

    public UpimGroupOnAdapter(UpimGroupBuyActivity mActivity, List<UpimGroupOn> groupList, String stationId) {

        this.groupList = groupList;
        this.stationId = stationId;
        this.mActivity = mActivity;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so no rows are shown.
        return groupList != null ? groupList.size() : 0;
    }

    @Override
    public Object getItem(int i) {

        return null;
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        // The else-branch cast relies on every row from this adapter carrying an
        // UpimDiscountViewHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upimgroup_layout, viewGroup, false);
            viewHolder = new UpimDiscountViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UpimDiscountViewHolder) convertView.getTag();
        }

        // The savings strip of a recycled row still holds the children added for its previous
        // offer. It is emptied first, so entries from the earlier offer are not stacked under the
        // new ones.
        groupOn = groupList.get(position);
        // save layout
        viewHolder.grponSaveLayout.removeAllViews();
        //移除，在加上
        if (groupOn.getOilSaveList() != null) {
            for (UpimOilSave save : groupOn.getOilSaveList()) {
                // Only entries with a positive saving get a child view. A zero or negative saving
                // adds nothing, and an offer with none leaves the strip empty.
                if (save.getSaveMoney() > 0) {//优惠金额为0不显
                    // dynamic add view
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_groupon_persvae_layout, null);
                    oilTv = (TextView) view.findViewById(R.id.igrp_oil_tv);
                    saveTv = (TextView) view.findViewById(R.id.igrp_save_tv);
                    unitTv = (TextView) view.findViewById(R.id.igrp_save_unit);
                    oilTv.setText("" + save.getOilName());
                    saveTv.setText("" + save.getSaveMoney());
                    unitTv.setText(StringUtils.getLastUnit(save.getOilName()));
                    viewHolder.grponSaveLayout.addView(view, new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        // set data
        viewHolder.grponMoneyTv.setText("￥" + groupOn.getOilMoney());
        viewHolder.grponSoldTv.setText("" + groupOn.getNum());
        viewHolder.grponLeftTv.setText("" + groupOn.getRemainMoney());
        //拼接
        sb = new StringBuilder();
        sb.append("合作油站：");
        if (groupOn.getStationList() != null) {
            for (UpimStationName station : groupOn.getStationList()) {
                sb.append(station.getName() + "，");
            }
        }
        // The names are joined with full-width commas and the last character is dropped. Two
        // stations A and B give the prefix followed by "A，B". With no stations, the colon of the
        // prefix is the character removed.
        viewHolder.grponStationsTv.setText("" + sb.toString().substring(0, sb.toString().length() - 1));
        // set listener
        viewHolder.grponMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show more  station
                mActivity.showMoreStation(position);
            }
        });
        //set background
        if (groupOn.getType() == 1) {
            viewHolder.grponBottom.setBackgroundResource(R.drawable.voucher_blue_bottom);
        }  else {
            viewHolder.grponBottom.setBackgroundResource(R.drawable.voucher_gray_bottom);
        }
        //item click
        viewHolder.grponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mBundle = new Bundle();
                mBundle.putString("StationId", "" + stationId);
                mBundle.putString("VoucherId", "" + groupList.get(position).getVoucherId());
                mActivity.openActivity(UpimGroupBuyDetailActivity.class, mBundle);
            }
        });
        // 加油本
        viewHolder.grponLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                mActivity.showOffBook(position);
                return true;
            }
        });

        return convertView;
    }

    /**
     * The same holder is reused for every row. Its eight fields are filled through the matching
     * ViewBinder when the row is first inflated.
     */
    class UpimDiscountViewHolder {
        @Bind(R.id.grpon_layout)
        FrameLayout grponLayout;
        @Bind(R.id.grpon_save_layout)
        LinearLayout grponSaveLayout;
        @Bind(R.id.grpon_money_tv)
        TextView grponMoneyTv;
        @Bind(R.id.grpon_sold_tv)
        TextView grponSoldTv;
        @Bind(R.id.grpon_left_tv)
        TextView grponLeftTv;
        @Bind(R.id.grpon_stations_tv)
        TextView grponStationsTv;
        @Bind(R.id.grpon_more_layout)
        LinearLayout grponMoreLayout;
        @Bind(R.id.grpon_bottom)
        TextView grponBottom;

        public UpimDiscountViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

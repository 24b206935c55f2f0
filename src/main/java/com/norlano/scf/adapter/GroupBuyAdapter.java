/*
 * Builds one list row per group-buy offer for the filter screen. getView inflates or recycles a
 * row and fills it from the GroupBuy at that position: it loads the logo with Glide, shows the
 * promotion price next to the struck-through normal price, and shows progress, the sign-up count
 * and a countdown. The countdown and the expired state come from each item's deadline minus the
 * serverTime field, so setServerTime changes only rows drawn after the call. Tapping a row hands
 * that offer's id to the owning activity, which opens the detail screen.
 */
package com.norlano.scf.adapter;

import android.graphics.Paint;
import android.os.Bundle;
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
import com.norlano.scf.activity.GroupBuyDetialActivity;
import com.norlano.scf.activity.GroupBuyFilterActivity;
import com.norlano.scf.entity.GroupBuy;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.TimeCountUtils;
import com.norlano.scf.view.SpringProgressView;
import com.bumptech.glide.Glide;

import java.util.List;

public class GroupBuyAdapter extends BaseAdapter {
    /**
     * A single instance field that every getView call overwrites with the current row's holder, so
     * it is valid only while that call runs.
     */
    private GroupBuyViewHolder groupBuyHolder;
    /**
     * The item being drawn by the current getView call. Despite its name, it is just the list
     * entry at that position.
     */
    private GroupBuy groupBuyFilter;
    private List<GroupBuy> list;
    private GroupBuyFilterActivity activity;
    private Bundle bundle;
    /**
     * Treated as "now" when it is subtracted from each deadline, so it must use the same units as
     * GroupBuy.getDeadline.
     */
    private long serverTime;

    public GroupBuyAdapter(List<GroupBuy> list, GroupBuyFilterActivity activity, long serverTime) {
        this.list = list;
        this.activity = activity;
        this.serverTime = serverTime;
    }
    public long getServerTime() {
        return serverTime;
    }

    /**
     * Rows already on screen keep their old countdown until getView runs for them again.
     */
    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id does not follow its item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row carries its holder in its tag, which avoids a second inflate and bind; a
        // new row is inflated and tagged here.
        if (null == convertView){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_buy,parent,false);
            groupBuyHolder = new GroupBuyViewHolder(convertView);
            convertView.setTag(groupBuyHolder);
        }else {
            groupBuyHolder = (GroupBuyViewHolder) convertView.getTag();
        }
        groupBuyFilter = list.get(position);
        // The logo path is appended to BaseUrl.url_img. The same placeholder image is shown while
        // loading and on failure, so a recycled row does not flash the previous offer's logo.
        Glide.with(parent.getContext())
                .load(BaseUrl.url_img+ groupBuyFilter.getCompanyLogo())
                .placeholder(R.drawable.img_default_rect)
                .error(R.drawable.img_default_rect)
                .centerCrop()
                .into(groupBuyHolder.itemGroupBuyLogo);
        groupBuyHolder.itemGroupBuyCompanyname.setText(groupBuyFilter.getCompanyName()+"");
        groupBuyHolder.itemGroupBuyGroupname.setText(groupBuyFilter.getName()+" "+groupBuyFilter.getOilName());
        groupBuyHolder.itemGroupBuyGroupmoney.setText(groupBuyFilter.getCurrentPromotion()+"");
        groupBuyHolder.itemGroupBuyCommonmoney.getPaint().setAntiAlias(true);
        // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing,
        // which crosses out the normal price.
        groupBuyHolder.itemGroupBuyCommonmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        groupBuyHolder.itemGroupBuyCommonmoney.setText(groupBuyFilter.getPrice()+"元");
        // The saving is the normal price minus the current promotion price. For example, a price
        // of 8000 and a promotion of 7500 put 500 between 最低省 and 元/吨.
        groupBuyHolder.itemGroupBuySavamoney.setText("最低省"
                +(groupBuyFilter.getPrice()-groupBuyFilter.getCurrentPromotion())+"元/吨");
        groupBuyHolder.itemGroupBuyProgress.setTextCurrent(groupBuyFilter.getCurrentPurchase(),groupBuyFilter.getNextMax());
        groupBuyHolder.itemGroupBuyMaxcount.setText(groupBuyFilter.getNextMax()+"t");
        groupBuyHolder.itemGroupBuySignCount.setText("已有"+groupBuyFilter.getSignNumber()+"人报名");
        // The remaining time is passed on unclamped. With a deadline of 1000 and a serverTime of
        // 400, TimeCountUtils receives 600; past the deadline it receives a negative value.
        groupBuyHolder.itemGrbuyCouttime.setText(TimeCountUtils.getTimeFromInt(groupBuyFilter.getDeadline()-serverTime));

        // Both branches set both views, because a recycled row may still show the state of a
        // different offer.
        if(groupBuyFilter.getDeadline()-serverTime<=0){
            groupBuyHolder.item_group_buy_finish_mask.setVisibility(View.VISIBLE);
            groupBuyHolder.itemGrbuyDetial.setVisibility(View.GONE);
        } else {
            groupBuyHolder.item_group_buy_finish_mask.setVisibility(View.GONE);
            groupBuyHolder.itemGrbuyDetial.setVisibility(View.VISIBLE);
        }

        // This test uses <= like the one above. At exactly zero remaining, the mask is shown and
        // the button is hidden, and its label reads 查看详情.
        if(groupBuyFilter.getDeadline()-serverTime<=0){
            //已到期
            groupBuyHolder.itemGrbuyDetial.setText("查看详情");
        } else {
            groupBuyHolder.itemGrbuyDetial.setText("立即参团");
        }
        // The listener is replaced on every bind so that it captures this call's position. It
        // reads list.get(position) when the row is clicked, so it uses whatever item occupies that
        // index at that moment.
        groupBuyHolder.item_group_buy_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the offer under the key "GroupBuyId".
                bundle = new Bundle();
                bundle.putString("GroupBuyId",list.get(position).getId());
                activity.openActivity(GroupBuyDetialActivity.class,bundle);
            }
        });
        return convertView;


    }
    /**
     * Holds the row's views so that getView does not look them up again for each bind. The
     * ViewBinder class assigns these fields by their ids.
     */
    class GroupBuyViewHolder {
        @Bind(R.id.item_group_buy_logo)
        ImageView itemGroupBuyLogo;
        @Bind(R.id.item_group_buy_companyname)
        TextView itemGroupBuyCompanyname;
        @Bind(R.id.item_group_buy_groupname)
        TextView itemGroupBuyGroupname;
        @Bind(R.id.item_group_buy_groupmoney)
        TextView itemGroupBuyGroupmoney;
        @Bind(R.id.item_group_buy_commonmoney)
        TextView itemGroupBuyCommonmoney;
        @Bind(R.id.item_group_buy_savamoney)
        TextView itemGroupBuySavamoney;
        @Bind(R.id.item_group_buy_progress)
        SpringProgressView itemGroupBuyProgress;
        @Bind(R.id.item_group_buy_maxcount)
        TextView itemGroupBuyMaxcount;
        @Bind(R.id.item_group_buy_signCount)
        TextView itemGroupBuySignCount;
        @Bind(R.id.item_grbuy_detial)
        TextView itemGrbuyDetial;
        @Bind(R.id.item_grbuy_couttime)
        TextView itemGrbuyCouttime;
        @Bind(R.id.item_group_buy_all)
        LinearLayout item_group_buy_all;
        @Bind(R.id.item_group_buy_finish_mask)
        ImageView item_group_buy_finish_mask;

        public GroupBuyViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }

}

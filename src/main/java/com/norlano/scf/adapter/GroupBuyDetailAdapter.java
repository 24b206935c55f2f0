/*
 * Lists the participants of a group buy as rows in the detail screen. Each getView fills a
 * recycled or new row from the GroupBuyUser at that position: the order number and date, a status
 * label or a refund button, a circular avatar, and the nickname, phone, remaining balance and face
 * value. Only rows with order status 10 show the refund button, which starts the refund activity
 * with that participant's phone and voucher id and the station id given to the constructor.
 */
package com.norlano.scf.adapter;

import android.content.Intent;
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
import com.norlano.scf.activity.upim.UpimGBRefundActivity;
import com.norlano.scf.entity.GroupBuyUser;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.PendingUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GroupBuyDetailAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero rows, so getView is never asked for an item.
     */
    private List<GroupBuyUser> gbUserList;
    private GroupBuyDetailViewHolder viewHolder;
    private GroupBuyUser buyUser;
    private Bundle mBundle;
    private Intent intent;
    /**
     * Passed to every refund screen opened from this list, whatever the row.
     */
    private String stationId;

    public GroupBuyDetailAdapter(List<GroupBuyUser> gbUserList, String stationId){
        this.gbUserList = gbUserList;
        this.stationId = stationId;
    }

    @Override
    public int getCount() {
        return gbUserList != null ? gbUserList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Rows are always read straight from gbUserList, so this returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if(null == convertView){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gbdetail_layout,
                    parent,false);
            viewHolder = new GroupBuyDetailViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupBuyDetailViewHolder) convertView.getTag();
        }
        buyUser = gbUserList.get(position);
        // Only the first row hides its divider, so no separator appears above the top entry. The
        // else branch restores the divider on recycled rows.
        if(position == 0){
            viewHolder.gbdDivider.setVisibility(View.GONE);
        } else {
            viewHolder.gbdDivider.setVisibility(View.VISIBLE);
        }
        viewHolder.gbdOrderTv.setText("订单号：" + buyUser.getOrderId());
        viewHolder.gbdDateTv.setText("("
                + DateUtils.formatDate(buyUser.getBuyTime(),"yyyy-MM-dd") +")");
        // Status 10 shows the refund button instead of a status label. The other statuses map 100
        // to 已使用, 200 to 已过期 and 400 to 已退款, and any other code, such as 300, shows 待付款.
        if(buyUser.getOrderStatus() == 10){
            viewHolder.gbdRefundTv.setVisibility(View.VISIBLE);
            viewHolder.gbdUsedTv.setVisibility(View.GONE);
            viewHolder.gbdRefundTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mBundle = new Bundle();
                    // The "" + prefix turns a null value into the text "null" instead of storing a
                    // null extra.
                    mBundle.putString("Phone",""
                            + gbUserList.get(position).getPhone());
                    mBundle.putString("StationId",""+ stationId);
                    mBundle.putString("UserVoucherId", ""
                            + gbUserList.get(position).getUserVoucherId());
                    // The three extras travel in the intent to UpimGBRefundActivity. The context
                    // comes from the list's parent view, not from an activity field.
                    intent = new Intent(parent.getContext(), UpimGBRefundActivity.class);
                    intent.putExtras(mBundle);
                    PendingUtils.startActivity(parent.getContext(),intent);
                }
            });
        } else {
            viewHolder.gbdRefundTv.setVisibility(View.GONE);
            viewHolder.gbdUsedTv.setVisibility(View.VISIBLE);
            if(buyUser.getOrderStatus() == 100){
                viewHolder.gbdUsedTv.setText("已使用");
            } else if (buyUser.getOrderStatus() == 200) {
                viewHolder.gbdUsedTv.setText("已过期");
            } else if(buyUser.getOrderStatus() == 400){
                viewHolder.gbdUsedTv.setText("已退款");
            } else {
                viewHolder.gbdUsedTv.setText("待付款");
            }
        }
        // The avatar path is appended to BaseUrl.url_img and cropped to a circle. The default
        // avatar covers both loading and failure.
        Glide.with(parent.getContext())
                .load(BaseUrl.url_img + buyUser.getHeadUrl())
                .bitmapTransform(new CropCircleTransformation(parent.getContext()))
                .error(R.drawable.defalut_avastar)
                .placeholder(R.drawable.defalut_avastar)
                .into(viewHolder.gbdAvastarImg);
        viewHolder.gbdNameTv.setText("" + buyUser.getNickname());
        viewHolder.gbdPhoneTv.setText(""+buyUser.getPhone());
        // Balance and face value both pass through DoubleUtils.getTwoPoint, and only the face
        // value gets the 面值：￥ prefix.
        viewHolder.gbdBalanceTv.setText("" + DoubleUtils.getTwoPoint(buyUser.getRemainMoney()));
        viewHolder.gbdTotalTv.setText("面值：￥"+ DoubleUtils.getTwoPoint(buyUser.getOilMoney()));
        return convertView;
    }

    /**
     * Caches the row's views in the row's tag. Its fields are filled by the matching ViewBinder
     * when the constructor calls ButterKnife.bind.
     */
    class GroupBuyDetailViewHolder{

        @Bind(R.id.gbd_divider)
        TextView gbdDivider;
        @Bind(R.id.gbd_order_tv)
        TextView gbdOrderTv;
        @Bind(R.id.gbd_date_tv)
        TextView gbdDateTv;
        @Bind(R.id.gbd_used_tv)
        TextView gbdUsedTv;
        @Bind(R.id.gbd_refund_tv)
        TextView gbdRefundTv;
        @Bind(R.id.gbd_avastar_img)
        ImageView gbdAvastarImg;
        @Bind(R.id.gbd_name_tv)
        TextView gbdNameTv;
        @Bind(R.id.gbd_phone_tv)
        TextView gbdPhoneTv;
        @Bind(R.id.gbd_balance_tv)
        TextView gbdBalanceTv;
        @Bind(R.id.gbd_total_tv)
        TextView gbdTotalTv;
        public GroupBuyDetailViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}

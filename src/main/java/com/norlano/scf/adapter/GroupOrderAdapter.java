/*
 * Renders a list of GroupOrder rows. Each row gets a status label, order details, price and total
 * texts, and a bottom action bar that holds pay, cancel and phone controls. Getting the label and
 * the bar's visibility first depends on the order type: type 1 has its own status table, and every
 * other type shares a second one. Pay, cancel and phone clicks are passed to the owning
 * GroupOrderFragment. Pay opens PayOrderActivity with a bundle that carries a PayType and the
 * order id.
 */
package com.norlano.scf.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.activity.PayOrderActivity;
import com.norlano.scf.entity.GroupOrder;
import com.norlano.scf.fragment.GroupOrderFragment;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

public class GroupOrderAdapter extends BaseAdapter {
    private List<GroupOrder> groupList;
    /**
     * This bundle is created afresh on each pay click and handed straight to the fragment.
     */
    private Bundle bundle;
    private GroupOrderFragment mFragment;
    /**
     * The viewHolder and groupOrder fields are reassigned on every getView call and describe only
     * the row bound most recently. Click handlers therefore read groupList by position instead.
     */
    private GroupOrderViewHolder viewHolder;
    private GroupOrder groupOrder;

    public GroupOrderAdapter(List<GroupOrder> list, GroupOrderFragment fragment) {
        groupList = list;
        mFragment = fragment;
    }

    @Override
    public int getCount() {
        return groupList != null ? groupList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position itself as the id, because rows have no separate key here.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is offered. Otherwise the holder stored
        // in the view tag is reused, and every field below is rewritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grouporder_layout, parent, false);
            viewHolder = new GroupOrderViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupOrderViewHolder) convertView.getTag();
        }
        groupOrder = groupList.get(position);
        // Type 1 orders use status codes 1 to 9. Other types recognise 1, 3, 6, 7, 8, 9 and 10.
        // Any code outside the matching set shows the "unknown status" label.
        if (groupOrder.getType() == 1) {
            switch (groupOrder.getOrderStatus()) {
                case 1:
                    viewHolder.itemOrderState.setText("报名中待付款");
                    break;
                case 2:
                    viewHolder.itemOrderState.setText("已付订金待确认");
                    break;
                case 3:
                    viewHolder.itemOrderState.setText("已报名待截止");
                    break;
                case 4:
                    viewHolder.itemOrderState.setText("待付尾款");
                    break;
                case 5:
                    viewHolder.itemOrderState.setText("已付尾款待确认");
                    break;
                case 6:
                    viewHolder.itemOrderState.setText("已收款待出票");
                    break;
                case 7:
                    viewHolder.itemOrderState.setText("已完成可提货");
                    break;
                case 8:
                    viewHolder.itemOrderState.setText("已取消");
                    break;
                case 9:
                    viewHolder.itemOrderState.setText("已关闭");
                    break;
                default:
                    viewHolder.itemOrderState.setText("未知状态");
                    break;
            }

        } else {
            switch (groupOrder.getOrderStatus()) {
                case 1:
                    viewHolder.itemOrderState.setText("报名中待付款");
                    break;
                case 3:
                    viewHolder.itemOrderState.setText("已报名待截止");
                    break;
                case 6:
                    viewHolder.itemOrderState.setText("已收款待出票");
                    break;
                case 7:
                    viewHolder.itemOrderState.setText("已完成可提货");
                    break;
                case 8:
                    viewHolder.itemOrderState.setText("已取消");
                    break;
                case 9:
                    viewHolder.itemOrderState.setText("已关闭");
                    break;
                case 10:
                    viewHolder.itemOrderState.setText("已付全款待确认");
                    break;
                default:
                    viewHolder.itemOrderState.setText("未知状态");
                    break;
            }
        }
        viewHolder.itemOrderId.setText("订单号：" + groupOrder.getOrderId());
        viewHolder.orderTitle.setText(groupOrder.getName() + " " + groupOrder.getOilName());
        viewHolder.orderPrice.setText(groupOrder.getExclusivePrice() + "元/吨");
        viewHolder.orderOrignalprice.setText(groupOrder.getPrice() + "元");
        // The original price is drawn struck through. setFlags sets anti-aliasing and
        // strike-through together, replacing the paint's other flags, and it runs on every bind,
        // so every row's original price is drawn that way.
        viewHolder.orderOrignalprice.getPaint().setAntiAlias(true);
        viewHolder.orderOrignalprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.orderNum.setText("×" + groupOrder.getPurchaseNumber());
        viewHolder.orderTotal.setText("小计：" + DoubleUtils.getTwoPoint(groupOrder.getTotalMoney()) + "元");
        viewHolder.orderService.setText("含服务费" + DoubleUtils.getTwoPoint(groupOrder.getServiceMoney()) + "元");
        // The saving is quantity times (original price minus exclusive price), formatted by
        // DoubleUtils.getTwoPoint. For example, 10 units at 5000 with an exclusive price of 4800
        // give 10 × 200 = 2000.
        viewHolder.orderSave.setText("已省" + DoubleUtils.getTwoPoint(groupOrder.getPurchaseNumber() * (groupOrder.getPrice() - groupOrder.getExclusivePrice())) + "元");
        viewHolder.itemOrderCount.setText("共" + groupOrder.getPurchaseNumber() + "吨油品");
        viewHolder.itemOrderService.setText("(服务费：" + DoubleUtils.getTwoPoint(groupOrder.getServiceMoney()) + "元)");
        viewHolder.itemOrderMoney.setText("合计：" + DoubleUtils.getTwoPoint(groupOrder.getTotalMoney()) + "元");
        // The action bar and divider are shown only for type 1 orders with status 1 or 4, or for
        // other types with status 1. The cancel control is hidden for type 1 status 4 and shown in
        // the other visible cases.
        if (groupOrder.getType() == 1) {
            if (groupOrder.getOrderStatus() == 1 || groupOrder.getOrderStatus() == 4) {
                viewHolder.itemOrderDivider.setVisibility(View.VISIBLE);
                viewHolder.itemOrderFclayout.setVisibility(View.VISIBLE);
                if (groupOrder.getOrderStatus() == 4) {
                    viewHolder.itemOrderCancle.setVisibility(View.GONE);
                } else {
                    viewHolder.itemOrderCancle.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.itemOrderDivider.setVisibility(View.GONE);
                viewHolder.itemOrderFclayout.setVisibility(View.GONE);
            }
        } else {
            if (groupOrder.getOrderStatus() == 1) {
                viewHolder.itemOrderDivider.setVisibility(View.VISIBLE);
                viewHolder.itemOrderFclayout.setVisibility(View.VISIBLE);
                viewHolder.itemOrderCancle.setVisibility(View.VISIBLE);
            } else {
                viewHolder.itemOrderDivider.setVisibility(View.GONE);
                viewHolder.itemOrderFclayout.setVisibility(View.GONE);
            }
        }
        // The listener reads the order again through groupList.get(position) when clicked, because
        // the groupOrder field will by then point at whichever row was bound last.
        viewHolder.itemOrderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle = new Bundle();
                // Type 1 with status 1 puts PayType 2 and type 1 with status 4 puts PayType 3. Any
                // other type with status 1 puts PayType 1, and no other case puts a PayType.
                if (groupList.get(position).getType() == 1) {
                    if (groupList.get(position).getOrderStatus() == 1) {
                        bundle.putInt("PayType", 2);
                    } else if (groupList.get(position).getOrderStatus() == 4) {
                        bundle.putInt("PayType", 3);
                    }
                } else {
                    if (groupList.get(position).getOrderStatus() == 1) {
                        bundle.putInt("PayType", 1);
                    }
                }
                bundle.putString("PayOrderId", groupList.get(position).getId() + "");
                // The request code 55 is passed through to the fragment's openActivity together
                // with the bundle.
                mFragment.openActivity(PayOrderActivity.class, bundle, 55);
            }
        });
        viewHolder.itemOrderCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order's id, as a string, is handed to the fragment's cancel dialog.
                mFragment.showCancleDialog(groupList.get(position).getId() + "");

            }
        });
        viewHolder.itemOrderPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mFragment.callPhone400();
            }
        });
        return convertView;
    }

    class GroupOrderViewHolder {
        @Bind(R.id.item_order_id)
        TextView itemOrderId;
        @Bind(R.id.item_order_state)
        TextView itemOrderState;
        @Bind(R.id.order_title)
        TextView orderTitle;
        @Bind(R.id.order_price)
        TextView orderPrice;
        @Bind(R.id.order_orignalprice)
        TextView orderOrignalprice;
        @Bind(R.id.order_num)
        TextView orderNum;
        @Bind(R.id.order_total)
        TextView orderTotal;
        @Bind(R.id.order_service)
        TextView orderService;
        @Bind(R.id.order_save)
        TextView orderSave;
        @Bind(R.id.item_order_count)
        TextView itemOrderCount;
        @Bind(R.id.item_order_service)
        TextView itemOrderService;
        @Bind(R.id.item_order_money)
        TextView itemOrderMoney;
        @Bind(R.id.item_order_divider)
        View itemOrderDivider;
        @Bind(R.id.item_order_phone)
        TextView itemOrderPhone;
        @Bind(R.id.item_order_cancle)
        TextView itemOrderCancle;
        @Bind(R.id.item_order_pay)
        TextView itemOrderPay;
        @Bind(R.id.item_order_fclayout)
        LinearLayout itemOrderFclayout;

        public GroupOrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a list of direct orders, one row per DirectOrder, each with a status label, order totals
 * and a nested set of product lines built from the order's sub-items. getView reuses recycled rows
 * through a DirectOrderViewHolder stored as the view tag. It rebuilds the product lines with a
 * fresh OrderItemHolder per item and shows the action area only for status 1. Cancel, pay and
 * phone clicks go back to the owning DirectOrderFragment through showCancleDialog, openActivity
 * and callPhone400. viewHolder, directOrder, orderItemView, orderItemHolder and bundle are scratch
 * fields that each call or click overwrites.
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
import com.norlano.scf.entity.DirectOrder;
import com.norlano.scf.entity.DirectOrderSubItem;
import com.norlano.scf.fragment.DirectOrderFragment;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

public class DirectOrderAdapter extends BaseAdapter {

    /**
     * Kept by reference; rows read it when they are bound and again when a button is clicked.
     */
    private List<DirectOrder> directList;
    private DirectOrder directOrder;
    /**
     * Holds the row most recently passed through getView; the click listeners do not read it.
     */
    private DirectOrderViewHolder viewHolder;
    private DirectOrderFragment mFragment;

    /**
     * Temporary product view, together with orderItemHolder below, replaced on each pass of the
     * product loop.
     */
    private View orderItemView;
    private OrderItemHolder orderItemHolder;

    private Bundle bundle;

    public DirectOrderAdapter(List<DirectOrder> directList, DirectOrderFragment mFragment) {
        this.directList = directList;
        this.mFragment = mFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing.
        return directList != null ? directList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves (row 3 has id 3), so an order's id changes when the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates the layout and stores its holder as the tag; a recycled row reuses
        // that tag, so any convertView reaching the else branch must come from this adapter's
        // layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_directorder_layout, parent, false);
            viewHolder = new DirectOrderViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DirectOrderViewHolder) convertView.getTag();
        }

        directOrder = directList.get(position);
        // Status codes 1 to 6 each map to a fixed label; any other value, including 0, falls to
        // the unknown-status text.
        switch (directOrder.getOrderStatus()) {
            // 未付款
            case 1:
                viewHolder.itemOrderState.setText("已提交待付款");
                break;
            // 已付款，未确认
            case 2:
                viewHolder.itemOrderState.setText("已付款待确认");
                break;
            // 已收款，未出票
            case 3:
                viewHolder.itemOrderState.setText("已收款待出票");
                break;
            // 出票，完成
            case 4:
                viewHolder.itemOrderState.setText("已完成可提货");
                break;
            // 取消
            case 5:
                viewHolder.itemOrderState.setText("已取消");
                break;
            // 关闭
            case 6:
                viewHolder.itemOrderState.setText("已关闭");
                break;
            default:
                viewHolder.itemOrderState.setText("未知状态");
                break;
        }
        viewHolder.itemOrderId.setText("订单号：" + directOrder.getOrderId());

        // 商品列表
        viewHolder.itemOrderLayout.removeAllViews();
        // A recycled row still holds the product views of the order it showed before, which is why
        // the container is cleared just above; an order with a null or empty product list leaves
        // the container empty.
        if (directOrder.getListProduct() != null && directOrder.getListProduct().size() > 0) {
            for (DirectOrderSubItem orderSubItem : directOrder.getListProduct()) {
                // Inflated with no parent, so the root's layout params are not applied; the
                // MATCH_PARENT/WRAP_CONTENT params passed to addView below make each product line
                // fill the width.
                orderItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_goods, null);
                orderItemHolder = new OrderItemHolder(orderItemView);
                orderItemHolder.orderTitle.setText(orderSubItem.getName() + " " + orderSubItem.getOilName());
                orderItemHolder.orderPrice.setText(orderSubItem.getExclusivePrice() + "元/吨");
                orderItemHolder.orderOrignalprice.setText(orderSubItem.getPrice() + "元");
                orderItemHolder.orderOrignalprice.getPaint().setAntiAlias(true);// 抗锯齿
                // setFlags replaces the paint's whole flag set with anti-aliasing plus
                // strike-through, so the list price is drawn struck out.
                orderItemHolder.orderOrignalprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                orderItemHolder.orderNum.setText("×" + DoubleUtils.getThreePoint(orderSubItem.getPurchaseNumber()));
                orderItemHolder.orderTotal.setText("小计：" + DoubleUtils.getTwoPoint(orderSubItem.getTotalMoney()) + "元");
                orderItemHolder.orderService.setText("含服务费" + DoubleUtils.getTwoPoint(orderSubItem.getServiceMoney()) + "元");
                // Savings are quantity times the gap between list and exclusive price. For
                // example, 2.5 tons at a list price of 6000 and an exclusive price of 5800 gives
                // 2.5 × 200 = 500 before getTwoPoint. A higher exclusive price gives a negative
                // figure.
                orderItemHolder.orderSave.setText("已省" + DoubleUtils.getTwoPoint((orderSubItem.getPurchaseNumber()) * (orderSubItem.getPrice() - orderSubItem.getExclusivePrice())) + "元");
                viewHolder.itemOrderLayout.addView(orderItemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }

        // Order-level quantity, fee and amount come from the DirectOrder itself; they are not
        // summed from the product lines above.
        viewHolder.itemOrderCount.setText("共" + DoubleUtils.getThreePoint(directOrder.getNums()) + "吨油品");
        viewHolder.itemOrderService.setText("(服务费：" + DoubleUtils.getTwoPoint(directOrder.getServiceMoney()) + "元)");
        viewHolder.itemOrderMoney.setText("合计：" + DoubleUtils.getTwoPoint(directOrder.getAmount()) + "元");

        // Both branches set visibility because rows are recycled; without the else, a row reused
        // for an order in any other status would keep showing the divider and itemOrderFclayout.
        if (directOrder.getOrderStatus() == 1) {
            viewHolder.itemOrderDivider.setVisibility(View.VISIBLE);
            viewHolder.itemOrderFclayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.itemOrderDivider.setVisibility(View.GONE);
            viewHolder.itemOrderFclayout.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind so the captured position matches this row; the
        // order is fetched from directList at click time, and its id becomes a string by
        // concatenation.
        viewHolder.itemOrderCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.showCancleDialog(directList.get(position).getId() + "");
            }
        });

        viewHolder.itemOrderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bundle = new Bundle();
                // PayType 0 and the order id as a string go to PayOrderActivity, which the
                // fragment opens with request code 55.
                bundle.putInt("PayType", 0);
                bundle.putString("PayOrderId", directList.get(position).getId() + "");
                mFragment.openActivity(PayOrderActivity.class, bundle, 55);
            }
        });

        viewHolder.itemOrderPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFragment.callPhone400();
            }
        });

        return convertView;
    }

    /**
     * Holds one order row's views. ButterKnife.bind fills the annotated fields through
     * DirectOrderAdapter$DirectOrderViewHolder$$ViewBinder, so every id must exist in
     * item_directorder_layout.
     */
    class DirectOrderViewHolder {
        @Bind(R.id.item_order_id)
        TextView itemOrderId;
        @Bind(R.id.item_order_state)
        TextView itemOrderState;
        @Bind(R.id.item_order_layout)
        LinearLayout itemOrderLayout;
        @Bind(R.id.item_order_count)
        TextView itemOrderCount;
        @Bind(R.id.item_order_service)
        TextView itemOrderService;
        @Bind(R.id.item_order_money)
        TextView itemOrderMoney;
        @Bind(R.id.item_order_phone)
        TextView itemOrderPhone;
        @Bind(R.id.item_order_cancle)
        TextView itemOrderCancle;
        @Bind(R.id.item_order_pay)
        TextView itemOrderPay;
        @Bind(R.id.item_order_divider)
        View itemOrderDivider;
        @Bind(R.id.item_order_fclayout)
        LinearLayout itemOrderFclayout;
        public DirectOrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Built anew for each product line and never stored as a tag, because removeAllViews discards
     * the product views on every bind.
     */
    class OrderItemHolder {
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

        public OrderItemHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

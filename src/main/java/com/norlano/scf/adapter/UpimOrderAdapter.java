/*
 * Shows orders as a list, one row per UpimOrder. getView recycles the row and its
 * UpimOrderViewHolder through the view tag, inflating item_upimorder_layout only when no row is
 * passed in, then copies phone, consume time, car number, consumed amount and invoice amount into
 * the row. The upimOrder and viewHolder fields are scratch state overwritten on each call.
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
import com.norlano.scf.entity.UpimOrder;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

/**
 * 功能: 提单统计 - 所有订单
 */
public class UpimOrderAdapter extends BaseAdapter {

    private List<UpimOrder> orderList;

    public UpimOrderAdapter(List<UpimOrder> orderList) {
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not called.
        return orderList != null ? orderList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private UpimOrder upimOrder;

    private UpimOrderViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upimorder_layout, parent, false);
            viewHolder = new UpimOrderViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UpimOrderViewHolder) convertView.getTag();
        }

        upimOrder = orderList.get(position);

        // The phone number is shown after a fixed label prefix, while the car number and the
        // amounts are shown without a label.
        viewHolder.upimOrderPhone.setText("手机号：" + upimOrder.getPhone());
        // The consume time is formatted by DateUtils.formatDate with a pattern giving the date and
        // the time down to seconds.
        viewHolder.upimOrderTime.setText(DateUtils.formatDate(upimOrder.getConsumeTime(), "yyyy-MM-dd HH:mm:ss") + "");
        viewHolder.upimOrderCarnum.setText(upimOrder.getCarnum() + "");
        // Both money values go through DoubleUtils.getTwoPoint, so the total and the invoice
        // amount share one number format.
        viewHolder.upimOrderTotal.setText(DoubleUtils.getTwoPoint(upimOrder.getConsumeMoney()));
        viewHolder.upimOrderInvoice.setText(DoubleUtils.getTwoPoint(upimOrder.getInvoiceMoney()));

        return convertView;
    }

    class UpimOrderViewHolder {
        @Bind(R.id.upim_order_phone)
        TextView upimOrderPhone;
        @Bind(R.id.upim_order_time)
        TextView upimOrderTime;
        @Bind(R.id.upim_order_carnum)
        TextView upimOrderCarnum;
        @Bind(R.id.upim_order_total)
        TextView upimOrderTotal;
        @Bind(R.id.upim_order_invoice)
        TextView upimOrderInvoice;

        public UpimOrderViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

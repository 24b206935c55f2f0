/*
 * Lists the products of one direct order, one DirectBuy per row, as read-only lines. Each line
 * shows the name, the exclusive price, the struck-out list price, quantity, subtotal, service fee
 * and savings. getView reuses recycled rows through a DirectOrderDetialViewHolder stored as the
 * view tag. It rewrites every text on each call, so no value carries over from a previous row.
 */
package com.norlano.scf.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.entity.DirectBuy;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

public class DirectOrderDetialAdapter extends BaseAdapter {

    private List<DirectBuy> buyList;
    private DirectBuy directBuy;
    private DirectOrderDetialViewHolder viewHolder;

    public DirectOrderDetialAdapter(List<DirectBuy> buyList) {
        this.buyList = buyList;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return buyList != null ? buyList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_orderdetial_goods, parent, false);
            viewHolder = new DirectOrderDetialViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DirectOrderDetialViewHolder) convertView.getTag();
        }

        // directBuy and viewHolder are adapter fields overwritten on each call, so they hold only
        // the row bound last.
        directBuy = buyList.get(position);
        viewHolder.orderTitle.setText(directBuy.getName() + " " + directBuy.getOilName());
        viewHolder.orderPrice.setText(directBuy.getExclusivePrice() + "元/吨");
        viewHolder.orderOrignalprice.setText(directBuy.getPrice() + "元");
        viewHolder.orderOrignalprice.getPaint().setAntiAlias(true);// 抗锯齿
        // setFlags replaces all paint flags, leaving anti-aliasing and strike-through on the list
        // price.
        viewHolder.orderOrignalprice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.orderNum.setText("×" + DoubleUtils.getThreePoint(directBuy.getPurchaseNumber()));
        // The subtotal here reads getMoney, while DirectOrderAdapter's product lines read
        // getTotalMoney.
        viewHolder.orderTotal.setText("小计：" + DoubleUtils.getTwoPoint(directBuy.getMoney()) + "元");
        viewHolder.orderService.setText("含服务费" + DoubleUtils.getTwoPoint(directBuy.getServiceMoney()) + "元");
        // Savings are quantity × (list − exclusive price). For example, 10 tons × (5000 − 4900) =
        // 1000 before getTwoPoint, and the result is negative when the exclusive price exceeds the
        // list price.
        viewHolder.orderSave.setText("已省" + DoubleUtils.getTwoPoint((directBuy.getPurchaseNumber()) * (directBuy.getPrice() - directBuy.getExclusivePrice())) + "元");

        return convertView;
    }

    class DirectOrderDetialViewHolder {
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

        public DirectOrderDetialViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

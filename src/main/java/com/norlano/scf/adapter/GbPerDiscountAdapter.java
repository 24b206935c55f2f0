/*
 * Builds one input row per UpimOilType: the oil name, an editable discount amount, and a unit that
 * StringUtils.getLastUnit derives from the oil name. Rows are inflated once and recycled through a
 * PerDiscountViewHolder kept in the view tag. The holder remembers which position it last showed,
 * so getView can tell a rebind of the same row from reuse for another oil type.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimOilType;
import com.norlano.scf.utils.StringUtils;

import java.util.List;

/**
 * 发布团购券时每个油号的优惠金额输入行。第 i 行对应 oilList 的第 i 项；
 * UpimGroupNewActivity.checkPublish 直接从每行（根布局为 LinearLayout）的 perdcount_money_edit 读取金额。
 */
public class GbPerDiscountAdapter extends BaseAdapter {

    private List<UpimOilType> oilList;
    /**
     * Reassigned on every getView call to the holder of the row being bound.
     */
    private PerDiscountViewHolder holder;

    public GbPerDiscountAdapter(List<UpimOilType> oilList) {
        this.oilList = oilList;
    }

    @Override
    public int getCount() {
        return oilList != null ? oilList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return oilList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_perdcount_layout, parent, false);
            holder = new PerDiscountViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PerDiscountViewHolder) convertView.getTag();
        }
        // 同一行再次绑定时保留已输入的金额；换成别的油号时金额重置为0（为0的油号不参与优惠）
        if (holder.position != position) {
            holder.position = position;
            holder.moneyEdit.setText("0");
        }
        holder.oilTv.setText("" + oilList.get(position).getOilName());
        // Reads the oil name from the list on each bind rather than caching the item. getLastUnit
        // turns that name into the unit label shown after the amount.
        holder.unitTv.setText(StringUtils.getLastUnit(oilList.get(position).getOilName()));
        return convertView;
    }

    class PerDiscountViewHolder {
        /**
         * The value -1 matches no real position, so a freshly created holder always gets its
         * amount set to "0" on its first bind.
         */
        int position = -1;
        TextView oilTv;
        EditText moneyEdit;
        TextView unitTv;

        public PerDiscountViewHolder(View v) {
            oilTv = (TextView) v.findViewById(R.id.perdcount_oil_tv);
            moneyEdit = (EditText) v.findViewById(R.id.perdcount_money_edit);
            unitTv = (TextView) v.findViewById(R.id.perdcount_unit_tv);
        }
    }
}

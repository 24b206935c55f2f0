package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimVoucherMoney;

import java.util.List;

/**
 * 团购券面值选择列表。每行显示一个面值（value），选中后由调用方读取同一位置的 key/value。
 */
public class DcntAdapter extends BaseAdapter {

    private List<UpimVoucherMoney> moneyList;
    private DcntViewHolder holder;

    public DcntAdapter(List<UpimVoucherMoney> moneyList) {
        this.moneyList = moneyList;
    }

    @Override
    public int getCount() {
        return moneyList != null ? moneyList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return moneyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dcnt_layout, parent, false);
            holder = new DcntViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DcntViewHolder) convertView.getTag();
        }
        holder.dcntValue.setText("" + moneyList.get(position).getValue());
        return convertView;
    }

    class DcntViewHolder {
        TextView dcntValue;

        public DcntViewHolder(View v) {
            dcntValue = (TextView) v.findViewById(R.id.item_dcnt_value);
        }
    }
}

/*
 * Feeds a ListView with payment records, one row per record, showing its creation time and its
 * money amount. getView reuses recycled rows through a PayRecordViewHolder kept in the view tag.
 * It then reads the record at the position from the list passed to the constructor. The list is
 * kept by reference, so the caller's later edits show up once the ListView redraws.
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
import com.norlano.scf.entity.UpimPayRecord;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

/**
 * @desc 交易记录适配器
 */
public class PayRecordAdapter extends BaseAdapter {
    private List<UpimPayRecord> precordList;

    public PayRecordAdapter(List<UpimPayRecord> precordList) {
        this.precordList = precordList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows instead of an exception.
        return precordList != null ? precordList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated and its holder attached as the tag only when convertView is null. A
        // recycled row already carries its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payrecord_layout, parent, false);
            viewHolder = new PayRecordViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PayRecordViewHolder) convertView.getTag();
        }

        // The position is always below getCount, so the get stays within the list.
        payRecord = precordList.get(position);

        // The creation time is shown as date plus a 24-hour time down to seconds.
        viewHolder.precordTitle.setText(DateUtils.formatDate(payRecord.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        viewHolder.precordMoney.setText(DoubleUtils.getTwoPoint(payRecord.getMoney()));
        return convertView;
    }

    /**
     * These fields only carry the current row's values and are overwritten on each getView call.
     */
    private UpimPayRecord payRecord;
    private PayRecordViewHolder viewHolder;

    class PayRecordViewHolder {
        @Bind(R.id.precord_title)
        TextView precordTitle;
        @Bind(R.id.precord_money)
        TextView precordMoney;

        public PayRecordViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Supplies AdapterView rows from a list of UpimBill records, each row showing the bill's type and
 * money. getView inflates item_upimbill_layout only when no view is offered for reuse, and stores
 * a new UpimBillViewHolder in that view's tag. On a recycled view it takes the holder back from
 * the tag instead of looking the views up again.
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
import com.norlano.scf.entity.UpimBill;

import java.util.List;

public class UpimBillAdapter extends BaseAdapter {

    private List<UpimBill> billList;
    /**
     * Overwritten on each getView call, so it only refers to the holder of the row bound most
     * recently.
     */
    private UpimBillViewHolder viewHolder;

    public UpimBillAdapter(List<UpimBill> billList) {
        this.billList = billList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows rather than failing here.
        return billList != null ? billList.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_upimbill_layout, parent, false);
            viewHolder = new UpimBillViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (UpimBillViewHolder) convertView.getTag();
        }
        // Concatenating with "" hands setText a String whatever getUpimType returns, so a null
        // reference shows as the text null.
        viewHolder.upimbillTitle.setText(""+billList.get(position).getUpimType());
        viewHolder.upimbillMoney.setText(billList.get(position).getMoney());
        // Recycled rows keep the visibility they last had, so both branches are needed: the first
        // row hides its divider and every later row shows it again.
        if (position == 0){
            viewHolder.upimbillDivider.setVisibility(View.GONE);
        }else {
            viewHolder.upimbillDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class UpimBillViewHolder {

        @Bind(R.id.upimbill_title)
        TextView upimbillTitle;
        @Bind(R.id.upimbill_money)
        TextView upimbillMoney;
        @Bind(R.id.upimbill_divider)
        View upimbillDivider;

        public UpimBillViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

/*
 * Feeds a ListView-style table whose first row is a fixed header and whose remaining rows each
 * show one TableItem: a purchase range, an offer per ton and a promotion value. getView reuses
 * each row's holder through the view tag and, for each position, either writes the header labels
 * or the item values into it.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.entity.TableItem;

import java.util.List;

public class GroupBuyTableAdapter extends BaseAdapter {
    private List<TableItem> tableList;
    /**
     * Holder and item are overwritten on every getView call, so they only describe the row bound
     * most recently.
     */
    private GroupBuyTableViewHolder holder;
    private TableItem item;

    public GroupBuyTableAdapter(List<TableItem> list) {
        tableList = list;
    }

    @Override
    public int getCount() {
        // One extra row is counted for the header, so a list of 2 items gives 3 rows. A null list
        // still gives 1 row, the header alone.
        return tableList != null ? tableList.size() + 1 : 1;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_layout, parent, false);
            holder = new GroupBuyTableViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupBuyTableViewHolder) convertView.getTag();
        }

        // Position 0 is always the header. Any other position maps to list index position - 1, so
        // tableList is never read while only the header exists.
        if (position == 0) {
            // The background is set on both branches because a recycled view may have been a
            // header or a content row before.
            holder.layout.setBackgroundColor(parent.getContext().getResources().getColor(R.color.table_head));
            holder.tv1.setText("购买量A(吨)");
            holder.tv2.setText("优惠金额(元/吨)");
            holder.tv3.setText("成交价(元/吨)");
        } else {
            item = tableList.get(position - 1);
            holder.layout.setBackgroundColor(parent.getContext().getResources().getColor(R.color.table_content));
            // Shows the item's half-open range, for example start 10 and end 50 give "10≤A＜50".
            holder.tv1.setText(item.getAmountStart() + "≤A＜" + item.getAmountEnd());
            holder.tv2.setText(item.getTonOfferMoney() + "");
            holder.tv3.setText(item.getCurrentPromotion() + "");
        }
        return convertView;
    }

    class GroupBuyTableViewHolder {
        @Bind(R.id.item_table_tv1)
        TextView tv1;
        @Bind(R.id.item_table_tv2)
        TextView tv2;
        @Bind(R.id.item_table_tv3)
        TextView tv3;
        @Bind(R.id.item_table_layout)
        LinearLayout layout;

        public GroupBuyTableViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

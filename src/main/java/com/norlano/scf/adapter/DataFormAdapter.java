/*
 * Lists UpimOilCS entries as title-and-amount rows, reusing recycled rows through a holder kept in
 * each view's tag. A null list gives zero rows.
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
import com.norlano.scf.entity.UpimOilCS;
import com.norlano.scf.utils.DoubleUtils;
import com.norlano.scf.utils.StringUtils;

import java.util.List;

public class DataFormAdapter extends BaseAdapter {

    private List<UpimOilCS> oilList;
    private DataFormViewHolder viewHolder;

    public DataFormAdapter(List<UpimOilCS> data) {
        oilList = data;
    }

    @Override
    public int getCount() {
        return oilList != null ? oilList.size() : 0;
    }

    /**
     * Returns null for each position; getView reads oilList directly.
     */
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
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_datac_form, parent, false);
            viewHolder = new DataFormViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DataFormViewHolder) convertView.getTag();
        }
        // The title is the oil name followed by a full-width colon. A null name shows as "null："
        // because string concatenation turns null into that text.
        viewHolder.datacFtitle.setText(oilList.get(position).getOilName()+"：");
        // The amount is the consumption formatted by DoubleUtils.getTwoPoint, with the unit that
        // StringUtils.getUnit picks for the same oil name appended directly and no space between.
        viewHolder.datacFcount.setText(DoubleUtils.getTwoPoint(oilList.get(position).getOilConsume())+ StringUtils.getUnit(oilList.get(position).getOilName()));
        return convertView;
    }

    class DataFormViewHolder {
        @Bind(R.id.datac_ftitle)
        TextView datacFtitle;
        @Bind(R.id.datac_fcount)
        TextView datacFcount;
        public DataFormViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

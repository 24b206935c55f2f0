/*
 * Lists Motorcade entries, showing each entry's name twice in a row, once through getCarNum1 and
 * once through getCarNum2. getView reuses recycled rows through a holder stored as the view's tag
 * and binds both texts afresh on every call. A null list counts as zero rows.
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
import com.norlano.scf.entity.Motorcade;
import com.norlano.scf.utils.StringUtils;

import java.util.List;

public class ConvoyAdapter extends BaseAdapter {

    private List<Motorcade> mList;
    /**
     * Holds whichever row holder getView last bound; it is reassigned on every call and only read
     * within that call.
     */
    private ConvoyViewHolder holder;

    public ConvoyAdapter(List<Motorcade> data) {
        mList = data;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Returns null for every position; getView reads row data straight from mList.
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_convoy_layout, parent, false);
            holder = new ConvoyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ConvoyViewHolder) convertView.getTag();
        }
        // A null name becomes an empty string, so the formatters never receive
        // null.
        String name = mList.get(position).getName();
        String carnum = name != null ? name : "";
        holder.viechleCardTypenum.setText(getCarNum1(carnum));
        holder.viechleCardNum.setText(getCarNum2(carnum));
        return convertView;
    }

    /**
     * Inserts a middle dot after the first two characters when the name is longer than three
     * characters, so "AB12345" becomes "AB·12345". Names of one to three characters come back
     * unchanged, and an empty string stays empty.
     */
    public String getCarNum1(String carnum) {
        String old = "";
        if (StringUtils.isNotEmpty(carnum)) {
            if (carnum.length() > 3) {
                old = carnum.substring(0, 2) + "·" + carnum.substring(2, carnum.length());
            } else {
                old = carnum;
            }
        }
        return old;
    }

    /**
     * Same split as getCarNum1 but with a space, so "AB12345" becomes "AB 12345".
     */
    public String getCarNum2(String carnum) {
        String old = "";
        if (StringUtils.isNotEmpty(carnum)) {
            if (carnum.length() > 3) {
                old = carnum.substring(0, 2) + " " + carnum.substring(2, carnum.length());
            } else {
                old = carnum;
            }
        }
        return old;
    }

    class ConvoyViewHolder {
        @Bind(R.id.viechle_card_typenum)
        TextView viechleCardTypenum;
        @Bind(R.id.viechle_card_num)
        TextView viechleCardNum;

        public ConvoyViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}

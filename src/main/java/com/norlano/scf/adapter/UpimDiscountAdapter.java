/*
 * Feeds a list view with discount vouchers, one row per UpimDiscount, and passes a tap on a row's
 * "more" area back to the owning UpimDiscountActivity. getView inflates a row only when there is
 * none to reuse, keeps its holder in the view's tag and refills the same widgets on each reuse.
 * The viewHolder, discount and sb fields are scratch state that each getView call overwrites.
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
import com.norlano.scf.activity.upim.UpimDiscountActivity;
import com.norlano.scf.entity.UpimDiscount;
import com.norlano.scf.entity.UpimStationName;

import java.util.List;

public class UpimDiscountAdapter extends BaseAdapter {

    private List<UpimDiscount> discountList;
    private UpimDiscountViewHolder viewHolder;
    private UpimDiscount discount;
    private UpimDiscountActivity mActivity;
    private StringBuilder sb;

    public UpimDiscountAdapter(UpimDiscountActivity mActivity, List<UpimDiscount> discountList) {

        this.mActivity = mActivity;
        this.discountList = discountList;
    }

    @Override
    public int getCount() {

        // A null list counts as empty, so no rows are shown instead of the adapter failing.
        return discountList != null ? discountList.size() : 0;
    }

    @Override
    public Object getItem(int i) {

        return null;
    }

    @Override
    public long getItemId(int i) {

        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        // The cast in the else branch only works because every row this adapter returns carries an
        // UpimDiscountViewHolder tag.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discount_layout, viewGroup, false);
            viewHolder = new UpimDiscountViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (UpimDiscountViewHolder) view.getTag();
        }
        //set data
        discount = discountList.get(position);
        viewHolder.discEnddateTv.setText("  (有效期" + discount.getValidity() + "天)");
        viewHolder.discTotalTv.setText("￥" + discount.getMoney());
        viewHolder.discUsedTv.setText("￥" + discount.getSendMoney());
        viewHolder.discRangeTv.setText(discount.getMinMoney() + "-" + discount.getMaxMoney());
        viewHolder.discCountTv.setText("" + discount.getSendNum());
        //拼接
        sb = new StringBuilder();
        sb.append("合作油站：");
        if (discount.getStationList() != null) {
            for (UpimStationName station : discount.getStationList()) {
                sb.append(station.getName() + "，");
            }
        }
        // Each station name is followed by a full-width comma and the last character is then cut
        // off. Stations A and B give the prefix followed by "A，B". With a null or empty station
        // list, the cut removes the prefix's own trailing colon instead.
        viewHolder.discStationsTv.setText("" + sb.toString().substring(0, sb.toString().length() - 1));
        // set listener
        viewHolder.discMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show more  station
                mActivity.showMoreStation(position);
            }
        });
        //set background
        if (discount.getType() == 1) {
            viewHolder.discount_bottom.setBackgroundResource(R.drawable.voucher_blue_bottom);
        }  else {
            viewHolder.discount_bottom.setBackgroundResource(R.drawable.voucher_gray_bottom);
        }

        return view;
    }

    /**
     * The widget fields are filled by ButterKnife.bind through the matching ViewBinder class, and
     * each id must exist in the inflated row layout.
     */
    class UpimDiscountViewHolder {
        @Bind(R.id.disc_enddate_tv)
        TextView discEnddateTv;
        @Bind(R.id.disc_total_tv)
        TextView discTotalTv;
        @Bind(R.id.disc_used_tv)
        TextView discUsedTv;
        @Bind(R.id.disc_range_tv)
        TextView discRangeTv;
        @Bind(R.id.disc_count_tv)
        TextView discCountTv;
        @Bind(R.id.disc_stations_tv)
        TextView discStationsTv;
        @Bind(R.id.disc_more_layout)
        LinearLayout discMoreLayout;
        @Bind(R.id.discount_bottom)
        TextView discount_bottom;

        public UpimDiscountViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}

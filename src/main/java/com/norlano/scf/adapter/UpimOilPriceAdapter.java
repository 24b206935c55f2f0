/*
 * Shows a station's oil prices as cards in a RecyclerView and hands taps back to
 * UpimStationDetailActivity. onCreateViewHolder inflates item_gasprice_layout once per holder;
 * onBindViewHolder sizes the card from the item count and screen width, writes the two prices and
 * the oil name, and attaches click and long-click listeners. A tap calls showModify and a long
 * press calls showDelete on the activity, each with the position the card was bound at.
 */
package com.norlano.scf.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.activity.upim.UpimStationDetailActivity;
import com.norlano.scf.base.BaseApplication;
import com.norlano.scf.entity.UpimOilPrice;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

/**
 * 功能: 加油机 - 油品价格
 */
public class UpimOilPriceAdapter extends RecyclerView.Adapter<UpimOilPriceAdapter.ViewHolder> {

    private List<UpimOilPrice> priceList;

    private UpimStationDetailActivity mActivity;

    public UpimOilPriceAdapter(List<UpimOilPrice> oilPriceList, UpimStationDetailActivity activity) {
        this.priceList = oilPriceList;
        this.mActivity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gasprice_layout, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    private int diviceCount;

    private UpimOilPrice price;

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Items share the screen width, at most four visible at once
        diviceCount = getItemCount();
        // Example: with a screen width of 1080 and three prices each card is 360 wide; with six
        // prices the divisor is capped at 4, so each card is 270 wide. The zero case keeps the
        // width calculation from dividing by zero.
        if (diviceCount > 4) {
            diviceCount = 4;
        } else if (diviceCount == 0) {
            diviceCount = 1;
        }
        holder.igpriceLayout.setLayoutParams(new LinearLayout.LayoutParams(BaseApplication.screenW / diviceCount, ViewGroup.LayoutParams.WRAP_CONTENT));

        price = priceList.get(position);

        // The station price and the listed price both pass through DoubleUtils.getTwoPoint before
        // the currency sign and label are put in front.
        holder.igpriceUprice.setText("￥" + DoubleUtils.getTwoPoint(price.getUpimPrice()));
        holder.igpriceOprice.setText("挂牌价￥" + DoubleUtils.getTwoPoint(price.getPrice()));
        holder.igpriceType.setText(price.getOilName() + "");

        holder.igpriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showModify(position);
            }
        });

        holder.igpriceLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the click listener does not also fire
                // and call showModify for the same touch.
                mActivity.showDelete(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return priceList != null ? priceList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.igprice_uprice)
        TextView igpriceUprice;
        @Bind(R.id.igprice_oprice)
        TextView igpriceOprice;
        @Bind(R.id.igprice_type)
        TextView igpriceType;
        @Bind(R.id.igprice_layout)
        LinearLayout igpriceLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

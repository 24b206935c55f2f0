/*
 * Feeds a ListView with oil prices per depot. Each row shows today's price, the depot name, the
 * oil name and a change figure against yesterday's price. getView reuses rows through a
 * RealTimeOilViewHolder kept in the view tag and hides the divider on the first row only. It
 * colours the change text by its sign, using colours read from the parent's resources. The fields
 * realTimeOil, viewHolder and realBt carry the current row's state only within a single getView
 * call.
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
import com.norlano.scf.entity.RealTimeOil;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

/**
 * @desc 实时油价
 */
public class RealTimeOilAdapter extends BaseAdapter {
    /**
     * Kept by reference from the constructor. A null list gives zero rows.
     */
    private List<RealTimeOil> oilList;

    public RealTimeOilAdapter(List<RealTimeOil> oilList) {
        this.oilList = oilList;
    }

    @Override
    public int getCount() {
        return oilList != null ? oilList.size() : 0;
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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_realtime_layout, parent, false);
            viewHolder = new RealTimeOilViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RealTimeOilViewHolder) convertView.getTag();
        }
        // The position is below getCount, so this get stays within the list.
        realTimeOil = oilList.get(position);

        // The divider is hidden on the first row only. Both branches are set because recycled rows
        // keep their earlier visibility.
        if (position == 0) {
            viewHolder.rtimeDivider.setVisibility(View.GONE);
        } else {
            viewHolder.rtimeDivider.setVisibility(View.VISIBLE);
        }
        // The empty-string concatenations here turn the values into text, so a null depot or oil
        // name shows as "null".
        viewHolder.rtimePrice.setText("" + DoubleUtils.getTwoPoint(realTimeOil.getTodayPrice()));
        viewHolder.rtimeDeposit.setText(realTimeOil.getDepotName() + "");
        viewHolder.rtimeOilname.setText(realTimeOil.getOilName() + "");

            // 没有昨日价格时无法比较涨跌
            if (realTimeOil.getYesterdayPrice() != 0) {
                // Example: today 6210.5 and yesterday 6200 give realBt 10.5, which takes the
                // positive branch with a "+" prefix and the tips_red colour. Today 6190 gives −10
                // and the theme_color branch, where getTwoPoint's output carries the sign.
                realBt = realTimeOil.getTodayPrice() - realTimeOil.getYesterdayPrice();
                // Every branch sets both the text and the colour, because a recycled row keeps
                // whatever colour an earlier row gave it.
                if (realBt < 0) {
                    viewHolder.rtimeUpdown.setText("" + DoubleUtils.getTwoPoint(realBt));
                    viewHolder.rtimeUpdown.setTextColor(parent.getResources().getColor(R.color.theme_color));
                } else if(realBt > 0){
                    viewHolder.rtimeUpdown.setText("+" + DoubleUtils.getTwoPoint(realBt));
                    viewHolder.rtimeUpdown.setTextColor(parent.getResources().getColor(R.color.tips_red));//红色
                }else {
                    viewHolder.rtimeUpdown.setText("持平");
                    viewHolder.rtimeUpdown.setTextColor(parent.getResources().getColor(R.color.text_basecolor_gray));//灰色
                }
            } else {
                // A yesterday price of 0 counts as having no comparison, so no difference is
                // computed and the row is shown as flat.
                viewHolder.rtimeUpdown.setText("持平");
                viewHolder.rtimeUpdown.setTextColor(parent.getResources().getColor(R.color.text_basecolor_gray));
            }
        return convertView;
    }

    /**
     * These fields hold only the row currently being drawn. Each getView call overwrites them.
     */
    private RealTimeOil realTimeOil;
    private RealTimeOilViewHolder viewHolder;
    /**
     * Today's price minus yesterday's price for the current row. It is only meaningful inside
     * getView.
     */
    private double realBt;

    class RealTimeOilViewHolder {
        @Bind(R.id.rtime_divider)
        TextView rtimeDivider;
        @Bind(R.id.rtime_price)
        TextView rtimePrice;
        @Bind(R.id.rtime_deposit)
        TextView rtimeDeposit;
        @Bind(R.id.rtime_oilname)
        TextView rtimeOilname;
        @Bind(R.id.rtime_updown)
        TextView rtimeUpdown;

        public RealTimeOilViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

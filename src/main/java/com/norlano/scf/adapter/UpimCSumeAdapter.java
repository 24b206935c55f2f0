/*
 * Supplies AdapterView rows from a list of UpUserComsume records. Each row shows the consume time
 * with the pay type, the consume money and the invoice money. getView reuses an offered row view
 * and recovers its UpimCSumeViewHolder from the view's tag. Otherwise it inflates
 * item_upimcsume_layout and stores a new holder there.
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
import com.norlano.scf.entity.UpUserComsume;
import com.norlano.scf.utils.DateUtils;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

public class UpimCSumeAdapter extends BaseAdapter {

    /**
     * This field and csume are reassigned on every getView call, and each holds only the values of
     * the row bound last.
     */
    private UpimCSumeViewHolder viewHolder;
    private List<UpUserComsume> orderList;
    private UpUserComsume csume;

    public UpimCSumeAdapter(List<UpUserComsume> orderList) {
        this.orderList = orderList;
    }

    @Override
    public int getCount() {
        return orderList != null ? orderList.size() : 0;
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
                    .inflate(R.layout.item_upimcsume_layout, parent, false);
            viewHolder = new UpimCSumeViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (UpimCSumeViewHolder) convertView.getTag();
        }

        // Recycled rows keep their old visibility, so the divider is hidden on the first row and
        // explicitly shown again on all others.
        if (position == 0){
            viewHolder.pcsumeDivider.setVisibility(View.GONE);
        }else {
            viewHolder.pcsumeDivider.setVisibility(View.VISIBLE);
        }
        csume = orderList.get(position);
        // Joins the consume time, formatted by DateUtils with the pattern yyyy-MM-dd HH:mm:ss, and
        // the pay type with a slash between them.
        viewHolder.pcsumeDateTv.setText(
                DateUtils.formatDate(csume.getConsumeTime(),"yyyy-MM-dd HH:mm:ss")+"/"+csume.getPayType());
        // The money text wraps the DoubleUtils.getTwoPoint value in a leading label and a trailing
        // unit, while the invoice field below gets the bare value.
        viewHolder.pcsumeMoneyTv.setText("消费金额："+DoubleUtils.getTwoPoint(csume.getConsumeMoney())+"元");
        viewHolder.pcsumeInvoiceTv.setText(""+DoubleUtils.getTwoPoint(csume.getInvoiceMoney()));

        return convertView;
    }

    class UpimCSumeViewHolder {

        @Bind(R.id.pcsume_divider)
        View pcsumeDivider;
        @Bind(R.id.pcsume_date_tv)
        TextView pcsumeDateTv;
        @Bind(R.id.pcsume_invoice_tv)
        TextView pcsumeInvoiceTv;
        @Bind(R.id.pcsume_money_tv)
        TextView pcsumeMoneyTv;

        public UpimCSumeViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

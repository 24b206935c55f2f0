/*
 * Supplies AdapterView rows from a list of UpimUser records, each row showing an avatar, nickname,
 * phone, consume count and consume money. getView inflates item_customer_layout only when no view
 * is offered for reuse, and keeps the UpimCustomerViewHolder in the view's tag. Recycled rows
 * therefore skip the ID lookups.
 */
package com.norlano.scf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.entity.UpimUser;
import com.norlano.scf.setting.BaseUrl;
import com.norlano.scf.utils.DoubleUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class UpimCustomerAdapter extends BaseAdapter {

    private List<UpimUser> useList;
    /**
     * This field and upimUser are reassigned on every getView call and only hold the row bound
     * last.
     */
    private UpimCustomerViewHolder viewHolder;
    private UpimUser upimUser;

    public UpimCustomerAdapter(List<UpimUser> useList) {
        this.useList = useList;
    }

    @Override
    public int getCount() {
        return useList != null ? useList.size() : 0;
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
                    .inflate(R.layout.item_customer_layout, parent, false);
            viewHolder = new UpimCustomerViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (UpimCustomerViewHolder) convertView.getTag();
        }
        // Recycled rows keep their old divider visibility, so the first row hides it and every
        // other row shows it again.
        if (position == 0){
            viewHolder.upimcusDivider.setVisibility(View.GONE);
        }else {
            viewHolder.upimcusDivider.setVisibility(View.VISIBLE);
        }
        upimUser = useList.get(position);
        // The avatar URL is BaseUrl.url_img followed by the user's head path. The default avatar
        // drawable shows while the image loads and again if the load fails.
        Glide.with(parent.getContext()).load(BaseUrl.url_img + upimUser.getHeadURL())
                .placeholder(R.drawable.defalut_avastar)
                .error(R.drawable.defalut_avastar)
                .into(viewHolder.upimcusAvastar);
        // The "" prefix gives setText a String for each value, so a number shows as digits instead
        // of being taken as a string resource ID.
        viewHolder.upimcusNickname.setText(""+upimUser.getNickname());
        viewHolder.upimcusPhone.setText(""+upimUser.getPhone());
        viewHolder.upimcusCount.setText(""+upimUser.getConsumeNum());
        viewHolder.upimcusTotal.setText(""+ DoubleUtils.getTwoPoint(upimUser.getConsumeMoney()));

        return convertView;
    }

    class UpimCustomerViewHolder{

        @Bind(R.id.upimcus_divider)
        View upimcusDivider;
        @Bind(R.id.upimcus_avastar)
        ImageView upimcusAvastar;
        @Bind(R.id.upimcus_nickname)
        TextView upimcusNickname;
        @Bind(R.id.upimcus_phone)
        TextView upimcusPhone;
        @Bind(R.id.upimcus_total)
        TextView upimcusTotal;
        @Bind(R.id.upimcus_count)
        TextView upimcusCount;

        public UpimCustomerViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}

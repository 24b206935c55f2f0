/*
 * Fills a list of oil gun rows from a list of UpimOilGun entries. getView reuses a recycled row
 * when one is passed in, reading its UpimOilGunViewHolder from the view tag, or else inflates
 * item_staoilgun_layout and stores a new holder as the tag. It then writes the gun's id, oil name,
 * member name and use status into the holder's views. The gun and viewHolder fields are scratch
 * state, overwritten for whichever row is being filled.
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
import com.norlano.scf.entity.UpimOilGun;
import com.norlano.scf.fragment.upim.OilGunFragment;
import com.norlano.scf.utils.StringUtils;

import java.util.List;

/**
 * 功能: 加油机 - 油枪
 */
public class UpimOilGunAdapter extends BaseAdapter {

    private List<UpimOilGun> gunList;

    private OilGunFragment mFragment;

    public UpimOilGunAdapter(List<UpimOilGun> gunList, OilGunFragment mFragment) {
        this.gunList = gunList;
        this.mFragment = mFragment;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never asked for a row.
        return gunList != null ? gunList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private UpimOilGun gun;

    private UpimOilGunViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staoilgun_layout, parent, false);
            viewHolder = new UpimOilGunViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UpimOilGunViewHolder) convertView.getTag();
        }

        gun = gunList.get(position);

        // The divider is hidden only above the first row; it is set both ways on every call
        // because a recycled view may still carry the previous row's visibility.
        if (position == 0) {
            viewHolder.ogunDivider.setVisibility(View.GONE);
        } else {
            viewHolder.ogunDivider.setVisibility(View.VISIBLE);
        }

        viewHolder.ogunNoTv.setText(gun.getOilGunId() + "");

        // An empty or missing name shows a fixed placeholder text instead of a blank field.
        if (StringUtils.isNotEmpty(gun.getGasMemberName())) {
            viewHolder.ogunNameTv.setText(gun.getGasMemberName() + "");
        } else {
            viewHolder.ogunNameTv.setText("暂无");
        }

        viewHolder.ogunOilTv.setText(gun.getOilName() + "");

        // Status 1 hides the mask view and shows the used label; any other status value shows the
        // mask with the unused label.
        if (gun.getUserStatus() == 1) {
            viewHolder.ogunMaskLayout.setVisibility(View.GONE);
            viewHolder.ogunWorkTv.setText("已使用");
        } else {
            viewHolder.ogunMaskLayout.setVisibility(View.VISIBLE);
            viewHolder.ogunWorkTv.setText("未使用");
        }

        return convertView;
    }

    class UpimOilGunViewHolder {
        @Bind(R.id.ogun_divider)
        TextView ogunDivider;
        @Bind(R.id.ogun_no_tv)
        TextView ogunNoTv;
        @Bind(R.id.ogun_oil_tv)
        TextView ogunOilTv;
        @Bind(R.id.ogun_name_tv)
        TextView ogunNameTv;
        @Bind(R.id.ogun_work_tv)
        TextView ogunWorkTv;
        @Bind(R.id.ogun_mask_layout)
        TextView ogunMaskLayout;

        public UpimOilGunViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Fills a list with one staff row per entry and sends taps on an on-duty row's button back to the
 * owning fragment. getView reuses a returned row by finding its holder in the view's tag, or else
 * inflates the row and binds a new holder. Each row then shows the name and, by duty status,
 * either the gun number with a button that calls workOff with the row position, or a mask with the
 * off-duty text.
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
import com.norlano.scf.entity.UpimStaff;
import com.norlano.scf.fragment.upim.StaStaffFragment;
import com.norlano.scf.utils.StringUtils;

import java.util.List;

public class UpimStaffAdapter extends BaseAdapter{

    private List<UpimStaff> staffList;
    private StaStaffFragment mFragment;
    private UpimStaff staff;

    public UpimStaffAdapter(List<UpimStaff> staffList,StaStaffFragment mFragment){
        this.staffList = staffList;
        this.mFragment = mFragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows.
        return staffList!=null?staffList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private UpimStaffViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
            convertView = mInflater.inflate(R.layout.item_stastaff_layout, parent, false);
            viewHolder = new UpimStaffViewHolder(convertView);
            // The tag carries the holder, so a recycled row skips the view lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (UpimStaffViewHolder) convertView.getTag();
        }

        staff = staffList.get(position);
        // Only the first row hides its divider; the else branch is needed because a recycled row
        // may come from position 0 with its divider still hidden.
        if (position == 0) viewHolder.staffDivider.setVisibility(View.GONE);
        else viewHolder.staffDivider.setVisibility(View.VISIBLE);
        viewHolder.staffNameTv.setText(staff.getGasMemberName()+"");//员工姓名
        // Any status other than 0 takes the off-duty branch. Both branches set the mask and both
        // buttons, so a recycled row keeps none of its old look.
        if (staff.getGuardStatus()==0) {//0上班 1下班
            viewHolder.staffMaskLayout.setVisibility(View.GONE);
            viewHolder.staffStateTv.setText("上班中");
            viewHolder.staffOnworkTv.setVisibility(View.VISIBLE);
            viewHolder.staffOffworkTv.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(staff.getOilGunId()))  {//加油枪号
                viewHolder.staffGunnumTv.setText(staff.getOilGunId()+"");
            }else viewHolder.staffGunnumTv.setText("暂无");
            // The listener is set again on every bind, so a recycled row reports its current
            // position, which the final parameter captures.
            viewHolder.staffOnworkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mFragment.workOff(position);
                }
            });
        }else {
            viewHolder.staffMaskLayout.setVisibility(View.VISIBLE);
            viewHolder.staffStateTv.setText("下班中");
            viewHolder.staffOnworkTv.setVisibility(View.GONE);
            viewHolder.staffOffworkTv.setVisibility(View.VISIBLE);
            viewHolder.staffGunnumTv.setText("暂无");
        }

        return convertView;
    }

    class UpimStaffViewHolder {
        @Bind(R.id.staff_divider)
        TextView staffDivider;
        @Bind(R.id.staff_name_tv)
        TextView staffNameTv;
        @Bind(R.id.staff_state_tv)
        TextView staffStateTv;
        @Bind(R.id.staff_gunnum_tv)
        TextView staffGunnumTv;
        @Bind(R.id.staff_onwork_tv)
        TextView staffOnworkTv;
        @Bind(R.id.staff_offwork_tv)
        TextView staffOffworkTv;
        @Bind(R.id.staff_mask_layout)
        TextView staffMaskLayout;

        public UpimStaffViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}

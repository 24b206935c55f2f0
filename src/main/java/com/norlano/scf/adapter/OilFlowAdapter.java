/*
 * Lists oil-balance change records, one row per OilFlowItem, recycling rows through a holder kept
 * in each view's tag. The title, sign, colour, detail text and review status of a row depend on
 * the item type. Every row then shows the balance after the change and the creation date.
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
import com.norlano.scf.entity.OilFlowItem;
import com.norlano.scf.utils.DateUtils;

import java.util.List;

public class OilFlowAdapter extends BaseAdapter {
	
	/**
	 * Null gives zero rows; getView assumes every index below getCount exists in this list.
	 */
	private List<OilFlowItem> flowList;
	/**
	 * holder and flowItem are scratch fields overwritten by each getView call.
	 */
	private OilFlowViewHolder holder;
	private OilFlowItem flowItem;
	
	public OilFlowAdapter(List<OilFlowItem> flowList){
		this.flowList = flowList;
	}

	@Override
	public int getCount() {
		return flowList!=null?flowList.size():0;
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
		if (convertView==null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oilflow_layout, parent, false);
			holder = new OilFlowViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (OilFlowViewHolder) convertView.getTag();
		}
		flowItem = flowList.get(position);
		
		// The first row hides its divider so the list has no top line, and every other row shows
		// it. Setting it both ways matters because rows are recycled.
		if (position==0) {
			holder.divider.setVisibility(View.GONE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		// Types 1 and 2 are purchases, shown with a plus sign in red and the order number. Any
		// other type is a pickup, showing the driver and plate, the plain amount in the dark
		// colour and a review status.
		if (flowItem.getType()==1) {
			//直购
			holder.itemFlowTitle.setText("直购");
			holder.itemFlowTon.setTextColor(parent.getContext().getResources().getColor(R.color.tips_red));
			holder.itemFlowTon.setText("+"+flowItem.getChangeOil());
			//订单号
			holder.itemFlowContent.setText("订单号："+flowItem.getOrderId());
			//直购不显示审核状态
			holder.itemFlowState.setText("");
		}else if(flowItem.getType()==2){
			//团购
			holder.itemFlowTitle.setText("团购");
			holder.itemFlowTon.setTextColor(parent.getContext().getResources().getColor(R.color.tips_red));
			holder.itemFlowTon.setText("+"+flowItem.getChangeOil());
			holder.itemFlowContent.setText("订单号："+flowItem.getOrderId());
			holder.itemFlowState.setText("");
		}else {
			//驾驶员
			holder.itemFlowTitle.setText("提油");
			//提油的司机和车牌号
			holder.itemFlowContent.setText(flowItem.getDriver()+" "+flowItem.getPlate());
			holder.itemFlowTon.setTextColor(parent.getContext().getResources().getColor(R.color.text_basecolor_dark));
			holder.itemFlowTon.setText(flowItem.getChangeOil()+"");
			//查看状态
			if (flowItem.getAuthStatus()==0) {
				// Status 0 means under review, 1 rejected, and any other value approved.
				holder.itemFlowState.setText("（审核中）");
			}else if(flowItem.getAuthStatus()==1){
				holder.itemFlowState.setText("（审核未通过）");
			}else {
				holder.itemFlowState.setText("（审核通过）");
			}
		}
		// Every type ends with the balance after the change plus a unit suffix, and the creation
		// time formatted as year-month-day.
		holder.itemFlowLeftton.setText(flowItem.getAfterChange()+"吨");
		//日期
		holder.itemFlowDate.setText(DateUtils.formatDate(flowItem.getCreateTime(), "yyyy-MM-dd"));
		
		return convertView;
	}
	
	class OilFlowViewHolder{
		@Bind(R.id.item_flow_title)
		TextView itemFlowTitle;
		@Bind(R.id.item_flow_ton)
		TextView itemFlowTon;
		@Bind(R.id.item_flow_content)
		TextView itemFlowContent;
		@Bind(R.id.item_flow_state)
		TextView itemFlowState;
		@Bind(R.id.item_flow_leftton)
		TextView itemFlowLeftton;
		@Bind(R.id.item_flow_date)
		TextView itemFlowDate;
		@Bind(R.id.item_flow_divider)
		View divider;
		
		public OilFlowViewHolder(View v){
			ButterKnife.bind(this,v);
		}
	}

}

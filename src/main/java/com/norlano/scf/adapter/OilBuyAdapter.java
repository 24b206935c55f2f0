/*
 * Feeds a ListView with one header row followed by one row per direct-purchase product taken from
 * a HomeData. getView picks the row type from the position, reuses or inflates the matching
 * layout, and fills it through a view holder kept in the row's tag. Taps go back to the owning
 * HomeFragment: the header opens the direct-purchase filter screen, and each product row can buy,
 * add to cart or call the seller.
 */
package com.norlano.scf.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.activity.DirectBuyFilterActivity;
import com.norlano.scf.entity.DirectBuy;
import com.norlano.scf.entity.HomeData;
import com.norlano.scf.fragment.HomeFragment;
import com.norlano.scf.setting.BaseUrl;
import com.bumptech.glide.Glide;

public class OilBuyAdapter extends BaseAdapter{
	
	/**
	 * Source for the header count and the product list; when it is null the adapter reports no
	 * rows.
	 */
	private HomeData homeData;
	private HomeFragment fragment;
	/**
	 * These holder and product slots are rewritten on every getView call and are only meaningful
	 * during that call.
	 */
	private BuyTypeViewHolder buyTypeHolder;
	private DirectBuyViewHolder directBuyHolder;
	private DirectBuy directBuy;
	
	
	public OilBuyAdapter(HomeFragment fragment, HomeData homeData) {
		super();
		this.fragment = fragment;
		this.homeData = homeData;
	}

	@Override
	public int getItemViewType(int position) {
		return position==0?0:1;
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * With a non-null homeData the count is the product list size plus one for the header, so
	 * three products give four rows.
	 */
	@Override
	public int getCount() {
		return homeData!=null?homeData.getDirectBuyList().size()+1:0;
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
		// getViewTypeCount is 2 and getItemViewType keys on position, so a recycled convertView
		// has this position's type and the tag casts below match the holder created here.
		if (convertView==null) {
			//创建两种ViewHolder，显示些主菜单和直购商品
			if (getItemViewType(position)==0) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acttype_layout, parent, false);
				buyTypeHolder = new BuyTypeViewHolder(convertView);
				convertView.setTag(buyTypeHolder);
			}else {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direct_buy, parent, false);
				directBuyHolder = new DirectBuyViewHolder(convertView);
				convertView.setTag(directBuyHolder);
			}
		}else {
			if (getItemViewType(position)==0) {
				buyTypeHolder = (BuyTypeViewHolder) convertView.getTag();
			}else {
				directBuyHolder = (DirectBuyViewHolder) convertView.getTag();
			}
		}
		
		if (getItemViewType(position)==0) {
			buyTypeHolder.img.setImageResource(R.drawable.direct_buy_icon);
			buyTypeHolder.tv.setText("直购：供应商直销！");
			// Appending an empty string makes the argument a String, so setText shows the value
			// instead of treating an int as a resource id.
			buyTypeHolder.count.setText(homeData.getDirectMore()+"");
			buyTypeHolder.layout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//打开直购界面
					fragment.openActivity(DirectBuyFilterActivity.class);
				}
			});
		}else {
			// Product rows are offset by one because position 0 is the header: position 1 reads
			// list index 0.
			directBuy = homeData.getDirectBuyList().get(position-1);
			//直购
			Glide.with(parent.getContext())
			.load(BaseUrl.url_img+directBuy.getDepotLogo())
			.placeholder(R.drawable.img_default_rect)
			.error(R.drawable.img_default_rect)
			.into(directBuyHolder.itemDirectBuyLogo);
			directBuyHolder.itemDirectBuyDepotName.setText(directBuy.getDepotName()+"");
			directBuyHolder.itemDirectBuyDirectname.setText(directBuy.getName()+" "+directBuy.getOilName());
			directBuyHolder.itemDirectBuyDirectmoney.setText(directBuy.getExclusivePrice()+"");
			//添加中划线
			directBuyHolder.itemDirectBuyCommonmoney.getPaint().setAntiAlias(true);
			// setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing,
			// so the listed price is crossed out while the exclusive price stays plain.
			directBuyHolder.itemDirectBuyCommonmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			
			directBuyHolder.itemDirectBuyCommonmoney.setText(directBuy.getPrice()+"元");
			// The saving is the listed price minus the exclusive price; for example, 5000 and 4800
			// put 200 in the saving text.
			directBuyHolder.itemDirectBuySavemoney.setText("最低省"+(directBuy.getPrice()-directBuy.getExclusivePrice())+"元/吨");
			// Each listener captures the final position and reads the list when tapped, so it acts
			// on whatever product sits at that index at click time.
			directBuyHolder.itemDirectBuyComfirm.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//立刻购买
					fragment.directBuy(homeData.getDirectBuyList().get(position-1));
				}
			});
			
			directBuyHolder.itemDirectBuyAddcart.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//添加到购物车
					fragment.addToCart(homeData.getDirectBuyList().get(position-1).getId());
				}
			});
			
			directBuyHolder.itemDirectBuyCall.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//打个电话给商家
					fragment.callPhone(homeData.getDirectBuyList().get(position-1).getManagerList());
				}
			});
		}
		
		return convertView;
	}
	
	class BuyTypeViewHolder{
		@Bind(R.id.item_acttype_layout)
		LinearLayout layout;
		@Bind(R.id.item_acttype_img)
		ImageView img;
		@Bind(R.id.item_acttype_tv)
		TextView tv;
		@Bind(R.id.item_acttype_count)
		TextView count;
		
		public BuyTypeViewHolder(View v){
			ButterKnife.bind(this, v);
		}
	}
	
	class DirectBuyViewHolder{
		@Bind(R.id.item_direct_buy_logo)
		ImageView itemDirectBuyLogo;
		@Bind(R.id.item_direct_buy_depotname)
		TextView itemDirectBuyDepotName;
		@Bind(R.id.item_direct_buy_directmoney)
		TextView itemDirectBuyDirectmoney;
		@Bind(R.id.item_direct_buy_commonmoney)
		TextView itemDirectBuyCommonmoney;
		@Bind(R.id.item_direct_buy_savemoney)
		TextView itemDirectBuySavemoney;
		@Bind(R.id.item_direct_buy_comfirm)
		TextView itemDirectBuyComfirm;
		@Bind(R.id.item_direct_buy_directname)
		TextView itemDirectBuyDirectname;
		@Bind(R.id.item_direct_buy_call)
		LinearLayout itemDirectBuyCall;
		@Bind(R.id.item_direct_buy_addcart)
		TextView itemDirectBuyAddcart;
		
		public DirectBuyViewHolder(View v){
			ButterKnife.bind(this, v);
		}
	}
}

/*
 * Lists DirectBuy offers; each row shows the depot logo and name, the product and oil name, the
 * exclusive price, the struck-through regular price and the saving between the two prices.
 * Recycled rows are reused through a holder kept in the view's tag. Every getView call rebinds all
 * texts and replaces all three click listeners, so a recycled row never keeps the previous row's
 * handlers. The confirm, add-to-cart and call buttons hand the row's DirectBuy, its id or its
 * manager list back to the DirectBuyFilterActivity passed to the constructor.
 */
package com.norlano.scf.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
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
import com.norlano.scf.setting.BaseUrl;
import com.bumptech.glide.Glide;

import java.util.List;

public class DirectBuyAdapter extends BaseAdapter {


    /**
     * Must be non-null: getCount and getView read it without a check.
     */
    private List<DirectBuy> list;
    private DirectBuyViewHolder directBuyHolder;
    /**
     * The entry being bound in the current getView call. Each later call overwrites it, which is
     * why the listeners look up their row by position instead.
     */
    private DirectBuy directBuyFilter;
    private DirectBuyFilterActivity activity;

    public DirectBuyAdapter(List<DirectBuy> mlist, DirectBuyFilterActivity innerActivity) {
        list = mlist;
        activity = innerActivity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_direct_buy, parent, false);
            directBuyHolder = new DirectBuyViewHolder(convertView);
            convertView.setTag(directBuyHolder);
        } else {
            directBuyHolder = (DirectBuyViewHolder) convertView.getTag();
        }
        directBuyFilter = list.get(position);
        // The image URL is BaseUrl.url_img with the depot logo appended. The same default drawable
        // shows while the image loads and when loading fails.
        Glide.with(parent.getContext()).load(BaseUrl.url_img+directBuyFilter.getDepotLogo()).placeholder(R.drawable.img_default_rect).error(R.drawable.img_default_rect).into(directBuyHolder.itemDirectBuyLogo);

        directBuyHolder.itemDirectBuyDepotName.setText(directBuyFilter.getDepotName() + "");
        directBuyHolder.itemDirectBuyDirectname.setText(directBuyFilter.getName() + " " + directBuyFilter.getOilName());
        directBuyHolder.itemDirectBuyDirectmoney.setText(directBuyFilter.getExclusivePrice() + "");
        directBuyHolder.itemDirectBuyCommonmoney.getPaint().setAntiAlias(true);
        // strike-through the regular price, keeping anti-aliasing on
        directBuyHolder.itemDirectBuyCommonmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        directBuyHolder.itemDirectBuyCommonmoney.setText(directBuyFilter.getPrice() + "元");
        // The saving is the price minus the exclusive price: a price of 5000 and an exclusive
        // price of 4800 put 200 in the label.
        directBuyHolder.itemDirectBuySavemoney.setText("最低省" + (directBuyFilter.getPrice() - directBuyFilter.getExclusivePrice()) + "元/吨");
        // Each listener captures the final position and reads list at click time, so it acts on
        // whatever entry sits at that index when the click happens.
        directBuyHolder.itemDirectBuyComfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.directBuy(list.get(position));
            }
        });
        directBuyHolder.itemDirectBuyAddcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.addToCart(list.get(position).getId());
            }
        });
        directBuyHolder.itemDirectBuyCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.callPhone(list.get(position).getManagerList());
            }
        });
        return convertView;
    }

    class DirectBuyViewHolder {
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

        public DirectBuyViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

/*
 * Feeds a ListView with the cart items of an order being confirmed. Each row shows the name, the
 * exclusive price per ton, the original price struck through, the quantity, a subtotal, the
 * service fee and the amount saved. getView reuses recycled rows through a ComfirmGoodsHolder
 * stored in the view tag. It reads the item at the position from the list given to the constructor
 * and derives the money figures from that item and serviceMoney.
 */
package com.norlano.scf.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norlano.scf.R;
import com.norlano.scf.entity.CartItem;
import com.norlano.scf.utils.DoubleUtils;

import java.util.List;

/**
 * @desc 确认订单适配器
 */
public class OrderComfirmAdapter extends BaseAdapter {
    /**
     * Holds the item for the row being drawn. Every getView call overwrites it, so it is only
     * meaningful inside that call.
     */
    private CartItem cart;
    private List<CartItem> cartList;
    /**
     * Multiplier applied to a row's goods amount to get its service fee. A value of 0 makes the
     * fee 0, so the subtotal equals the goods amount.
     */
    private double serviceMoney;

    public OrderComfirmAdapter(List<CartItem> confirmList, double serviceMoney) {
        this.cartList = confirmList;
        this.serviceMoney = serviceMoney;
    }

    @Override
    public int getCount() {
        // A null list gives an empty ListView instead of an exception.
        return cartList != null ? cartList.size() : 0;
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
        // A new row is inflated, and its holder stored as the view's tag, only when the ListView
        // has no recycled row to pass. Later calls take the holder back from the tag instead of
        // looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comfirm_goods, parent, false);
            goodsHolder = new ComfirmGoodsHolder(convertView);
            convertView.setTag(goodsHolder);
        } else {
            goodsHolder = (ComfirmGoodsHolder) convertView.getTag();
        }
        // Money figures below: with 10 tons at an exclusive price of 5000 and serviceMoney 0.01,
        // the goods amount is 50000 and the fee is 500. The subtotal passes each through
        // DoubleUtils.getDecimalTwo and adds them, giving 50500. The saved figure is 10 × (price −
        // exclusive price).
        cart = cartList.get(position);

        goodsHolder.confirmTitle.setText(cart.getName() + " " + cart.getOilName());
        goodsHolder.confirmPrice.setText(cart.getExclusivePrice() + "元/吨");
        goodsHolder.comfirmOrignalprice.setText(cart.getPrice() + "元");
        goodsHolder.comfirmOrignalprice.getPaint().setAntiAlias(true);// 抗锯齿
        // setFlags replaces all paint flags at once, so anti-aliasing has to be included again
        // next to the strike-through that marks the original price.
        goodsHolder.comfirmOrignalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 中间画线
        goodsHolder.confirmNum.setText("×" + cart.getPurchaseNumber());
        //小计
        goodsHolder.confirmTotal.setText("小计：" + DoubleUtils.getTwoPoint(DoubleUtils
                .getDecimalTwo(cart.getPurchaseNumber() * cart.getExclusivePrice())
                + DoubleUtils.getDecimalTwo(cart.getPurchaseNumber() * cart.getExclusivePrice() * serviceMoney)) + "元");
        //服务费
        goodsHolder.confirmService.setText("含服务费" + DoubleUtils.getTwoPoint(cart.getPurchaseNumber() * cart.getExclusivePrice() * serviceMoney) + "元");
        //已省
        goodsHolder.confirmSave.setText("已省" + DoubleUtils.getTwoPoint(cart.getPurchaseNumber() * (cart.getPrice() - cart.getExclusivePrice())) + "元");
        return convertView;
    }


    /**
     * Holder of the row that getView handled most recently. Each call reassigns it.
     */
    private ComfirmGoodsHolder goodsHolder;

    /**
     * The constructor has ButterKnife fill the fields through the matching ViewBinder, so the
     * fields are non-null once construction returns.
     */
    class ComfirmGoodsHolder {
        @Bind(R.id.confirm_title)
        TextView confirmTitle;
        @Bind(R.id.confirm_price)
        TextView confirmPrice;
        @Bind(R.id.comfirm_orignalprice)
        TextView comfirmOrignalprice;
        @Bind(R.id.confirm_num)
        TextView confirmNum;
        @Bind(R.id.confirm_total)
        TextView confirmTotal;
        @Bind(R.id.confirm_service)
        TextView confirmService;
        @Bind(R.id.confirm_save)
        TextView confirmSave;

        public ComfirmGoodsHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}

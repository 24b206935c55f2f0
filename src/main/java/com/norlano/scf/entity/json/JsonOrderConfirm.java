package com.norlano.scf.entity.json;

import com.norlano.scf.entity.OrderConfirm;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：product_confirm、product_directPurchase
 * status、msg 见 BaseModel；status 为 1 时 data 为 OrderConfirm。
 */
public class JsonOrderConfirm extends BaseModel {
    private OrderConfirm data;

    public OrderConfirm getData() {
        return data;
    }

    public void setData(OrderConfirm data) {
        this.data = data;
    }
}

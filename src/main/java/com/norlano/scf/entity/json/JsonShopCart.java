package com.norlano.scf.entity.json;

import com.norlano.scf.entity.ShopCart;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_cartIndex
 * status、msg 见 BaseModel；status 为 1 时 data 为 ShopCart。
 */
public class JsonShopCart extends BaseModel {
    private ShopCart data;

    public ShopCart getData() {
        return data;
    }

    public void setData(ShopCart data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.CartSize;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_addToCart、client_deleteFromCart
 * status、msg 见 BaseModel；status 为 1 时 data 为 CartSize。
 */
public class JsonCartSize extends BaseModel {
    private CartSize data;

    public CartSize getData() {
        return data;
    }

    public void setData(CartSize data) {
        this.data = data;
    }
}

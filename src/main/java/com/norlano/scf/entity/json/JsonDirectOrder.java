package com.norlano.scf.entity.json;

import com.norlano.scf.entity.DirectOrderPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_findPurchaseDirectList
 * status、msg 见 BaseModel；status 为 1 时 data 为 DirectOrderPage。
 */
public class JsonDirectOrder extends BaseModel {
    private DirectOrderPage data;

    public DirectOrderPage getData() {
        return data;
    }

    public void setData(DirectOrderPage data) {
        this.data = data;
    }
}

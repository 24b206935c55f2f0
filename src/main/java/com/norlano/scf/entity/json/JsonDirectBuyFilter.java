package com.norlano.scf.entity.json;

import com.norlano.scf.entity.DirectBuyPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：product_directPurchaseList
 * status、msg 见 BaseModel；status 为 1 时 data 为 DirectBuyPage。
 */
public class JsonDirectBuyFilter extends BaseModel {
    private DirectBuyPage data;

    public DirectBuyPage getData() {
        return data;
    }

    public void setData(DirectBuyPage data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimOrderPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：userConsume_findOrderList
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimOrderPage。
 */
public class JsonUpimOrderPage extends BaseModel {
    private UpimOrderPage data;

    public UpimOrderPage getData() {
        return data;
    }

    public void setData(UpimOrderPage data) {
        this.data = data;
    }
}

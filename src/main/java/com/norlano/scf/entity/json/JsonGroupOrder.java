package com.norlano.scf.entity.json;

import com.norlano.scf.entity.GroupOrderPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_findProductList
 * status、msg 见 BaseModel；status 为 1 时 data 为 GroupOrderPage。
 */
public class JsonGroupOrder extends BaseModel {
    private GroupOrderPage data;

    public GroupOrderPage getData() {
        return data;
    }

    public void setData(GroupOrderPage data) {
        this.data = data;
    }
}

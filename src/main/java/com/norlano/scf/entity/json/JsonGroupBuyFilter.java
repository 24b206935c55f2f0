package com.norlano.scf.entity.json;

import com.norlano.scf.entity.GroupBuyPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：product_groupPurchaseList
 * status、msg 见 BaseModel；status 为 1 时 data 为 GroupBuyPage。
 */
public class JsonGroupBuyFilter extends BaseModel {
    private GroupBuyPage data;

    public GroupBuyPage getData() {
        return data;
    }

    public void setData(GroupBuyPage data) {
        this.data = data;
    }
}

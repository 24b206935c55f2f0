package com.norlano.scf.entity.json;

import com.norlano.scf.entity.GroupDetial;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：product_groupPurchaseDetail
 * status、msg 见 BaseModel；status 为 1 时 data 为 GroupDetial。
 */
public class JsonGroupDetial extends BaseModel {
    private GroupDetial data;

    public GroupDetial getData() {
        return data;
    }

    public void setData(GroupDetial data) {
        this.data = data;
    }
}

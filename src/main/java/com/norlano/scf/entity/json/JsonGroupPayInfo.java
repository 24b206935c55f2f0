package com.norlano.scf.entity.json;

import com.norlano.scf.entity.GroupPayInfo;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：pay_goGroupPay
 * status、msg 见 BaseModel；status 为 1 时 data 为 GroupPayInfo。
 */
public class JsonGroupPayInfo extends BaseModel {
    private GroupPayInfo data;

    public GroupPayInfo getData() {
        return data;
    }

    public void setData(GroupPayInfo data) {
        this.data = data;
    }
}

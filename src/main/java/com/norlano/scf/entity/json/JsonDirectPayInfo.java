package com.norlano.scf.entity.json;

import com.norlano.scf.entity.DirectPayInfo;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：pay_goDirectPay
 * status、msg 见 BaseModel；status 为 1 时 data 为 DirectPayInfo。
 */
public class JsonDirectPayInfo extends BaseModel {
    private DirectPayInfo data;

    public DirectPayInfo getData() {
        return data;
    }

    public void setData(DirectPayInfo data) {
        this.data = data;
    }
}

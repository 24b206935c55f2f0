package com.norlano.scf.entity.json;

import com.norlano.scf.entity.RealTimeOilPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：purchase_findProductPrice
 * status、msg 见 BaseModel；status 为 1 时 data 为 RealTimeOilPage。
 */
public class JsonRealTimeOilPage extends BaseModel {
    private RealTimeOilPage data;

    public RealTimeOilPage getData() {
        return data;
    }

    public void setData(RealTimeOilPage data) {
        this.data = data;
    }
}

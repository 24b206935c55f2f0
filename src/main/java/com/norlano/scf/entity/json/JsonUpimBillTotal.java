package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimBillTotal;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：station_findReconciliation
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimBillTotal。
 */
public class JsonUpimBillTotal extends BaseModel {
    private UpimBillTotal data;

    public UpimBillTotal getData() {
        return data;
    }

    public void setData(UpimBillTotal data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimOilGunInfo;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：station_findOilGunList
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimOilGunInfo。
 */
public class JsonUpimOilGunInfo extends BaseModel {
    private UpimOilGunInfo data;

    public UpimOilGunInfo getData() {
        return data;
    }

    public void setData(UpimOilGunInfo data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpUserComsumePage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：station_findConsumeUserDetail
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpUserComsumePage。
 */
public class JsonUpUserComsumePage extends BaseModel {
    private UpUserComsumePage data;

    public UpUserComsumePage getData() {
        return data;
    }

    public void setData(UpUserComsumePage data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimStationDetail;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：station_findDetail
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimStationDetail。
 */
public class JsonUpimStationDetail extends BaseModel {
    private UpimStationDetail data;

    public UpimStationDetail getData() {
        return data;
    }

    public void setData(UpimStationDetail data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.LeftOilItem;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_extractionOil
 * status、msg 见 BaseModel；status 为 1 时 data 为 LeftOilItem。
 */
public class JsonLeftOilItem extends BaseModel {
    private LeftOilItem data;

    public LeftOilItem getData() {
        return data;
    }

    public void setData(LeftOilItem data) {
        this.data = data;
    }
}

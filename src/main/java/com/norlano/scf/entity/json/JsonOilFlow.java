package com.norlano.scf.entity.json;

import com.norlano.scf.entity.OilFlow;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_findOilFlowing
 * status、msg 见 BaseModel；status 为 1 时 data 为 OilFlow。
 */
public class JsonOilFlow extends BaseModel {
    private OilFlow data;

    public OilFlow getData() {
        return data;
    }

    public void setData(OilFlow data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimStatisticForm;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：data_findStationData
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimStatisticForm。
 */
public class JsonUpimStatisticForm extends BaseModel {
    private UpimStatisticForm data;

    public UpimStatisticForm getData() {
        return data;
    }

    public void setData(UpimStatisticForm data) {
        this.data = data;
    }
}

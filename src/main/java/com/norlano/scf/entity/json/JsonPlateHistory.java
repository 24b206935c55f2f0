package com.norlano.scf.entity.json;

import com.norlano.scf.entity.Motorcade;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_findMotorcadeByPlate
 * status、msg 见 BaseModel；status 为 1 时 data 为 Motorcade。
 */
public class JsonPlateHistory extends BaseModel {
    private Motorcade data;

    public Motorcade getData() {
        return data;
    }

    public void setData(Motorcade data) {
        this.data = data;
    }
}

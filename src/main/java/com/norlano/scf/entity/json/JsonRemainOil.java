package com.norlano.scf.entity.json;

import com.norlano.scf.entity.LeftOil;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：client_myAllRemainOil
 * status、msg 见 BaseModel；status 为 1 时 data 为 LeftOil 列表。
 */
public class JsonRemainOil extends BaseModel {
    private List<LeftOil> data;

    public List<LeftOil> getData() {
        return data;
    }

    public void setData(List<LeftOil> data) {
        this.data = data;
    }
}

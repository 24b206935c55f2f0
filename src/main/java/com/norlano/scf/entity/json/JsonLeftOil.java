package com.norlano.scf.entity.json;

import com.norlano.scf.entity.LeftOilItem;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：client_myListRemainOil
 * status、msg 见 BaseModel；status 为 1 时 data 为 LeftOilItem 列表。
 */
public class JsonLeftOil extends BaseModel {
    private List<LeftOilItem> data;

    public List<LeftOilItem> getData() {
        return data;
    }

    public void setData(List<LeftOilItem> data) {
        this.data = data;
    }
}

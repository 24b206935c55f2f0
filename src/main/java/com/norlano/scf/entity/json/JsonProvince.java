package com.norlano.scf.entity.json;

import com.norlano.scf.entity.Province;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：product_findAreaList
 * status、msg 见 BaseModel；status 为 1 时 data 为 Province 列表。
 */
public class JsonProvince extends BaseModel {
    private List<Province> data;

    public List<Province> getData() {
        return data;
    }

    public void setData(List<Province> data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.Filter;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：product_findChooseCondition、product_findGroupChooseCondition
 * status、msg 见 BaseModel；status 为 1 时 data 为 Filter 列表。
 */
public class JsonFilter extends BaseModel {
    private List<Filter> data;

    public List<Filter> getData() {
        return data;
    }

    public void setData(List<Filter> data) {
        this.data = data;
    }
}

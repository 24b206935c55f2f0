package com.norlano.scf.entity.json;

import com.norlano.scf.entity.Category;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：client_findCategorys
 * status、msg 见 BaseModel；status 为 1 时 data 为 Category 列表。
 */
public class JsonCategroy extends BaseModel {
    private List<Category> data;

    public List<Category> getData() {
        return data;
    }

    public void setData(List<Category> data) {
        this.data = data;
    }
}

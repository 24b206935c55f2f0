/*
 * Holds the decoded client_index response; HomeFragment uses data only when status is 1 and data
 * is non-null.
 */
package com.norlano.scf.entity.json;

import com.norlano.scf.entity.IndexData;
import com.norlano.scf.setting.BaseModel;

/**
 * 首页数据（client_index）的返回：status、msg 来自 BaseModel，data 为首页内容。
 */
public class JsonIndexData extends BaseModel {
    private IndexData data;

    public IndexData getData() {
        return data;
    }

    public void setData(IndexData data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimActivityPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：marketing_findActivityList
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimActivityPage。
 */
public class JsonUpimActivityPage extends BaseModel {
    private UpimActivityPage data;

    public UpimActivityPage getData() {
        return data;
    }

    public void setData(UpimActivityPage data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.StartApp;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_startApp
 * status、msg 见 BaseModel；status 为 1 时 data 为 StartApp。
 */
public class JsonStartApp extends BaseModel {
    private StartApp data;

    public StartApp getData() {
        return data;
    }

    public void setData(StartApp data) {
        this.data = data;
    }
}

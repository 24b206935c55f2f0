package com.norlano.scf.entity.json;

import com.norlano.scf.entity.MyUpimStaion;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：userConsume_findConsumesAll
 * status、msg 见 BaseModel；status 为 1 时 data 为 MyUpimStaion。
 */
public class JsonMyUpimStaion extends BaseModel {
    private MyUpimStaion data;

    public MyUpimStaion getData() {
        return data;
    }

    public void setData(MyUpimStaion data) {
        this.data = data;
    }
}

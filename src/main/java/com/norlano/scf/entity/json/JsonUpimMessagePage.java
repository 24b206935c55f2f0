package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimMessagePage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：marketing_findMessageList
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimMessagePage。
 */
public class JsonUpimMessagePage extends BaseModel {
    private UpimMessagePage data;

    public UpimMessagePage getData() {
        return data;
    }

    public void setData(UpimMessagePage data) {
        this.data = data;
    }
}

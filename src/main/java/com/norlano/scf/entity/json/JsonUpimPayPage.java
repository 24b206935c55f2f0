package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimPayPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：money_findMoneyRecord
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimPayPage。
 */
public class JsonUpimPayPage extends BaseModel {
    private UpimPayPage data;

    public UpimPayPage getData() {
        return data;
    }

    public void setData(UpimPayPage data) {
        this.data = data;
    }
}

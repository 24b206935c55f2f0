package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimUserPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：station_findConsumeUser
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimUserPage。
 */
public class JsonUpimUserPage extends BaseModel {
    private UpimUserPage data;

    public UpimUserPage getData() {
        return data;
    }

    public void setData(UpimUserPage data) {
        this.data = data;
    }
}

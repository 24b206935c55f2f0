package com.norlano.scf.entity.json;

import com.norlano.scf.entity.User;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：clientInfo_uploadHeadurl、client_findPassword、client_login、client_register
 * status、msg 见 BaseModel；status 为 1 时 data 为 User。
 */
public class JsonUser extends BaseModel {
    private User data;

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.MyGroupDetail;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_groupDetail
 * status、msg 见 BaseModel；status 为 1 时 data 为 MyGroupDetail。
 */
public class JsonMyGroupDetail extends BaseModel {
    private MyGroupDetail data;

    public MyGroupDetail getData() {
        return data;
    }

    public void setData(MyGroupDetail data) {
        this.data = data;
    }
}

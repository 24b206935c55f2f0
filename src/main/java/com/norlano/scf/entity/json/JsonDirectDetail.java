package com.norlano.scf.entity.json;

import com.norlano.scf.entity.DirectDetail;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：client_directDetail
 * status、msg 见 BaseModel；status 为 1 时 data 为 DirectDetail。
 */
public class JsonDirectDetail extends BaseModel {
    private DirectDetail data;

    public DirectDetail getData() {
        return data;
    }

    public void setData(DirectDetail data) {
        this.data = data;
    }
}

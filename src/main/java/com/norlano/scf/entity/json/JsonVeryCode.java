package com.norlano.scf.entity.json;

import com.norlano.scf.entity.VeryCode;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：gen_code、gen_phoneVerCode、gen_registCode、gen_registPhoneCode
 * status、msg 见 BaseModel；status 为 1 时 data 为 VeryCode。
 */
public class JsonVeryCode extends BaseModel {
    private VeryCode data;

    public VeryCode getData() {
        return data;
    }

    public void setData(VeryCode data) {
        this.data = data;
    }
}

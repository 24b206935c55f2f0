package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimGroupOnPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：voucher_findVoucherList
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimGroupOnPage。
 */
public class JsonUpimGroupOnPage extends BaseModel {
    private UpimGroupOnPage data;

    public UpimGroupOnPage getData() {
        return data;
    }

    public void setData(UpimGroupOnPage data) {
        this.data = data;
    }
}

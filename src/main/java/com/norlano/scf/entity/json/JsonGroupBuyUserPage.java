package com.norlano.scf.entity.json;

import com.norlano.scf.entity.GroupBuyUserPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：voucher/userVoucher
 * status、msg 见 BaseModel；status 为 1 时 data 为 GroupBuyUserPage。
 */
public class JsonGroupBuyUserPage extends BaseModel {
    private GroupBuyUserPage data;

    public GroupBuyUserPage getData() {
        return data;
    }

    public void setData(GroupBuyUserPage data) {
        this.data = data;
    }
}

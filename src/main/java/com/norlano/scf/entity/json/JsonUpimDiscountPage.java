package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimDiscountPage;
import com.norlano.scf.setting.BaseModel;

/**
 * 服务器接口的返回：voucherDiscount_findVoucherDiscountList
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimDiscountPage。
 */
public class JsonUpimDiscountPage extends BaseModel {
    private UpimDiscountPage data;

    public UpimDiscountPage getData() {
        return data;
    }

    public void setData(UpimDiscountPage data) {
        this.data = data;
    }
}

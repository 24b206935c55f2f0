package com.norlano.scf.entity.json;

import com.norlano.scf.entity.Invoice;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：client_findInvoice
 * status、msg 见 BaseModel；status 为 1 时 data 为 Invoice 列表。
 */
public class JsonInvoice extends BaseModel {
    private List<Invoice> data;

    public List<Invoice> getData() {
        return data;
    }

    public void setData(List<Invoice> data) {
        this.data = data;
    }
}

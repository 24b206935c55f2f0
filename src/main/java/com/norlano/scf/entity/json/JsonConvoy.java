package com.norlano.scf.entity.json;

import com.norlano.scf.entity.Motorcade;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：client_findMotorcade
 * status、msg 见 BaseModel；status 为 1 时 data 为 Motorcade 列表。
 */
public class JsonConvoy extends BaseModel {
    private List<Motorcade> data;

    public List<Motorcade> getData() {
        return data;
    }

    public void setData(List<Motorcade> data) {
        this.data = data;
    }
}

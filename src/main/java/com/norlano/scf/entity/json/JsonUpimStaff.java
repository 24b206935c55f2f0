package com.norlano.scf.entity.json;

import com.norlano.scf.entity.UpimStaff;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：station_findOilMemberList
 * status、msg 见 BaseModel；status 为 1 时 data 为 UpimStaff 列表。
 */
public class JsonUpimStaff extends BaseModel {
    private List<UpimStaff> data;

    public List<UpimStaff> getData() {
        return data;
    }

    public void setData(List<UpimStaff> data) {
        this.data = data;
    }
}

package com.norlano.scf.entity.json;

import com.norlano.scf.entity.AreaDayCS;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：data_findStationConsumeStatistics
 * status、msg 见 BaseModel；status 为 1 时 data 为 AreaDayCS 列表。
 */
public class JsonAreaDayCS extends BaseModel {
    private List<AreaDayCS> data;

    public List<AreaDayCS> getData() {
        return data;
    }

    public void setData(List<AreaDayCS> data) {
        this.data = data;
    }
}

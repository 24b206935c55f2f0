package com.norlano.scf.entity.json;

import com.norlano.scf.entity.AreaDayTrade;
import com.norlano.scf.setting.BaseModel;

import java.util.List;

/**
 * 服务器接口的返回：data_findStationTradeStatistics
 * status、msg 见 BaseModel；status 为 1 时 data 为 AreaDayTrade 列表。
 */
public class JsonAreaDayTrade extends BaseModel {
    private List<AreaDayTrade> data;

    public List<AreaDayTrade> getData() {
        return data;
    }

    public void setData(List<AreaDayTrade> data) {
        this.data = data;
    }
}

/*
 * Bundles 24-hour recharge totals with a list of UpimStation entries, in a serializable bean of
 * plain getters and setters. The totals are stored as given and never computed from the list.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 油费盟添加的充值站
 */

public class MyUpimStaion implements Serializable {
    private double stationMoney24;// 24小时充值总金额
    private int stationOrder24;// 24小时充值订单总数
    /**
     * Null until set; the setter keeps the passed reference rather than a copy.
     */
    private List<UpimStation> stationList; // 加油站列表信息

    public double getStationMoney24() {
        return stationMoney24;
    }

    public void setStationMoney24(double stationMoney24) {
        this.stationMoney24 = stationMoney24;
    }

    public int getStationOrder24() {
        return stationOrder24;
    }

    public void setStationOrder24(int stationOrder24) {
        this.stationOrder24 = stationOrder24;
    }

    public List<UpimStation> getStationList() {
        return stationList;
    }

    public void setStationList(List<UpimStation> stationList) {
        this.stationList = stationList;
    }
}

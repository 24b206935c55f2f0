/*
 * Describes one oil product's price at one depot, holding yesterday's and today's price side by
 * side in a serializable bean of plain getters and setters.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 实时油价
 */

public class RealTimeOil implements Serializable {
    private String productId;
    private String oilName;// 名称
    /**
     * Raw int; codes outside the two listed are accepted without a check.
     */
    private int oilCategory;// 1:柴油 2:汽油
    private String depotName;// 油库名字
    /**
     * Both prices are doubles that read 0.0 when unset, and nothing here computes their
     * difference. A caller subtracting them gets binary rounding: 7.20 minus 7.05 gives
     * 0.15000000000000036, not exactly 0.15.
     */
    private double yesterdayPrice;// 昨日油价
    private double todayPrice;// 今日油价

    public int getOilCategory() {
        return oilCategory;
    }

    public void setOilCategory(int oilCategory) {
        this.oilCategory = oilCategory;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public double getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(double todayPrice) {
        this.todayPrice = todayPrice;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    public double getYesterdayPrice() {
        return yesterdayPrice;
    }

    public void setYesterdayPrice(double yesterdayPrice) {
        this.yesterdayPrice = yesterdayPrice;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}

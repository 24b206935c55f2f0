/*
 * Wraps one page of DirectBuy items together with totalPages and a service fee rate. Until set,
 * data is null and totalPages is 0.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 直购筛选列表的分页数据（product_directPurchaseList）
 */
public class DirectBuyPage implements Serializable {
    /**
     * setData stores the list reference as it is given.
     */
    private List<DirectBuy> data; // 直购油品列表
    private int totalPages;       // 总页数
    private double serviceMoney;  // 服务费费率

    public List<DirectBuy> getData() {
        return data;
    }

    public void setData(List<DirectBuy> data) {
        this.data = data;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }
}

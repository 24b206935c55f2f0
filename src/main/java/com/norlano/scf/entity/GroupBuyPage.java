/*
 * Holds one page of group-buy items plus the total page count and a server timestamp. Time
 * comparisons for the page can therefore use the server's clock rather than the device's.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 团购筛选列表的分页数据（product_groupPurchaseList）
 */
public class GroupBuyPage implements Serializable {
    private List<GroupBuy> data; // 团购列表
    private int totalPages;      // 总页数
    private long systemTime;     // 服务器当前时间

    public List<GroupBuy> getData() {
        return data;
    }

    public void setData(List<GroupBuy> data) {
        this.data = data;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}

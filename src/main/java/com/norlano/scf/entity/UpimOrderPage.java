/*
 * Holds one page of station orders plus the total page count. The list field is named orderList
 * rather than data, so code reading it must use that name.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 油站订单查询的分页数据（userConsume_findOrderList）
 */
public class UpimOrderPage implements Serializable {
    private List<UpimOrder> orderList; // 订单列表
    private int totalPages;            // 总页数

    public List<UpimOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<UpimOrder> orderList) {
        this.orderList = orderList;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}

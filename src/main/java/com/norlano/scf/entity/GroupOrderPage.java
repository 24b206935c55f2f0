/*
 * Holds one page of the user's group-buy orders and the total page count. The setter stores the
 * given list reference, and both fields default to null and zero until set.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的团购订单的分页数据（client_findProductList）
 */
public class GroupOrderPage implements Serializable {
    private List<GroupOrder> data; // 订单列表
    private int totalPages;        // 总页数

    public List<GroupOrder> getData() {
        return data;
    }

    public void setData(List<GroupOrder> data) {
        this.data = data;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}

/*
 * A plain serializable holder for one page of direct-purchase orders and the total page count; no
 * constructor assigns them, so both stay null and zero until their setters run.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的直购订单的分页数据（client_findPurchaseDirectList）
 */
public class DirectOrderPage implements Serializable {
    private List<DirectOrder> data; // 订单列表
    private int totalPages;         // 总页数

    public List<DirectOrder> getData() {
        return data;
    }

    public void setData(List<DirectOrder> data) {
        this.data = data;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}

/*
 * Holds one direct-purchase order: its id and order number, an int status, the DirectOrderSubItem
 * product lines, and the totals for tonnage, service fee and amount. Each field has a plain getter
 * and setter. The class is Serializable, so an order can travel in an Intent.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的直购订单
 */
public class DirectOrder implements Serializable {
    private String id;                            // 订单id
    private String orderId;                       // 订单号
    /**
     * Kept as a raw int, and this class does not define what each value means.
     */
    private int orderStatus;                      // 订单状态
    private List<DirectOrderSubItem> listProduct; // 订单中的油品
    private double nums;                          // 油品总吨数
    private double serviceMoney;                  // 服务费
    /**
     * Stored as received. This class does not derive the amount from nums or serviceMoney itself.
     */
    private double amount;                        // 合计金额

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<DirectOrderSubItem> getListProduct() {
        return listProduct;
    }

    public void setListProduct(List<DirectOrderSubItem> listProduct) {
        this.listProduct = listProduct;
    }

    public double getNums() {
        return nums;
    }

    public void setNums(double nums) {
        this.nums = nums;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}

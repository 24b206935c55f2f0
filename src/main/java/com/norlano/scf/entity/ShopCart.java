/*
 * Holds the cart contents as a CartItem list with a price total, an item count and a service fee.
 * The totals are set directly and never recomputed from the list, so a caller that edits dataList
 * must also set sum and orderCount.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车数据
 */

public class ShopCart implements Serializable {
    private List<CartItem> dataList;// 订单列表
    private double sum;// 购物车中商品的确考总计价
    private int orderCount;// 购物车中商品总数（t）
    private double serviceMoney;// 服务费

    public List<CartItem> getDataList() {
        return dataList;
    }

    public void setDataList(List<CartItem> dataList) {
        this.dataList = dataList;
    }

    public double getSum() {
        return sum;
    }

    public void setSum(double sum) {
        this.sum = sum;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }
}

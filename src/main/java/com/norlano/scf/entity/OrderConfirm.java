/*
 * Carries the data for confirming an order: a CartItem list, totals, an optional Motorcade and
 * Invoice, a bank number and a service fee, each behind a plain getter and setter. Its cart fields
 * mirror ShopCart's, but it does not extend ShopCart.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class OrderConfirm implements Serializable {
    private List<CartItem> dataList;// 订单列表
    /**
     * sum and orderCount are stored as given and never recomputed from dataList, so they stay
     * stale if the list changes.
     */
    private double sum;// 购物车中商品的确考总计价
    private int orderCount;// 购物车中商品总数（t）
    /**
     * The field shares its name with the Motorcade type, so a bare Motorcade in an expression, as
     * in the setter, means this field. The getter and setter still name the bean property
     * motorcade.
     */
    private com.norlano.scf.entity.Motorcade Motorcade;// 团队信息（可为null）
    private Invoice invoice;// 发票信息（可为null）
    private String bankNo;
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

    public com.norlano.scf.entity.Motorcade getMotorcade() {
        return Motorcade;
    }

    public void setMotorcade(com.norlano.scf.entity.Motorcade motorcade) {
        Motorcade = motorcade;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }
}

/*
 * Represents one group-buy order from a list page: identifiers, status and type codes, and the
 * per-ton prices, quantity and money totals. The class only stores values and computes nothing, so
 * totalMoney is whatever was set and is not checked against the other amounts.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 我的团购订单
 */
public class GroupOrder implements Serializable {
    private String id;             // 订单id
    private String orderId;        // 订单号
    /**
     * orderStatus and type are raw int codes whose meanings are not defined in this class, so any
     * mapping to text lives with the caller.
     */
    private int orderStatus;       // 订单状态
    private int type;              // 订单类型
    private String name;           // 名称
    private String oilName;        // 油品名称
    /**
     * Both prices are per ton. For example, exclusivePrice 6,000 times purchaseNumber 2.5 gives
     * 15,000 for the goods before serviceMoney, and that product is not stored separately.
     */
    private double price;          // 市场价（元/吨）
    private double exclusivePrice; // 团购价（元/吨）
    private double purchaseNumber; // 购买数量（吨）
    private double serviceMoney;   // 服务费
    private double totalMoney;     // 合计金额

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getExclusivePrice() {
        return exclusivePrice;
    }

    public void setExclusivePrice(double exclusivePrice) {
        this.exclusivePrice = exclusivePrice;
    }

    public double getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(double purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}

/*
 * Describes a direct-purchase oil product: its depot, its names, the market and exclusive prices
 * per ton, and a list of Contact managers. It also holds the quantity, subtotal and service fee
 * that are only filled in order details. Every field is a plain property with a getter and setter.
 * Doubles default to 0 and object fields to null until set.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 直购油品（首页和直购筛选列表，也是直购订单详情里的油品）
 */
public class DirectBuy implements Serializable {
    private String id;                 // 产品id
    private String depotLogo;          // 油库logo
    private String depotName;          // 油库名称
    private String name;               // 名称
    private String oilName;            // 油品名称
    private double price;              // 市场价（元/吨）
    private double exclusivePrice;     // 专享价（元/吨）
    /**
     * Null until set. If this list is handed to ContactAdapter, a null list shows as zero rows.
     */
    private List<Contact> managerList; // 客户经理列表
    private double purchaseNumber;     // 购买数量（吨，订单详情中）
    private double money;              // 小计金额（订单详情中）
    private double serviceMoney;       // 服务费（订单详情中）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepotLogo() {
        return depotLogo;
    }

    public void setDepotLogo(String depotLogo) {
        this.depotLogo = depotLogo;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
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

    public List<Contact> getManagerList() {
        return managerList;
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through
     * getManagerList.
     */
    public void setManagerList(List<Contact> managerList) {
        this.managerList = managerList;
    }

    public double getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(double purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    /**
     * The subtotal is stored as set, not computed here from price and quantity.
     */
    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }
}

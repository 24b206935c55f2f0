/*
 * Describes one oil product line in the cart, each field with a plain getter and setter. It holds
 * the market and exclusive prices per ton, the purchased tonnage and a local check flag. Being
 * Serializable, a list of these can be passed between screens in an Intent.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 购物车中的一项油品（也用于订单确认页的油品列表）
 */
public class CartItem implements Serializable {
    private String id;             // 产品id
    private String name;           // 油库名称
    private String oilName;        // 油品名称
    private double price;          // 市场价（元/吨）
    private double exclusivePrice; // 专享价（元/吨）
    private double purchaseNumber; // 购买数量（吨）
    private boolean check;         // 是否选中（本地状态，默认全选）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * isCheck follows the boolean is-prefix convention, so the property reads as check. A new item
     * reports false until setCheck(true) is called.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

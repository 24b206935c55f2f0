/*
 * Holds the values of one line entry: name strings, an id, several money amounts, a purchase
 * quantity and an int category code. Each getter and setter passes one field straight through.
 * money and totalMoney are therefore never recomputed from price and purchaseNumber, and a caller
 * that changes one of these values must update the related ones itself.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class DirectOrderSubItem implements Serializable {
    private String name;
    private String id;
    /**
     * price and exclusivePrice are separate doubles; the class never chooses between them.
     */
    private double price;
    private double money;
    private String oilName;
    /**
     * A double, so fractional quantities are kept; it reads 0.0 when never set.
     */
    private double purchaseNumber;
    private double exclusivePrice;
    private double totalMoney;
    /**
     * An int code with no named constants here; 0 is both the default and a value a caller may
     * set.
     */
    private int oilCategory;
    private String depotName;
    private double serviceMoney;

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

    public double getExclusivePrice() {
        return exclusivePrice;
    }

    public void setExclusivePrice(double exclusivePrice) {
        this.exclusivePrice = exclusivePrice;
    }

    public int getOilCategory() {
        return oilCategory;
    }

    public void setOilCategory(int oilCategory) {
        this.oilCategory = oilCategory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(double purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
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

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}

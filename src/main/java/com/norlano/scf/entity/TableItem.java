/*
 * Describes one row of a price ladder: an id, an int range from amountStart to amountEnd, and a
 * quoted price per ton and a current rebate, both doubles. The setters accept any values, so
 * nothing ensures the start lies below the end or that rows meet without gaps.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class TableItem implements Serializable {
    private String id;//阶梯信息id
    private int amountStart;//公里数开始
    private double tonOfferMoney;//报价吨价
    private int amountEnd;//公里数结束
    private double currentPromotion;//当前返点

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmountStart() {
        return amountStart;
    }

    public void setAmountStart(int amountStart) {
        this.amountStart = amountStart;
    }

    public double getTonOfferMoney() {
        return tonOfferMoney;
    }

    public void setTonOfferMoney(double tonOfferMoney) {
        this.tonOfferMoney = tonOfferMoney;
    }

    public int getAmountEnd() {
        return amountEnd;
    }

    public void setAmountEnd(int amountEnd) {
        this.amountEnd = amountEnd;
    }

    public double getCurrentPromotion() {
        return currentPromotion;
    }

    public void setCurrentPromotion(double currentPromotion) {
        this.currentPromotion = currentPromotion;
    }
}

/*
 * Describes one tier of a per-person price ladder: an id, int start and end bounds and a float
 * quoted price per ton. Nothing checks that the start is below the end.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 梯度个人
 */

public class SegPersonalSlide implements Serializable {
    private String id;// id
    private int amountStart;// 起始阶段
    /**
     * As a float, the price keeps about seven significant digits; 12345.67 reads back as
     * 12345.669921875.
     */
    private float tonOfferMoney; //报价吨价
    private int amountEnd;// 截止节点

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

    public float getTonOfferMoney() {
        return tonOfferMoney;
    }

    public void setTonOfferMoney(float tonOfferMoney) {
        this.tonOfferMoney = tonOfferMoney;
    }

    public int getAmountEnd() {
        return amountEnd;
    }

    public void setAmountEnd(int amountEnd) {
        this.amountEnd = amountEnd;
    }
}

/*
 * Describes one tier of a group-buy price ladder: an id, int start and end amounts, and a
 * discounted price per ton held as a float.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 梯度团购
 */

public class SegGroupSlide implements Serializable {
    private String id;//id
    private int amountStart;//起始阶段
    /**
     * A float keeps about seven significant digits, so 12345.67 is stored as 12345.669921875.
     */
    private float discountPrice;// 优惠吨价
    private int amountEnd; //截止节点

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

    public float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getAmountEnd() {
        return amountEnd;
    }

    public void setAmountEnd(int amountEnd) {
        this.amountEnd = amountEnd;
    }
}

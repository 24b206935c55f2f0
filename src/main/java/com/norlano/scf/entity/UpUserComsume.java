/*
 * One consumption record of a station customer: when it happened, how it was paid, and the
 * consumed and invoiced amounts. The two amounts are independent doubles, and nothing here keeps
 * invoiceMoney at or below consumeMoney.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 油站客户的一条消费记录
 */
public class UpUserComsume implements Serializable {
    private long consumeTime;    // 消费时间
    /**
     * payType is free text rather than a numeric code, so it can be shown as is.
     */
    private String payType;      // 支付方式
    private double consumeMoney; // 消费金额
    private double invoiceMoney; // 开票金额

    public long getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(long consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public double getInvoiceMoney() {
        return invoiceMoney;
    }

    public void setInvoiceMoney(double invoiceMoney) {
        this.invoiceMoney = invoiceMoney;
    }
}

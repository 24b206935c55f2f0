/*
 * Carries the payment details for one direct-purchase order: the amount, three time values and the
 * receiving bank account. Every field is set only through its setter and keeps Java's default
 * value (null, 0 or 0.0) until then.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 直购订单的支付信息（pay_goDirectPay）
 */
public class DirectPayInfo implements Serializable {
    private String orderId;      // 订单号
    private String orderName;    // 订单状态名称
    /**
     * The amount is a double, so sums built from it can carry binary rounding, and this class does
     * no formatting for display.
     */
    private double amount;       // 支付金额
    private long createTime;     // 订单时间
    /**
     * deadline and systemTime arrive together, so remaining time can be taken as deadline minus
     * systemTime without the device clock; for example, 1,800,000 minus 600,000 leaves 1,200,000
     * in the same units.
     */
    private long deadline;       // 支付截止时间
    private long systemTime;     // 服务器当前时间
    private String doPerson;     // 当前处理人
    private String bankReceiver; // 收款单位
    private String bank;         // 开户银行
    /**
     * The number is kept as a String, so leading zeros and long digit runs survive exactly.
     */
    private String banNo;        // 银行卡号
    private String tel;          // 客服电话

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public String getDoPerson() {
        return doPerson;
    }

    public void setDoPerson(String doPerson) {
        this.doPerson = doPerson;
    }

    public String getBankReceiver() {
        return bankReceiver;
    }

    public void setBankReceiver(String bankReceiver) {
        this.bankReceiver = bankReceiver;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBanNo() {
        return banNo;
    }

    public void setBanNo(String banNo) {
        this.banNo = banNo;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}

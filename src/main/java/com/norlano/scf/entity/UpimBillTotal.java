/*
 * Collects billing totals: commission balance, consumption, invoiced and voucher amounts, a
 * store-paid amount and an order count, each behind a plain getter and setter. None of the values
 * is computed from another, so a caller must supply each one. Unset doubles read as 0.0 and the
 * count as 0.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimBillTotal implements Serializable {
    private double balance; // 佣金余额
    private double consumeMoney; // 消费金额
    private double invoiceMoney; // 开票金额
    private double voucherConsume; // 优惠券的使用金额
    /**
     * Held as an int, so a count above 2147483647 cannot be stored.
     */
    private int orders; // 总订单
    private double voucherSales; // 优惠券售出金额
    private double stationPay; // 门店代付金额

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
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

    public double getVoucherConsume() {
        return voucherConsume;
    }

    public void setVoucherConsume(double voucherConsume) {
        this.voucherConsume = voucherConsume;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public double getVoucherSales() {
        return voucherSales;
    }

    public void setVoucherSales(double voucherSales) {
        this.voucherSales = voucherSales;
    }

    public double getStationPay() {
        return stationPay;
    }

    public void setStationPay(double stationPay) {
        this.stationPay = stationPay;
    }
}

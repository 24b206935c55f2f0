/*
 * Pairs a payment type and an amount, both Strings, set through the constructor or the setters.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimBill implements Serializable {
    private String upimType; // 支付状态
    private String money; // 支付金额

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so new UpimBill() with
     * no arguments does not compile; both values must be passed.
     */
    public UpimBill(String upimType,String money){
        super();
        this.upimType = upimType;
        this.money = money;
    }

    public String getUpimType() {
        return upimType;
    }

    public void setUpimType(String upimType) {
        this.upimType = upimType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}

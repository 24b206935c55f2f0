/*
 * One prepayment top-up record: a time as a long and an amount as a double. Both default to 0
 * until set, so an empty record shows zero.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 油站预付款的一条充值记录
 */
public class UpimPayRecord implements Serializable {
    private long createTime; // 时间
    private double money;    // 金额

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}

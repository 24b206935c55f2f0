/*
 * Holds one day's consumption point, a date string and the amount consumed that day, with plain
 * getters and setters. It is Serializable, so it can be placed in a Bundle or Intent.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 油站某一天的消费统计（数据中心的消费面积图）
 */
public class AreaDayCS implements Serializable {
    private String consumeTime;  // 日期，格式 yyyy-MM-dd
    private double consumeMoney; // 当天消费金额

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }
}

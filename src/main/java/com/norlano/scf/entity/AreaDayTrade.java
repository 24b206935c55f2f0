/*
 * Holds a consumeTime string and a userNumber double for one entry, with direct getters and
 * setters and no parsing or validation.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class AreaDayTrade implements Serializable {
    private String consumeTime;
    /**
     * A double, so fractional values are kept exactly as set.
     */
    private double userNumber;

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public double getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(double userNumber) {
        this.userNumber = userNumber;
    }
}

/*
 * Holds one entry's contact and display strings, a voucher id and an order id, two money amounts,
 * an int status and a long time. Each accessor passes a single field through unchanged.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class GroupBuyUser implements Serializable {
    private String phone;
    private String userVoucherId;
    /**
     * oilMoney and remainMoney are stored independently; remainMoney is not calculated from
     * oilMoney or anything else here.
     */
    private double oilMoney;
    private double remainMoney;
    private String orderId;
    /**
     * Defaults to 0 when unset, which cannot be told apart from a status explicitly set to 0.
     */
    private int orderStatus;
    private String nickname;
    /**
     * A long that is kept as given, with no conversion.
     */
    private long buyTime;
    private String headUrl;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserVoucherId() {
        return userVoucherId;
    }

    public void setUserVoucherId(String userVoucherId) {
        this.userVoucherId = userVoucherId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getOilMoney() {
        return oilMoney;
    }

    public void setOilMoney(double oilMoney) {
        this.oilMoney = oilMoney;
    }

    public double getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(double remainMoney) {
        this.remainMoney = remainMoney;
    }
}

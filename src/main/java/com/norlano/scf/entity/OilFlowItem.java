/*
 * One entry in an oil ledger: the kind of movement, its order, the tonnage changed and the balance
 * after, pickup details and review state. The class holds values only, and afterChange is not
 * recomputed from changeOil.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 油品流水的一条记录
 */
public class OilFlowItem implements Serializable {
    /**
     * Only 1 and 2 are named, so every other value falls into the pickup branch, including an
     * unset 0; a missing type therefore reads as a pickup.
     */
    private int type;           // 流水类型，1 直购，2 团购，其他为提油
    private String orderId;     // 订单号
    private double changeOil;   // 变动的吨数
    private double afterChange; // 变动后剩余吨数
    private String driver;      // 提货人
    private String plate;       // 车牌号
    /**
     * An unset field defaults to 0 and so reads as under review.
     */
    private int authStatus;     // 审核状态，0 审核中，1 审核未通过，其他为审核通过
    private long createTime;    // 时间

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getChangeOil() {
        return changeOil;
    }

    public void setChangeOil(double changeOil) {
        this.changeOil = changeOil;
    }

    public double getAfterChange() {
        return afterChange;
    }

    public void setAfterChange(double afterChange) {
        this.afterChange = afterChange;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}

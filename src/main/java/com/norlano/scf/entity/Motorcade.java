/*
 * Records one pickup: the fleet or vehicle name, the driver and contact, the plate and license
 * numbers, the pickup time and the bill of lading number. All values are kept as set, and none are
 * checked for format.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * 车队（提货车辆和提货人）信息
 */
public class Motorcade implements Serializable {
    private String name;      // 车队/车辆名称
    private String driver;    // 提货人
    /**
     * The phone is a String, so formatting and leading characters such as a plus sign survive
     * unchanged.
     */
    private String phone;     // 提货人电话
    private String plate;     // 车牌号
    private String idCard;    // 驾照号
    /**
     * date is a long timestamp, so an unset pickup time reads as 0 rather than null.
     */
    private long date;        // 提货时间
    private String billOrder; // 提单号

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getBillOrder() {
        return billOrder;
    }

    public void setBillOrder(String billOrder) {
        this.billOrder = billOrder;
    }
}

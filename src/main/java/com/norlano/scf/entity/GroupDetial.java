/*
 * Holds one detail record's values: identifiers and names, prices and money amounts, several int
 * counters and status codes, two time representations and a list of TableItem rows. Each getter
 * and setter reads or writes one field with no validation. Related values are therefore never
 * reconciled: purchase counts are not checked against minQuantity, and deadline is not derived
 * from endTime. Unset primitives read as 0 or false, and unset strings and the list read as null.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so changing the field set changes the JVM-computed one and
 * breaks deserialization of instances written before the change.
 */
public class GroupDetial implements Serializable {
    private String id;
    /**
     * Exposed through isIsSign/setIsSign, so JavaBeans naming gives it the property name isSign.
     */
    private boolean isSign;
    /**
     * Only stored here; no code in this class compares userPurChaseNum or purchaseTotal with it.
     */
    private int minQuantity;
    private String name;
    /**
     * price, serviceMoney, currentPromotion and payDeposit are independent doubles; none is
     * computed from another.
     */
    private double price;
    private double serviceMoney;
    private int orderStatus;
    private int signNumber;
    /**
     * userPurChaseNum and purchaseTotal are separate ints, so one is never added into the other.
     */
    private int userPurChaseNum;
    private int purchaseTotal;
    private double currentPromotion;
    /**
     * deadline and systemTime are longs, while beginTime and endTime are Strings. No conversion
     * links the two representations.
     */
    private long deadline;
    /**
     * Unlike the String type in DirectDetail, this type is an int, and it defaults to 0.
     */
    private int type;
    private double payDeposit;
    private int showOrderStatus;
    private String toastNote;
    private String oilName;
    private int oilCategory;
    private long systemTime;
    /**
     * Held by reference and null until set. Each non-null TableItem element is serialized with
     * this object and must be Serializable.
     */
    private List<TableItem> dataPrivateList;
    private String beginTime;
    private String endTime;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getShowOrderStatus() {
        return showOrderStatus;
    }

    public void setShowOrderStatus(int showOrderStatus) {
        this.showOrderStatus = showOrderStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToastNote() {
        return toastNote;
    }

    public void setToastNote(String toastNote) {
        this.toastNote = toastNote;
    }

    public int getOilCategory() {
        return oilCategory;
    }

    public void setOilCategory(int oilCategory) {
        this.oilCategory = oilCategory;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public int getUserPurChaseNum() {
        return userPurChaseNum;
    }

    public void setUserPurChaseNum(int userPurChaseNum) {
        this.userPurChaseNum = userPurChaseNum;
    }

    public int getPurchaseTotal() {
        return purchaseTotal;
    }

    public void setPurchaseTotal(int purchaseTotal) {
        this.purchaseTotal = purchaseTotal;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public boolean isIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPayDeposit() {
        return payDeposit;
    }

    public void setPayDeposit(double payDeposit) {
        this.payDeposit = payDeposit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public double getCurrentPromotion() {
        return currentPromotion;
    }

    public void setCurrentPromotion(double currentPromotion) {
        this.currentPromotion = currentPromotion;
    }

    public List<TableItem> getDataPrivateList() {
        return dataPrivateList;
    }

    public void setDataPrivateList(List<TableItem> dataPrivateList) {
        this.dataPrivateList = dataPrivateList;
    }
}

/*
 * Carries one record's values as a mutable Serializable bean: scalar strings and numbers, a nested
 * Motorcade and Invoice, and a list of DirectBuy entries. Every method returns or overwrites
 * exactly one field; nothing is computed, validated or cross-checked, so values such as amount,
 * serviceMoney and nums stay exactly as the caller set them. Primitive fields start at 0 or false,
 * and the accessors cannot tell that default from a value explicitly set to zero or false.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class DirectDetail implements Serializable {
    private long createTime;
    private String doPerson;
    private String orderName;
    private String bankNo;
    /**
     * Backs two accessor pairs, isPayEnd/setPayEnd and isIsPayEnd/setIsPayEnd. Under JavaBeans
     * naming these show up as two properties, payEnd and isPayEnd, and a write through either pair
     * changes what both read.
     */
    private boolean isPayEnd;
    /**
     * systemTime and deadline are independent longs; nothing here compares them or derives one
     * from the other.
     */
    private long systemTime;
    private String depotNote;
    /**
     * Nested objects are written out with this one, so a non-null Motorcade, Invoice or DirectBuy
     * element must itself be Serializable, or serialization throws NotSerializableException.
     */
    private Motorcade motorcade;
    private double nums;
    private long deadline;
    private String type;
    /**
     * orderStatus and showOrderStatus are separate ints with no mapping between them here; setting
     * one leaves the other unchanged.
     */
    private int orderStatus;
    /**
     * Held by reference: getListProduct returns this same list, so a caller that adds or removes
     * elements changes this object's state. It stays null until set.
     */
    private List<DirectBuy> listProduct;
    private double amount;
    private String id;
    private String orderId;
    private double serviceMoney;
    private Invoice invoice;
    private String webDesc;
    private String cancelReason;
    private int showOrderStatus;

    public double getNums() {
        return nums;
    }

    public void setNums(double nums) {
        this.nums = nums;
    }

    public String getDepotNote() {
        return depotNote;
    }

    public void setDepotNote(String depotNote) {
        this.depotNote = depotNote;
    }

    public Motorcade getMotorcade() {
        return motorcade;
    }

    public void setMotorcade(Motorcade motorcade) {
        this.motorcade = motorcade;
    }

    public boolean isPayEnd() {
        return isPayEnd;
    }

    public void setPayEnd(boolean payEnd) {
        isPayEnd = payEnd;
    }

    /**
     * Reads the same field as isPayEnd(). For example, setIsPayEnd(true) followed by isPayEnd()
     * returns true.
     */
    public boolean isIsPayEnd() {
        return isPayEnd;
    }

    public void setIsPayEnd(boolean payEnd) {
        isPayEnd = payEnd;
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

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<DirectBuy> getListProduct() {
        return listProduct;
    }

    public void setListProduct(List<DirectBuy> listProduct) {
        this.listProduct = listProduct;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public double getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(double serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getDoPerson() {
        return doPerson;
    }

    public void setDoPerson(String doPerson) {
        this.doPerson = doPerson;
    }

    public String getWebDesc() {
        return webDesc;
    }

    public void setWebDesc(String webDesc) {
        this.webDesc = webDesc;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getShowOrderStatus() {
        return showOrderStatus;
    }

    public void setShowOrderStatus(int showOrderStatus) {
        this.showOrderStatus = showOrderStatus;
    }
}

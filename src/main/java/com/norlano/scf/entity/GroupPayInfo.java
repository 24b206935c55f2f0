/*
 * Holds the values for one payment view as a flat Serializable bean: bank and account strings,
 * group and sign ids, several money amounts, quantities, int status and category codes, and long
 * times. Every method returns or overwrites a single field, and nothing is derived. totalMoney,
 * amount, payDeposit and payEnd stay exactly as set, and serviceRate is never applied to compute
 * serviceMoney. The boolean isPayEnd and the double payEnd are different fields with different
 * types, so a caller must pick the accessor for the one it means. Unset primitives read as 0 or
 * false.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping any field changes the
 * JVM-computed value and makes earlier serialized forms unreadable.
 */
public class GroupPayInfo implements Serializable {
    private String bank;
    private long createTime;
    private String receiveAccount;
    private String orderName;
    private String descn;
    /**
     * groupBuyId, productGroupSignId, orderId and id are separate Strings; nothing here checks
     * that they refer to one another.
     */
    private String groupBuyId;
    private String tel;
    private String productGroupSignId;
    private double amount;
    private String bankReceiver;
    private String depotNote;
    private String id;
    /**
     * A double, so fractional quantities are kept as set.
     */
    private double purchaseNumber;
    private double payDeposit;
    private String orderId;
    private int type;
    /**
     * Reached through isIsPayEnd/setIsPayEnd, which JavaBeans naming maps to a property named
     * isPayEnd.
     */
    private boolean isPayEnd;
    private String depotName;
    private String oilName;
    private double serviceMoney;
    private long systemTime;
    private int showOrderStatus;
    private String name;
    private String groupBuyName;
    /**
     * A double reached through getPayEnd/setPayEnd, which form a property named payEnd. It is
     * unrelated to the boolean isPayEnd field.
     */
    private double payEnd;
    /**
     * A String, so no arithmetic is done with it. serviceMoney is stored separately rather than
     * calculated from it.
     */
    private String serviceRate;
    private int orderStatus;
    private int oilCategory;
    /**
     * Held as an int, so it carries only whole values, while the other money fields here are
     * doubles.
     */
    private int price;
    private String banNo;
    private String doPerson;
    private double currentPromotion;
    private long deadline;
    private int minQuantity;
    /**
     * Stored as given, not computed from price, purchaseNumber, serviceMoney or payDeposit.
     */
    private double totalMoney;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public String getProductGroupSignId() {
        return productGroupSignId;
    }

    public void setProductGroupSignId(String productGroupSignId) {
        this.productGroupSignId = productGroupSignId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDepotNote() {
        return depotNote;
    }

    public void setDepotNote(String depotNote) {
        this.depotNote = depotNote;
    }

    public String getReceiveAccount() {
        return receiveAccount;
    }

    public void setReceiveAccount(String receiveAccount) {
        this.receiveAccount = receiveAccount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    public int getShowOrderStatus() {
        return showOrderStatus;
    }

    public void setShowOrderStatus(int showOrderStatus) {
        this.showOrderStatus = showOrderStatus;
    }

    public String getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(String groupBuyId) {
        this.groupBuyId = groupBuyId;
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

    public String getGroupBuyName() {
        return groupBuyName;
    }

    public void setGroupBuyName(String groupBuyName) {
        this.groupBuyName = groupBuyName;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    /**
     * Returns the boolean field; the double payEnd is read through getPayEnd instead.
     */
    public boolean isIsPayEnd() {
        return isPayEnd;
    }

    public void setIsPayEnd(boolean isPayEnd) {
        this.isPayEnd = isPayEnd;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    public double getPayEnd() {
        return payEnd;
    }

    public void setPayEnd(double payEnd) {
        this.payEnd = payEnd;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(String serviceRate) {
        this.serviceRate = serviceRate;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getBankReceiver() {
        return bankReceiver;
    }

    public void setBankReceiver(String bankReceiver) {
        this.bankReceiver = bankReceiver;
    }

    public String getDescn() {
        return descn;
    }

    public void setDescn(String descn) {
        this.descn = descn;
    }

    public double getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(double purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    /**
     * Returns the int price; if a caller needs a double, widening happens at the call site.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getBanNo() {
        return banNo;
    }

    public void setBanNo(String banNo) {
        this.banNo = banNo;
    }

    public String getDoPerson() {
        return doPerson;
    }

    public void setDoPerson(String doPerson) {
        this.doPerson = doPerson;
    }

    public double getCurrentPromotion() {
        return currentPromotion;
    }

    public void setCurrentPromotion(double currentPromotion) {
        this.currentPromotion = currentPromotion;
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

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}

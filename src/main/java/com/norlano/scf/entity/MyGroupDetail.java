/*
 * Carries one group-buy order's details: identifiers, oil and depot names, payment flags and
 * amounts, status codes, timing values and an attached Motorcade. Each field is private, behind a
 * public getter and setter that store or return it unchanged, with no validation and no link
 * between fields. Any derived value, such as a total or a remaining time, must arrive already
 * computed. Numeric and boolean fields read as zero or false when never set, so zero cannot be
 * told apart from a missing value.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class MyGroupDetail implements Serializable {
    private String groupBuyId;//团购id
    private String groupBuyName;//团购名称
    private String orderId;//订单号
    /**
     * Stored as a raw int, and nothing here rejects codes outside the two listed.
     */
    private int oilCategory;//油品类型（1:柴油，2:汽油）
    private String oilName;//油品名称
    private String depotName;//油库名称
    private String name;//用户姓名
    /**
     * This boolean flag is separate from the double payDeposit amount below. Under JavaBeans
     * naming, isIsPayDeposit and setIsPayDeposit expose it as a property named isPayDeposit,
     * distinct from the property payDeposit.
     */
    private boolean isPayDeposit;//用户是否有付定金
    private boolean isPayEnd;//用户是否有付余款

    /**
     * Held as a String, so any numeric use needs parsing by the caller; this class never parses
     * it.
     */
    private String serviceRate;//服务费率
    /**
     * Raw int with no range or transition enforced by the setter. It is set apart from
     * showOrderStatus below, so the two can disagree.
     */
    private int orderStatus;//订单状态  :1:报价审核 2：供应链发起报价 3：付定金 4：买方确认回执单5：卖方填写倒计提单 6：买方付款 7：注水合格 8：完成
    private String descn;//订单描述
    /**
     * purchaseNumber, amount and totalMoney are independent doubles; totalMoney is not computed
     * here from quantity and price.
     */
    private double purchaseNumber;//采购数量
    private double totalMoney;//总金额
    /**
     * Held as an int, unlike the double money fields, so a fractional value cannot be stored here.
     */
    private int price;//团购权限价格
    private String doPerson;//经手人
    private double currentPromotion;//每吨返点金额
    /**
     * The class never changes this value on its own; it holds whatever was last set.
     */
    private long deadline;//剩余时间，单位为秒
    private int minQuantity;//该团购所规定的总公里数限制
    private long systemTime;// 当前系统时间
    private int type;//车队类型
    private String depotNote;

    private String receiveAccount;//收款账户
    private double amount;//占的数量

    /**
     * Null until set; the reference is stored and returned as is.
     */
    private Motorcade motorcade;//车队信息

    private double payDeposit;//已付定金
    private double payEnd;//已付尾款
    private String cancelReason;

    private long createTime;//创建时间
    private String orderName;//订单名称

    private String productGroupSignId;

    /**
     * Separate from orderId and groupBuyId; the class does not relate the three identifiers.
     */
    private String id;
    private double serviceMoney;

    /**
     * Independent of orderStatus: setting one never updates the other.
     */
    private int showOrderStatus;// 显示订单的真实状态

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getPayEnd() {
        return payEnd;
    }

    public void setPayEnd(double payEnd) {
        this.payEnd = payEnd;
    }

    public boolean isIsPayDeposit() {
        return isPayDeposit;
    }

    /**
     * The parameter is named payDeposit and shadows the double field of that name. The unqualified
     * assignment therefore reads the boolean argument and writes only isPayDeposit, leaving the
     * double amount untouched.
     */
    public void setIsPayDeposit(boolean payDeposit) {
        isPayDeposit = payDeposit;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public Motorcade getMotorcade() {
        return motorcade;
    }

    public void setMotorcade(Motorcade motorcade) {
        this.motorcade = motorcade;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    /**
     * As with isIsPayDeposit, the doubled prefix gives a bean property named isPayEnd, separate
     * from the double payEnd property.
     */
    public boolean isIsPayEnd() {
        return isPayEnd;
    }

    public void setIsPayEnd(boolean isPayEnd) {
        this.isPayEnd = isPayEnd;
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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
}

/*
 * Holds one discount or voucher offer as plain data. It keeps an int code for the offer's kind,
 * several money amounts and thresholds, a validity count, a station id, a voucher id and a list of
 * station names the offer covers. Every field is read and written only through its own getter and
 * setter pair. Nothing here checks ranges or the relations between the amounts, for example that
 * minMoney is below maxMoney.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimDiscount  implements Serializable{
	/**
	 * The setter accepts any int, so the four codes in the note are not enforced here.
	 */
	private int type;//1 代金券续费 2 代金券续费到账 3 折扣券续费  4 折扣券续费到账
	private double minMoney;//充值金额
	private double sendMoney;//赠送金额
	private double money;//充值金额
	private int validity;//有效时间
	private String stationId;
	private double maxMoney  ;//最大额度
    private int sendNum;//赠送数量
    private String voucherDiscountId;
    /**
     * Holds the list reference the setter received, without copying it, so later changes the
     * caller makes to that list show through the getter.
     */
    private List<UpimStationName> stationList;
    
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public double getMinMoney() {
		return minMoney;
	}
	public void setMinMoney(double minMoney) {
		this.minMoney = minMoney;
	}
	public double getSendMoney() {
		return sendMoney;
	}
	public void setSendMoney(double sendMoney) {
		this.sendMoney = sendMoney;
	}
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public int getValidity() {
		return validity;
	}
	public void setValidity(int validity) {
		this.validity = validity;
	}
	public String getStationId() {
		return stationId;
	}
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}
	public double getMaxMoney() {
		return maxMoney;
	}
	public void setMaxMoney(double maxMoney) {
		this.maxMoney = maxMoney;
	}
	public int getSendNum() {
		return sendNum;
	}
	public void setSendNum(int sendNum) {
		this.sendNum = sendNum;
	}
	public String getVoucherDiscountId() {
		return voucherDiscountId;
	}
	public void setVoucherDiscountId(String voucherDiscountId) {
		this.voucherDiscountId = voucherDiscountId;
	}
	public List<UpimStationName> getStationList() {
		return stationList;
	}
	public void setStationList(List<UpimStationName> stationList) {
		this.stationList = stationList;
	}
	
}

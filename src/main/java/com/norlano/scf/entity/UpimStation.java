/*
 * Describes one station with its name, id, open time, order count, consumed amount and a selection
 * flag. The one-argument constructor sets only the name, leaving the numeric fields at zero and
 * stationId null. UpimDiscountPage and UpimGroupOnPage each carry a list of these.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimStation implements Serializable{
	private String stationName;
	private long openTime;//开通时间
	private int orders;//订单数
	private double consumeMoney;//消费金额
	private String stationId;
	/**
	 * A new instance starts at 0, the value for not selected, because neither constructor sets
	 * this field.
	 */
	private int select;//是否选择，1 是 0 否
	
	public UpimStation(){}
	public UpimStation(String stationName) {
		super();
		this.stationName = stationName;
	}
	public int getSelect() {
		return select;
	}
	public void setSelect(int select) {
		this.select = select;
	}
	public double getConsumeMoney() {
		return consumeMoney;
	}
	public void setConsumeMoney(double consumeMoney) {
		this.consumeMoney = consumeMoney;
	}
	public String getStationId() {
		return stationId;
	}
	public void setStationId(String stationId) {
		this.stationId = stationId;
	}
	public long getOpenTime() {
		return openTime;
	}
	public void setOpenTime(long openTime) {
		this.openTime = openTime;
	}
	public int getOrders() {
		return orders;
	}
	public void setOrders(int orders) {
		this.orders = orders;
	}
	public String getStationName() {
		return stationName;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	
	
}

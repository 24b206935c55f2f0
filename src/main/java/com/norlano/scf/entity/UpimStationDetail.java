/*
 * Summarises one station: balance, consumed amount, order count, new members, a list of oil prices
 * and a list of oil types. The totals are separate fields set by the caller, not derived from
 * either list.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimStationDetail  implements Serializable{
	private double balance;//储值金额
	private double consumeMoney;//消费金额
	private int orders;//订单数
	private int newUsers;//新增会员
	/**
	 * Each entry carries a name, a String type and two prices, while oilList holds UpimOilType
	 * entries. The two lists are independent, and nothing keeps them the same length.
	 */
	private List<UpimOilPrice> oilPriceList;
	private List<UpimOilType> oilList;
	
	public List<UpimOilType> getOilList() {
		return oilList;
	}
	public void setOilList(List<UpimOilType> oilList) {
		this.oilList = oilList;
	}
	public int getNewUsers() {
		return newUsers;
	}
	public void setNewUsers(int newUsers) {
		this.newUsers = newUsers;
	}
	public double getBalance() {
		return balance;
	}
	public void setBalance(double balance) {
		this.balance = balance;
	}
	public double getConsumeMoney() {
		return consumeMoney;
	}
	public void setConsumeMoney(double consumeMoney) {
		this.consumeMoney = consumeMoney;
	}
	public int getOrders() {
		return orders;
	}
	public void setOrders(int orders) {
		this.orders = orders;
	}
	public List<UpimOilPrice> getOilPriceList() {
		return oilPriceList;
	}
	public void setOilPriceList(List<UpimOilPrice> oilPriceList) {
		this.oilPriceList = oilPriceList;
	}

}

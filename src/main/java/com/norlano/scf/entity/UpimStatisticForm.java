/*
 * Carries consumption statistics: totals and averages of orders and money, plus per-oil
 * consumption entries. The averages are stored as set, not computed here from the totals.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimStatisticForm  implements Serializable{
	/**
	 * This average is an int, unlike consumeMoneyAve, so it cannot hold a fraction. An average of
	 * 3.5 must be turned into 3 or 4 before it is set.
	 */
	private int consumeOrdersAve;//客单量均值
	private double consumeMoneyAve;//客单价均值
	private double consumeMoney;//消费总金额
	private int consumeOrders;//消费次数
	private List<UpimOilCS> oilConsumeList;
	public List<UpimOilCS> getOilConsumeList() {
		return oilConsumeList;
	}
	public void setOilConsumeList(List<UpimOilCS> oilConsumeList) {
		this.oilConsumeList = oilConsumeList;
	}
	public double getConsumeMoneyAve() {
		return consumeMoneyAve;
	}
	public void setConsumeMoneyAve(double consumeMoneyAve) {
		this.consumeMoneyAve = consumeMoneyAve;
	}
	public double getConsumeMoney() {
		return consumeMoney;
	}
	public void setConsumeMoney(double consumeMoney) {
		this.consumeMoney = consumeMoney;
	}
	public int getConsumeOrdersAve() {
		return consumeOrdersAve;
	}
	public void setConsumeOrdersAve(int consumeOrdersAve) {
		this.consumeOrdersAve = consumeOrdersAve;
	}
	public int getConsumeOrders() {
		return consumeOrders;
	}
	public void setConsumeOrders(int consumeOrders) {
		this.consumeOrders = consumeOrders;
	}
	
}

/*
 * Holds one order's car number, phone, consumed amount, invoice amount and consume time as plain
 * properties. It does no validation, and nothing relates invoiceMoney to consumeMoney.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimOrder  implements Serializable{
	private String carnum;
	private double consumeMoney;
	/**
	 * A long with no unit given here. Both accessors pass the value through untouched, so whatever
	 * scale the producer uses is kept.
	 */
	private long consumeTime;
	private double invoiceMoney;
	private String phone;
	public long getConsumeTime() {
		return consumeTime;
	}
	public void setConsumeTime(long consumeTime) {
		this.consumeTime = consumeTime;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public double getConsumeMoney() {
		return consumeMoney;
	}
	public void setConsumeMoney(double consumeMoney) {
		this.consumeMoney = consumeMoney;
	}
	public double getInvoiceMoney() {
		return invoiceMoney;
	}
	public void setInvoiceMoney(double invoiceMoney) {
		this.invoiceMoney = invoiceMoney;
	}
	public String getCarnum() {
		return carnum;
	}
	public void setCarnum(String carnum) {
		this.carnum = carnum;
	}
	
}

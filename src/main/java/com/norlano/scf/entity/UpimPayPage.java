/*
 * Groups a balance with one page of payment records and the total page count. The balance is a
 * separate field set by the caller, not summed from moneyRecords.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimPayPage  implements Serializable{
	private double money;//储值金额
	private int totalPages;//页数
	private List<UpimPayRecord> moneyRecords;
	
	public double getMoney() {
		return money;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public List<UpimPayRecord> getMoneyRecords() {
		return moneyRecords;
	}
	public void setMoneyRecords(List<UpimPayRecord> moneyRecords) {
		this.moneyRecords = moneyRecords;
	}
}

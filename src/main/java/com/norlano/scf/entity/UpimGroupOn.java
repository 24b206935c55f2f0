/*
 * Describes one group-buy offer: a kind code, total and remaining counts, an original and a
 * discounted price, an id, per-oil savings and the stations it covers. Each field is an
 * independent getter and setter pair. Nothing here ties reamainNum to num or remainMoney to
 * oilMoney, so a remaining count above the total is stored just as given.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimGroupOn   implements Serializable{
	private	int reamainNum;//剩余量
	private	int type;//1 附近团购  2次数团购 3金额团购
	private	int num;//总量
	private	double oilMoney;//原价
	private	double remainMoney;//优惠价
	private	String voucherId;//团购id
	/**
	 * Each entry pairs an oil name and int type code with a saved amount. The setter keeps the
	 * caller's list reference.
	 */
	private	List<UpimOilSave> oilSaveList;
	private List<UpimStationName> stationList;
	
	
	public int getReamainNum() {
		return reamainNum;
	}
	public void setReamainNum(int reamainNum) {
		this.reamainNum = reamainNum;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public double getOilMoney() {
		return oilMoney;
	}
	public void setOilMoney(double oilMoney) {
		this.oilMoney = oilMoney;
	}
	public double getRemainMoney() {
		return remainMoney;
	}
	public void setRemainMoney(double remainMoney) {
		this.remainMoney = remainMoney;
	}
	public String getVoucherId() {
		return voucherId;
	}
	public void setVoucherId(String voucherId) {
		this.voucherId = voucherId;
	}
	public List<UpimOilSave> getOilSaveList() {
		return oilSaveList;
	}
	public void setOilSaveList(List<UpimOilSave> oilSaveList) {
		this.oilSaveList = oilSaveList;
	}
	public List<UpimStationName> getStationList() {
		return stationList;
	}
	public void setStationList(List<UpimStationName> stationList) {
		this.stationList = stationList;
	}
}

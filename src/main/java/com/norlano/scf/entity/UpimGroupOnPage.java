/*
 * Carries one page of group-buy offers together with lists of voucher amounts, oil types and
 * stations, plus a total page count. Each list is a separate property with its own setter, so a
 * caller may fill them in any order. The setters store the given reference without copying, and
 * totalPages is not derived from voucherList.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimGroupOnPage  implements Serializable{
	private List<UpimVoucherMoney> voucherMoneyList;
	private List<UpimOilType> oilTypeList;
	private List<UpimGroupOn> voucherList;
	private List<UpimStation> stationList;
	private int totalPages;
	public List<UpimStation> getStationList() {
		return stationList;
	}
	public void setStationList(List<UpimStation> stationList) {
		this.stationList = stationList;
	}
	public List<UpimVoucherMoney> getVoucherMoneyList() {
		return voucherMoneyList;
	}
	public void setVoucherMoneyList(List<UpimVoucherMoney> voucherMoneyList) {
		this.voucherMoneyList = voucherMoneyList;
	}
	public List<UpimOilType> getOilTypeList() {
		return oilTypeList;
	}
	public void setOilTypeList(List<UpimOilType> oilTypeList) {
		this.oilTypeList = oilTypeList;
	}
	public List<UpimGroupOn> getVoucherList() {
		return voucherList;
	}
	public void setVoucherList(List<UpimGroupOn> voucherList) {
		this.voucherList = voucherList;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	
}

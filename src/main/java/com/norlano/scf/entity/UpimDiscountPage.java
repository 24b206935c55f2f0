/*
 * Bundles one page of discount offers with a station list and a total page count. The totalPages
 * value is stored as given and is not checked against the size of either list. Both list setters
 * keep the caller's reference rather than a copy.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimDiscountPage  implements Serializable{
	private List<UpimDiscount> voucherDiscountList;
	private List<UpimStation> stationList;
	private int totalPages;
	public List<UpimDiscount> getVoucherDiscountList() {
		return voucherDiscountList;
	}
	public void setVoucherDiscountList(List<UpimDiscount> voucherDiscountList) {
		this.voucherDiscountList = voucherDiscountList;
	}
	public List<UpimStation> getStationList() {
		return stationList;
	}
	public void setStationList(List<UpimStation> stationList) {
		this.stationList = stationList;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	
}

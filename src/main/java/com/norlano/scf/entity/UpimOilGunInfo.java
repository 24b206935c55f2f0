/*
 * Pairs a list of fuel guns with a list of oil types. Both setters keep the caller's list
 * reference, so later edits to those lists are visible through the getters.
 */
package com.norlano.scf.entity;

import java.io.Serializable;
import java.util.List;

public class UpimOilGunInfo  implements Serializable{
	private List<UpimOilGun> oilGunList;
	private List<UpimOilType> oilTypeList;
	public List<UpimOilGun> getOilGunList() {
		return oilGunList;
	}
	public void setOilGunList(List<UpimOilGun> oilGunList) {
		this.oilGunList = oilGunList;
	}
	public List<UpimOilType> getOilTypeList() {
		return oilTypeList;
	}
	public void setOilTypeList(List<UpimOilType> oilTypeList) {
		this.oilTypeList = oilTypeList;
	}
	
}

/*
 * Gives the amount saved for one oil, named and coded by type, as an entry of the oilSaveList in
 * UpimGroupOn. The three fields are plain properties with no checks.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimOilSave  implements Serializable{
	private double saveMoney;
	private String oilName;
	private int oilType;
	
	public double getSaveMoney() {
		return saveMoney;
	}
	public void setSaveMoney(double saveMoney) {
		this.saveMoney = saveMoney;
	}
	public String getOilName() {
		return oilName;
	}
	public void setOilName(String oilName) {
		this.oilName = oilName;
	}
	public int getOilType() {
		return oilType;
	}
	public void setOilType(int oilType) {
		this.oilType = oilType;
	}
	
}

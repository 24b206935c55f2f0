/*
 * Records consumption for one oil: its name, an int type code and a consumed amount as a double.
 * It is the entry type of the oilConsumeList held by UpimStatisticForm.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimOilCS  implements Serializable{
	private String oilName;
	private int oilType;
	private double oilConsume;
	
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
	public double getOilConsume() {
		return oilConsume;
	}
	public void setOilConsume(double oilConsume) {
		this.oilConsume = oilConsume;
	}
	
}

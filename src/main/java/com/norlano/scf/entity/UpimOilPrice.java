/*
 * Holds one oil's prices: a name, a type as a String, price and upimPrice, plus two string ids.
 * The no-argument constructor leaves every field at its default. The four-argument constructor
 * sets only name, price, upimPrice and oilType, leaving id and upimId null until their setters
 * run.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimOilPrice  implements Serializable{
	private String oilName;
	private double price;
	private double upimPrice;
	/**
	 * The oil type is a String here but an int in UpimOilSave, UpimOilCS and UpimOilGun, so values
	 * copied between these types need converting.
	 */
	private String oilType;
	private String id;
	private String upimId;
	public UpimOilPrice() {}
	public UpimOilPrice(String oilName, double price, double upimPrice,String oilType) {
		super();
		this.oilName = oilName;
		this.price = price;
		this.upimPrice = upimPrice;
		this.oilType = oilType;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOilName() {
		return oilName;
	}
	public void setOilName(String oilName) {
		this.oilName = oilName;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public double getUpimPrice() {
		return upimPrice;
	}
	public void setUpimPrice(double upimPrice) {
		this.upimPrice = upimPrice;
	}
	public String getOilType() {
		return oilType;
	}
	public void setOilType(String oilType) {
		this.oilType = oilType;
	}
	public String getUpimId() {
		return upimId;
	}
	public void setUpimId(String upimId) {
		this.upimId = upimId;
	}
	
	
}

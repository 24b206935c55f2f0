/*
 * Describes one fuel gun: a string id and an int id, the oil it dispenses by name and type code, a
 * working status string, a sign-in flag and the staff member's name. All fields are plain getter
 * and setter pairs with no checks. UpimOilGunInfo holds a list of these next to its list of oil
 * types.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimOilGun  implements Serializable{
	private String 	gunId;
	private String 	oilName;
	private String 	workingStatus;
	private int  	oilGunId;
	private int  	oilType;
	/**
	 * The setter stores any int, so codes other than 0 and 1 are kept as given.
	 */
	private int  	userStatus  ;  //是否签到  0 未签到 1  已签到
	private String	gasMemberName;//员工姓名

	public String getGasMemberName() {
		return gasMemberName;
	}
	public void setGasMemberName(String gasMemberName) {
		this.gasMemberName = gasMemberName;
	}
	public String getGunId() {
		return gunId;
	}
	public void setGunId(String gunId) {
		this.gunId = gunId;
	}
	public String getOilName() {
		return oilName;
	}
	public void setOilName(String oilName) {
		this.oilName = oilName;
	}
	public String getWorkingStatus() {
		return workingStatus;
	}
	public void setWorkingStatus(String workingStatus) {
		this.workingStatus = workingStatus;
	}
	public int getOilGunId() {
		return oilGunId;
	}
	public void setOilGunId(int oilGunId) {
		this.oilGunId = oilGunId;
	}
	public int getUserStatus() {
		return userStatus;
	}
	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}
	public int getOilType() {
		return oilType;
	}
	public void setOilType(int oilType) {
		this.oilType = oilType;
	}
	
}

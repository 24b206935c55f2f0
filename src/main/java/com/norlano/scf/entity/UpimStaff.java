/*
 * Describes one staff member by id, name, gender code, an on-duty flag and an oil gun id. All
 * fields are plain properties, and the int codes are stored without range checks.
 */
package com.norlano.scf.entity;

import java.io.Serializable;

public class UpimStaff  implements Serializable{
	private int gender;
	private int guardStatus;//是否在岗
	private String gasMemberId;
	/**
	 * This id is stored as a String, while UpimOilGun keeps oilGunId as an int, so matching a
	 * staff member to a gun needs a conversion.
	 */
	private String oilGunId;
	private String gasMemberName;

	public int getGender() {
		return gender;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public int getGuardStatus() {
		return guardStatus;
	}
	public void setGuardStatus(int guardStatus) {
		this.guardStatus = guardStatus;
	}
	public String getGasMemberId() {
		return gasMemberId;
	}
	public void setGasMemberId(String gasMemberId) {
		this.gasMemberId = gasMemberId;
	}
	public String getOilGunId() {
		return oilGunId;
	}
	public void setOilGunId(String oilGunId) {
		this.oilGunId = oilGunId;
	}
	public String getGasMemberName() {
		return gasMemberName;
	}
	public void setGasMemberName(String gasMemberName) {
		this.gasMemberName = gasMemberName;
	}
	
}

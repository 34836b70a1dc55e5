/*
 * Holds a place's name, address and phone number as three text fields with plain accessors;
 * nothing is validated, and unset fields read as null.
 */
package com.fenriro.app.vo.db;

/**
 * A place found near the user.
 */
public class ReportAddressVO {

	private String name;
	private String address;
	private String phoneNum;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
}

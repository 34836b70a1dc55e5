/*
 * Holds one delivery address as an int id and four text fields, each set and read through plain
 * accessors with no checks. UserAddrRespVO has the same four text fields, so values can be copied
 * across one field at a time.
 */
package com.fenriro.app.vo.db;

/**
 * The user's delivery address.
 */
public class RecieverAddressVO {

	private int id;
	private String receiverName;
	private String receivePhone;
	private String receiveAddr;
	private String zipCode;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceivePhone() {
		return receivePhone;
	}

	public void setReceivePhone(String receivePhone) {
		this.receivePhone = receivePhone;
	}

	public String getReceiveAddr() {
		return receiveAddr;
	}

	public void setReceiveAddr(String receiveAddr) {
		this.receiveAddr = receiveAddr;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}

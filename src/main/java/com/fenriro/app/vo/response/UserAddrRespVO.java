/*
 * Carries a status plus the four address text fields that RecieverAddressVO also holds, but
 * without its id, so a stored address maps across one field at a time.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;

/**
 * The user's delivery address.
 */
public class UserAddrRespVO {

	private StateVO stateVO;
	private String receiverName;
	private String receivePhone;
	private String receiveAddr;
	/**
	 * zipCode is text, so leading zeros survive and no format is checked.
	 */
	private String zipCode;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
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

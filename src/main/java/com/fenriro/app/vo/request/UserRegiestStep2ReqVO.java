/*
 * Request for the second registration step, holding the user ID, a code and the mdn; the strings
 * start null and userId starts at 0.
 */
package com.fenriro.app.vo.request;

public class UserRegiestStep2ReqVO {
	private long userId;
	private String code;
	private String mdn;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMdn() {
		return mdn;
	}
	public void setMdn(String mdn) {
		this.mdn = mdn;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	/**
	 * Quotes code and mdn, so an empty string shows as '' and stays distinct from null.
	 */
	@Override
	public String toString() {
		return "UserRegiestStep2ReqVO{userId=" + userId + ", code='" + code + "', mdn='" + mdn + "'}";
	}
	
	
}

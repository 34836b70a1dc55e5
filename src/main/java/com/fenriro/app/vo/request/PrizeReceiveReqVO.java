/*
 * Request to receive a prize for a record, carrying the user, the record, the mdn, a prize
 * reference and an identify code.
 */
package com.fenriro.app.vo.request;

public class PrizeReceiveReqVO {

	private long userId;
	private long recordId;
	private String mdn;
	/**
	 * Set explicitly to 0, which is the same as the long default.
	 */
	private long prizeRefId = 0;
	/**
	 * Starts as a fixed non-null code string, so getIdentifyCode returns it until setIdentifyCode
	 * replaces it, even with null.
	 */
	private String identifyCode = "1234";
	
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public long getRecordId() {
		return recordId;
	}
	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}
	public String getMdn() {
		return mdn;
	}
	public void setMdn(String mdn) {
		this.mdn = mdn;
	}
	public long getPrizeRefId() {
		return prizeRefId;
	}
	public void setPrizeRefId(long prizeRefId) {
		this.prizeRefId = prizeRefId;
	}
	public String getIdentifyCode() {
		return identifyCode;
	}
	
	public void setIdentifyCode(String identifyCode) {
		this.identifyCode = identifyCode;
	}
	/**
	 * Unlike mdn, identifyCode is printed without quotes.
	 */
	@Override
	public String toString() {
		return "PrizeReceiveReqVO{userId=" + userId + ", recordId=" + recordId + ", mdn='" + mdn + "', prizeRefId=" + prizeRefId + ", identifyCode=" + identifyCode + "}";
	}
	
	
}

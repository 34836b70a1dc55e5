/*
 * Mutable request that carries a user, a product, a digit value or a digit fragment, and a record
 * ID used when updating a restoration record.
 */
package com.fenriro.app.vo.request;

public class DigitRecordReqVO {
	/**
	 * The IDs are primitive longs that start at 0, so a zero userId, productId or recordId cannot
	 * be told apart from one that was never set.
	 */
	private long userId;
	/**
	 * 数码数字
	 */
	private String digitValue;
	/**
	 * 数码碎片
	 */
	private String digitContent;
	private long productId;
	
	/**
	 * 更新复原记录，当碎片复原时记录ID
	 */
	private long recordId;

	public String getDigitContent() {
		return digitContent;
	}
	public void setDigitContent(String digitContent) {
		this.digitContent = digitContent;
	}
	public String getDigitValue() {
		return digitValue;
	}
	public void setDigitValue(String digitValue) {
		this.digitValue = digitValue;
	}
	public long getProductId() {
		return productId;
	}
	public void setProductId(long productId) {
		this.productId = productId;
	}
	public long getRecordId() {
		return recordId;
	}
	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
}

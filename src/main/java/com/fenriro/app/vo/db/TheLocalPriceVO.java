/*
 * Holds one nearby shop for a scan as a flat record. Long ids link it to a user, a scan record and
 * a product, and text fields carry the shop's details; each field has plain accessors and nothing
 * is checked.
 */
package com.fenriro.app.vo.db;

/**
 * A shop nearby that sells the scanned product.
 */
public class TheLocalPriceVO {

	private int id;
	/**
	 * userId, recordId and productId are longs that start at 0; the class does not check that they
	 * refer to anything.
	 */
	private long userId;
	private long recordId;
	private long productId;
	private String localShopName;
	private String address;
	private String businessDate;
	/**
	 * distance, lat and lng are kept as text, not numbers, so any sorting or arithmetic on them
	 * needs parsing first, and their format is whatever was set.
	 */
	private String distance;
	private String lat;
	private String lng;
	private String tel;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public String getLocalShopName() {
		return localShopName;
	}

	public void setLocalShopName(String localShopName) {
		this.localShopName = localShopName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBusinessDate() {
		return businessDate;
	}

	public void setBusinessDate(String businessDate) {
		this.businessDate = businessDate;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}

/*
 * Holds one recommended product as a flat record. Long ids link it to a user, a scan record and a
 * product, and text fields carry its details; plain accessors store values as given.
 */
package com.fenriro.app.vo.db;

import java.io.Serializable;

/**
 * A product recommended beside the scanned one.
 */
public class TheRecommendVO implements Serializable {

	/**
	 * The class is Serializable, so every field is written with an instance; all fields are
	 * primitives or Strings, which Java serialization handles directly.
	 */
	private int id;
	private long userId;
	private long recordId;
	private long productId;
	private String goodsTitle;
	private String goodsSubTitle;
	private String goodsPicUrl;
	/**
	 * The price is text, so it keeps whatever formatting it was given and is never summed or
	 * compared as a number here.
	 */
	private String price;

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

	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public String getGoodsSubTitle() {
		return goodsSubTitle;
	}

	public void setGoodsSubTitle(String goodsSubTitle) {
		this.goodsSubTitle = goodsSubTitle;
	}

	public String getGoodsPicUrl() {
		return goodsPicUrl;
	}

	public void setGoodsPicUrl(String goodsPicUrl) {
		this.goodsPicUrl = goodsPicUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}

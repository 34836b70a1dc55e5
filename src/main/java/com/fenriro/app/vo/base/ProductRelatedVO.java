/*
 * Serializable record of goods attributes tied to a product id: title, subtitle, price text, tips,
 * picture and shop URLs, and a related name. It is built by the nine-argument constructor or the
 * setters. The getters return fields unchanged, and toString prints all nine fields.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;

/**
 * 在插码界面,显示商品相关属性
 * 商城信息
 */
public class ProductRelatedVO implements Serializable {

    private int _id;    //主键id
    private long productId; //产品ID
    private String goodsTitle;		//题目
    private String goodsSubTitle;	//小标题
    /**
     * Price is stored as display text, not a number, so "11.00元" and "325个" are both kept verbatim
     * and nothing here parses or compares them.
     */
    private String goodsPrice = ""; //商品价格 ,单位 ：RMB 或者 圆,或者个，或者几号电池，例如11.00元，或者325个
    /**
     * Starts as "" like goodsPrice, so a no-arg instance returns empty strings for both instead of
     * null.
     */
    private String goodsTips = "";	//商品提示语,例如：同价值,元素材分或者3-5晚上八点时间段半价
    private String goodsPictureUrl;	//商品图片
    private String goodsShopUrl;	//商品链接地址
    private String relatedName;		//选填标题

    public ProductRelatedVO() {}

    /**
     * Arguments follow field order. Seven of them are String, so passing goodsSubTitle and
     * goodsTitle swapped compiles without complaint. The constructor also replaces the "" defaults
     * of goodsPrice and goodsTips with whatever is passed, null included.
     */
    public ProductRelatedVO(int _id, long productId, String goodsTitle,
                            String goodsSubTitle, String goodsPrice,
                            String goodsTips, String goodsPictureUrl,
                            String goodsShopUrl, String relatedName) {
        this._id = _id;
        this.productId = productId;
        this.goodsTitle = goodsTitle;
        this.goodsSubTitle = goodsSubTitle;
        this.goodsPrice = goodsPrice;
        this.goodsTips = goodsTips;
        this.goodsPictureUrl = goodsPictureUrl;
        this.goodsShopUrl = goodsShopUrl;
        this.relatedName = relatedName;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsTips() {
        return goodsTips;
    }

    public void setGoodsTips(String goodsTips) {
        this.goodsTips = goodsTips;
    }

    public String getGoodsPictureUrl() {
        return goodsPictureUrl;
    }

    public void setGoodsPictureUrl(String goodsPictureUrl) {
        this.goodsPictureUrl = goodsPictureUrl;
    }

    public String getGoodsShopUrl() {
        return goodsShopUrl;
    }

    public void setGoodsShopUrl(String goodsShopUrl) {
        this.goodsShopUrl = goodsShopUrl;
    }

    public String getRelatedName() {
        return relatedName;
    }

    public void setRelatedName(String relatedName) {
        this.relatedName = relatedName;
    }

    @Override
    public String toString() {
        return "ProductRelatedVO{" +
                "_id=" + _id +
                ", productId=" + productId +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", goodsSubTitle='" + goodsSubTitle + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", goodsTips='" + goodsTips + '\'' +
                ", goodsPictureUrl='" + goodsPictureUrl + '\'' +
                ", goodsShopUrl='" + goodsShopUrl + '\'' +
                ", relatedName='" + relatedName + '\'' +
                '}';
    }
}

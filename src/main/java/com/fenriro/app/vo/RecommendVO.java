/*
 * Carries one recommended-goods record as a mutable bean. It has the same twenty fields, defaults,
 * constructors and accessors as NewScanVO, so the two can be filled field by field from each
 * other. No method enforces any relation between fields, so callers must supply consistent values.
 * The fields are only set through the constructors or setters and only read back through the
 * getters or toString.
 */
package com.fenriro.app.vo;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so the default serialization mechanism writes the whole
 * object with no custom hooks.
 */
public class RecommendVO implements Serializable {
    private int _id;
    private long recordId;
    private String codeType;
    private String goodsTitle;
    private String goodsSubTitle;
    private String goodsDesc;
    private String goodsPicUrl;
    private String goodsBigPicUrl;
    private String goodsDescExtend;
    private int goodsReal;
    private String goodsRealString;
    private String position;
    /**
     * The -1 holds only for objects made with the no-argument constructor; the full constructor
     * overwrites it with its argument.
     */
    private int codeValueStatus = -1;
    private String codeValue;
    /**
     * Assigning 0 here has the same effect as leaving a long field uninitialized.
     */
    private long searchNum = 0;
    private String firstSearchTime;
    private long productId;
    private String brandName;
    /**
     * The empty-string default keeps price non-null on a new object, so toString shows price=''
     * and String methods can be called safely until null is set.
     */
    private String price = "";
    private boolean refreshCache = false;

    /**
     * Keeps every initializer: codeValueStatus -1, price "", searchNum 0, refreshCache false, and
     * the other fields null or 0.
     */
    public RecommendVO() {
    }

    /**
     * Parameters are ordered alphabetically by field name, which differs from the field order
     * above. Neighbouring String parameters such as goodsDesc, goodsDescExtend and goodsPicUrl can
     * be swapped without a compile error. Every field is assigned, so a null price argument
     * discards the empty-string default.
     */
    public RecommendVO(int _id, String brandName, String codeType, String codeValue, int codeValueStatus, String
            firstSearchTime, String goodsBigPicUrl, String goodsDesc, String goodsDescExtend, String goodsPicUrl, int
            goodsReal,
                       String goodsRealString, String goodsSubTitle, String goodsTitle, String position, String price,
                       long productId, long recordId, boolean refreshCache, long searchNum) {
        this._id = _id;
        this.brandName = brandName;
        this.codeType = codeType;
        this.codeValue = codeValue;
        this.codeValueStatus = codeValueStatus;
        this.firstSearchTime = firstSearchTime;
        this.goodsBigPicUrl = goodsBigPicUrl;
        this.goodsDesc = goodsDesc;
        this.goodsDescExtend = goodsDescExtend;
        this.goodsPicUrl = goodsPicUrl;
        this.goodsReal = goodsReal;
        this.goodsRealString = goodsRealString;
        this.goodsSubTitle = goodsSubTitle;
        this.goodsTitle = goodsTitle;
        this.position = position;
        this.price = price;
        this.productId = productId;
        this.recordId = recordId;
        this.refreshCache = refreshCache;
        this.searchNum = searchNum;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public int getCodeValueStatus() {
        return codeValueStatus;
    }

    public void setCodeValueStatus(int codeValueStatus) {
        this.codeValueStatus = codeValueStatus;
    }

    public String getFirstSearchTime() {
        return firstSearchTime;
    }

    public void setFirstSearchTime(String firstSearchTime) {
        this.firstSearchTime = firstSearchTime;
    }

    public String getGoodsBigPicUrl() {
        return goodsBigPicUrl;
    }

    public void setGoodsBigPicUrl(String goodsBigPicUrl) {
        this.goodsBigPicUrl = goodsBigPicUrl;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsDescExtend() {
        return goodsDescExtend;
    }

    public void setGoodsDescExtend(String goodsDescExtend) {
        this.goodsDescExtend = goodsDescExtend;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public int getGoodsReal() {
        return goodsReal;
    }

    public void setGoodsReal(int goodsReal) {
        this.goodsReal = goodsReal;
    }

    public String getGoodsRealString() {
        return goodsRealString;
    }

    public void setGoodsRealString(String goodsRealString) {
        this.goodsRealString = goodsRealString;
    }

    public String getGoodsSubTitle() {
        return goodsSubTitle;
    }

    public void setGoodsSubTitle(String goodsSubTitle) {
        this.goodsSubTitle = goodsSubTitle;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Stores the argument as given; null is accepted and then prints as price='null'.
     */
    public void setPrice(String price) {
        this.price = price;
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

    /**
     * Uses the is-prefix that JavaBeans tools expect for a boolean property, so the property is
     * read as refreshCache.
     */
    public boolean isRefreshCache() {
        return refreshCache;
    }

    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

    public long getSearchNum() {
        return searchNum;
    }

    public void setSearchNum(long searchNum) {
        this.searchNum = searchNum;
    }

    /**
     * Prints fields in declaration order with String values in single quotes. For example,
     * recordId 7 and goodsTitle null come out as recordId=7, goodsTitle='null'.
     */
    @Override
    public String toString() {
        return "RecommendVO{" +
                "_id=" + _id +
                ", recordId=" + recordId +
                ", codeType='" + codeType + '\'' +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", goodsSubTitle='" + goodsSubTitle + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsPicUrl='" + goodsPicUrl + '\'' +
                ", goodsBigPicUrl='" + goodsBigPicUrl + '\'' +
                ", goodsDescExtend='" + goodsDescExtend + '\'' +
                ", goodsReal=" + goodsReal +
                ", goodsRealString='" + goodsRealString + '\'' +
                ", position='" + position + '\'' +
                ", codeValueStatus=" + codeValueStatus +
                ", codeValue='" + codeValue + '\'' +
                ", searchNum=" + searchNum +
                ", firstSearchTime='" + firstSearchTime + '\'' +
                ", productId=" + productId +
                ", brandName='" + brandName + '\'' +
                ", price='" + price + '\'' +
                ", refreshCache=" + refreshCache +
                '}';
    }
}

/*
 * Carries one scan-history entry as a mutable bean: goods titles, descriptions and picture
 * addresses, the scanned code value with its statuses, the query count and first query time,
 * product, brand and price data, page addresses, a comment count and a page number for paging. It
 * implements Serializable, and every field is a primitive or String, so instances can pass through
 * Java serialization. The no-argument constructor keeps the field initializer defaults, while the
 * all-argument constructor overwrites every field. Getters and setters read and write the fields
 * directly, with no checks or conversion.
 */
package com.fenriro.app.vo.db;

import java.io.Serializable;

public class TheHistoryVO implements Serializable {
    /**
     * An int, unlike the long recordId and productId, so values beyond Integer.MAX_VALUE cannot be
     * stored here.
     */
    private int id;
    /**
     * Defaults to 0; this class only stores it and never advances it, so paging code must set it
     * through setPageNo or the constructor.
     */
    private int pageNo = 0;//分页编号
    private long recordId =0;//记录ID
    /**
     * Has no initializer, so it is null after the no-argument constructor, unlike most String
     * fields here, which start empty.
     */
    private String codeType;//码大类
    private String goodsTitle="";//产品标题
    private String goodsSubTitle="";//产品标题2
    private String goodsDesc="";//产品描述
    private String goodsPicUrl="";//产品小图
    private String goodsBigPicUrl="";//产品大图
    private String goodsDescExtend="";//产品自定义描述
    /**
     * Has no initializer, so it is 0 until set; the setter accepts any int, so only callers keep
     * the 1/0 rule in the note.
     */
    private int goodsReal;//是否为真1/0
    private String goodsRealString="";//标记1
    private String goodsReslSubString="";//标记2
	/**
	 * Null by default, like codeType.
	 */
	private String copyright; //版权
    private String position="";//防伪标位置
    /**
     * Starts at -1, the only negative default in the class, so an untouched object differs from
     * one given status 0.
     */
    private int codeValueStatus = -1;//码值状态
    private String codeValue="";//码值
    /**
     * A long count starting at 0; the class never increments it.
     */
    private long searchNum = 0;//验证次数
    /**
     * Stored as text, not as a date type, and null by default; its format is neither checked nor
     * parsed here.
     */
    private String firstSearchTime;//第一次查询时间
    private long productId =0;//产品ID
    private String brandName = "";//品牌名称
    /**
     * Kept as a String, so no numeric parsing or rounding happens here; an empty string is the
     * default.
     */
    private String price="";//价格 多少钱
    /**
     * Null by default, as is productWDUrl below, rather than empty.
     */
    private String factoryWUrl;//厂商H5URL
    private String productWDUrl;//商品H5URL
    private long commentCount =0;//评论数量
    private String tips ="";
    /**
     * False by default; the class only carries the flag and never acts on it.
     */
    private boolean refreshCache = false;//是否刷新缓存
    private int identifyCodeStatus = 0;//记录查询状态
    /**
     * Defaults to 1 while identifyCodeStatus defaults to 0, so the two statuses start from
     * different values.
     */
    private int identifyCodeValidateStatus = 1;//识别码校验状态
    private String authString = "";//厂商定义的database

    public TheHistoryVO() {
    }

    /**
     * Assigns all thirty parameters in declaration order without checks, so no initializer default
     * survives. For example, passing null for goodsTitle leaves it null rather than empty, and
     * passing 0 for codeValueStatus replaces the -1 default. Many adjacent parameters share the
     * String type, so two swapped arguments still compile and silently land in the wrong fields.
     */
    public TheHistoryVO(int id, int pageNo, long recordId, String codeType, String goodsTitle, String goodsSubTitle, String goodsDesc, String goodsPicUrl, String goodsBigPicUrl, String goodsDescExtend, int goodsReal, String goodsRealString, String goodsReslSubString, String copyright, String position, int codeValueStatus, String codeValue, long searchNum, String firstSearchTime, long productId, String brandName, String price, String factoryWUrl, String productWDUrl, long commentCount, String tips, boolean refreshCache, int identifyCodeStatus, int identifyCodeValidateStatus, String authString) {
        this.id = id;
        this.pageNo = pageNo;
        this.recordId = recordId;
        this.codeType = codeType;
        this.goodsTitle = goodsTitle;
        this.goodsSubTitle = goodsSubTitle;
        this.goodsDesc = goodsDesc;
        this.goodsPicUrl = goodsPicUrl;
        this.goodsBigPicUrl = goodsBigPicUrl;
        this.goodsDescExtend = goodsDescExtend;
        this.goodsReal = goodsReal;
        this.goodsRealString = goodsRealString;
        this.goodsReslSubString = goodsReslSubString;
        this.copyright = copyright;
        this.position = position;
        this.codeValueStatus = codeValueStatus;
        this.codeValue = codeValue;
        this.searchNum = searchNum;
        this.firstSearchTime = firstSearchTime;
        this.productId = productId;
        this.brandName = brandName;
        this.price = price;
        this.factoryWUrl = factoryWUrl;
        this.productWDUrl = productWDUrl;
        this.commentCount = commentCount;
        this.tips = tips;
        this.refreshCache = refreshCache;
        this.identifyCodeStatus = identifyCodeStatus;
        this.identifyCodeValidateStatus = identifyCodeValidateStatus;
        this.authString = authString;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Stores any int, including negative values; no range is enforced.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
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

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getGoodsBigPicUrl() {
        return goodsBigPicUrl;
    }

    public void setGoodsBigPicUrl(String goodsBigPicUrl) {
        this.goodsBigPicUrl = goodsBigPicUrl;
    }

    public String getGoodsDescExtend() {
        return goodsDescExtend;
    }

    public void setGoodsDescExtend(String goodsDescExtend) {
        this.goodsDescExtend = goodsDescExtend;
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

    public String getGoodsReslSubString() {
        return goodsReslSubString;
    }

    public void setGoodsReslSubString(String goodsReslSubString) {
        this.goodsReslSubString = goodsReslSubString;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getCodeValueStatus() {
        return codeValueStatus;
    }

    public void setCodeValueStatus(int codeValueStatus) {
        this.codeValueStatus = codeValueStatus;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public long getSearchNum() {
        return searchNum;
    }

    public void setSearchNum(long searchNum) {
        this.searchNum = searchNum;
    }

    public String getFirstSearchTime() {
        return firstSearchTime;
    }

    public void setFirstSearchTime(String firstSearchTime) {
        this.firstSearchTime = firstSearchTime;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFactoryWUrl() {
        return factoryWUrl;
    }

    public void setFactoryWUrl(String factoryWUrl) {
        this.factoryWUrl = factoryWUrl;
    }

    public String getProductWDUrl() {
        return productWDUrl;
    }

    public void setProductWDUrl(String productWDUrl) {
        this.productWDUrl = productWDUrl;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Uses the is- prefix that JavaBeans applies to boolean properties, so introspection exposes
     * it as the property refreshCache.
     */
    public boolean isRefreshCache() {
        return refreshCache;
    }

    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

    public int getIdentifyCodeStatus() {
        return identifyCodeStatus;
    }

    public void setIdentifyCodeStatus(int identifyCodeStatus) {
        this.identifyCodeStatus = identifyCodeStatus;
    }

    public int getIdentifyCodeValidateStatus() {
        return identifyCodeValidateStatus;
    }

    public void setIdentifyCodeValidateStatus(int identifyCodeValidateStatus) {
        this.identifyCodeValidateStatus = identifyCodeValidateStatus;
    }

    public String getAuthString() {
        return authString;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setAuthString(String authString) {
        this.authString = authString;
    }

    @Override
    public String toString() {
        // Prints all thirty fields in declaration order. String fields are wrapped in single
        // quotes, so an empty value shows as '' while a null shows as 'null'. A freshly built
        // object therefore prints codeType='null' but goodsTitle=''. Numbers and the boolean print
        // without quotes, for example codeValueStatus=-1 and refreshCache=false.
        return "TheHistoryVO{" +
                "id=" + id +
                ", pageNo=" + pageNo +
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
                ", goodsReslSubString='" + goodsReslSubString + '\'' +
                ", copyright='" + copyright + '\'' +
                ", position='" + position + '\'' +
                ", codeValueStatus=" + codeValueStatus +
                ", codeValue='" + codeValue + '\'' +
                ", searchNum=" + searchNum +
                ", firstSearchTime='" + firstSearchTime + '\'' +
                ", productId=" + productId +
                ", brandName='" + brandName + '\'' +
                ", price='" + price + '\'' +
                ", factoryWUrl='" + factoryWUrl + '\'' +
                ", productWDUrl='" + productWDUrl + '\'' +
                ", commentCount=" + commentCount +
                ", tips='" + tips + '\'' +
                ", refreshCache=" + refreshCache +
                ", identifyCodeStatus=" + identifyCodeStatus +
                ", identifyCodeValidateStatus=" + identifyCodeValidateStatus +
                ", authString='" + authString + '\'' +
                '}';
    }
}

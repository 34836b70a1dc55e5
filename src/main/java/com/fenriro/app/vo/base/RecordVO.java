package com.fenriro.app.vo.base;

/**
 * @Title: RecordVO  用来作为扫描记录的模型
 */
public class RecordVO {
        private long recordId;
        private String codeType;
        private String goodsTitle;
        private String goodsSubTitle;
        private String goodsDesc;
        private String goodsPicUrl;
        private String goodsBigPicUrl;
        private String goodsDescExtend;
        /**
         * Numeric form of the goods result; goodsRealString beside it is a separate text field,
         * and nothing here keeps the two consistent, so setting one leaves the other unchanged.
         */
        private int goodsReal;
        private String goodsRealString;
        private String position;
        /**
         * Starts at -1 rather than 0, so a record made with the no-argument constructor can be
         * told apart from one whose status was explicitly set to 0; the full constructor
         * overwrites it with whatever it is passed.
         */
        private int codeValueStatus=-1;
        private String codeValue;
        /**
         * Count of searches, starting at 0; the setter accepts any long, negative included, and
         * nothing here increments it.
         */
        private long  searchNum=0;
        private String firstSearchTime;
        private long productId;
        private String brandName;
        private String tips;
        /**
         * Defaults to an empty string rather than null, so a record built without a price prints
         * price='' in toString instead of price='null'; the full constructor or setPrice(null) can
         * still make it null.
         */
        private String price="";
        /**
         * Starts false; the no-argument constructor leaves it false until setRefreshCache or the
         * full constructor changes it.
         */
        private boolean refreshCache=false;
        private String factoryWUrl;
        private String productWDUrl;
        private long commentCount;
        private String copyright;
        /**
         * Not filled by either constructor and not printed by toString, so it only ever holds what
         * setGoodsReslSubString last stored.
         */
        private String goodsReslSubString;
        /**
         * This and identifyCodeValidateStatus default to 0, unlike codeValueStatus, because they
         * have no initializer.
         */
        private int identifyCodeStatus;
        private int identifyCodeValidateStatus;
        private String authString;

        /**
         * Leaves every field at its initializer or Java default: codeValueStatus -1, searchNum 0,
         * price "", refreshCache false, and null or 0 for the rest.
         */
        public RecordVO(){

        }


        /**
         * Arguments are assigned strictly by position, and most are Strings, so swapping two of
         * them compiles without error and silently lands data in the wrong field; searchNum sits
         * between codeValue and firstSearchTime, not beside the other numbers. Passing null for
         * price replaces its empty-string default.
         */
        public RecordVO( long recordId, String codeType, String goodsTitle, String goodsSubTitle, String goodsDesc, String goodsPicUrl, String goodsBigPicUrl, String goodsDescExtend, int goodsReal, String goodsRealString, String position, int codeValueStatus, String codeValue,long searchNum, String firstSearchTime, long productId, String brandName, String tips, String price, boolean refreshCache) {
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
            this.position = position;
            this.codeValueStatus = codeValueStatus;
            this.codeValue = codeValue;
            this.searchNum = searchNum;
            this.firstSearchTime = firstSearchTime;
            this.productId = productId;
            this.brandName = brandName;
            this.tips = tips;
            this.price = price;
            this.refreshCache = refreshCache;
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

    /**
     * Returns the stored count as is; with the no-argument constructor and no setter call this is
     * 0.
     */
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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isRefreshCache() {
        return refreshCache;
    }

    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }

    /**
     * This and the accessors below cover fields that neither constructor sets, so they return null
     * or 0 until their setter has been called.
     */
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

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    /**
     * Returns null unless setGoodsReslSubString has been called, since no constructor assigns this
     * field.
     */
    public String getGoodsReslSubString() {
        return goodsReslSubString;
    }

    public void setGoodsReslSubString(String goodsReslSubString) {
        this.goodsReslSubString = goodsReslSubString;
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

    public void setAuthString(String authString) {
        this.authString = authString;
    }

    /**
     * Because the later fields are left out, two records that differ only in, for example,
     * authString or identifyCodeStatus produce identical strings.
     */
    @Override
    public String toString() {
        // Prints the fields up to refreshCache in declaration order. Null strings appear as 'null' inside
        // the quotes, and embedded quote characters are not escaped.
        return "RecordVO{" +
                "recordId=" + recordId +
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
                ", tips='" + tips + '\'' +
                ", price='" + price + '\'' +
                ", refreshCache=" + refreshCache +
                '}';
    }
}

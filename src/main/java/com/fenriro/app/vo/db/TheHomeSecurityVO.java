/*
 * Holds one code-lookup result as a mutable, serializable bean: the record and product ids,
 * product text and image links, several code status values, search and comment counts, brand,
 * price, links and tips. Callers either build it empty and fill it through setters, or pass all 29
 * values at once to the full constructor. No method checks or derives anything. Each getter
 * returns what its setter or the constructor last stored, and toString renders every field for
 * logging. Some text fields start as "" and others as null, so which constructor was used decides
 * what an unset field reads back as.
 */
package com.fenriro.app.vo.db;

import java.io.Serializable;

/**
 * 查询结果
 */
public class TheHomeSecurityVO implements Serializable
{
    //id
    private int id;
    //记录id
    private long recordId = 0;
    //码值类型
    private String codeType;
    //商品标题
    private String goodsTitle = "";
    //副标题
    private String goodsSubTitle = "";
    //商品描述信息
    private String goodsDesc = "";
    //商品图片
    private String goodsPicUrl = "";
    //商品大图图片
    private String goodsBigPicUrl = "";
    //商品描述更多的信息，商品附加描述
    private String goodsDescExtend = "";
    //是否真实识别
    private int goodsReal;
    //真实识别信息
    private String goodsRealString = "";
    //真实识别信息小字体
    private String goodsReslSubString = "";
    //版权归属信息 
    private String copyright;
    //位置信息
    private String position = "";
    //注册产品信息的状态
    private int codeValueStatus = -1;
    //注册信息
    private String codeValue = "";
	//查询次数
    private long searchNum = 0;
	//首次查询时间
    private String firstSearchTime;
    //产品id
    private long productId = 0;
    //品牌名称
    private String brandName = "";
    //参考价
    private String price = "";
    //厂商官网页链接
    private String factoryWUrl;
    //产品官网页链接
    private String productWDUrl;
    //评论总数
    private long commentCount = 0;
	//提示信息
	private String tips = "";
	//是否刷新缓存
	private boolean refreshCache = false;
	//身份码返回值状态
	private int identifyCodeStatus = 0;
	//身份码验证状态
	private int identifyCodeValidateStatus = 1;
	//认证信息
	private String authString = "";
    
    public TheHomeSecurityVO()
    {

    }

    /**
     * Takes all 29 fields in declaration order and assigns each one as given, so the declared
     * initial values do not survive: passing null for goodsTitle leaves it null rather than "".
     * The many adjacent String and long parameters are matched only by position, so swapping two
     * of them still compiles.
     */
    public TheHomeSecurityVO(int id, long recordId, String codeType, String goodsTitle, String goodsSubTitle, String goodsDesc,
            String goodsPicUrl, String goodsBigPicUrl, String goodsDescExtend, int goodsReal, String goodsRealString,
            String goodsReslSubString, String copyright, String position, int codeValueStatus, String codeValue, long searchNum,
            String firstSearchTime, long productId, String brandName, String price, String factoryWUrl, String productWDUrl,
			long commentCount, String tips, boolean refreshCache, int identifyCodeStatus, int identifyCodeValidateStatus, String authString)
    {
        // Calls Object's constructor, which would run anyway; it sets no fields.
        super();
        this.id = id;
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
		// refreshCache is the only boolean field; here it is copied as given, whereas the
		// no-argument constructor leaves it false.
		this.refreshCache = refreshCache;
        // The two identify-code status ints are set independently; their unset values differ (0
        // and 1), so passing 0 for both does not reproduce a default-built object.
        this.identifyCodeStatus = identifyCodeStatus;
        this.identifyCodeValidateStatus = identifyCodeValidateStatus;
		this.authString = authString;
    }

    public int getId()
    {
        return id;
    }

    /**
     * This setter and the ones below store their argument with no range or null check; a later
     * call simply overwrites the earlier value.
     */
    public void setId(int id)
    {
        this.id = id;
    }

    public long getRecordId()
    {
        return recordId;
    }

    public void setRecordId(long recordId)
    {
        this.recordId = recordId;
    }

    public String getCodeType()
    {
        return codeType;
    }

    public void setCodeType(String codeType)
    {
        this.codeType = codeType;
    }

    public String getGoodsTitle()
    {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle)
    {
        this.goodsTitle = goodsTitle;
    }

    public String getGoodsSubTitle()
    {
        return goodsSubTitle;
    }

    public void setGoodsSubTitle(String goodsSubTitle)
    {
        this.goodsSubTitle = goodsSubTitle;
    }

    public String getGoodsDesc()
    {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc)
    {
        this.goodsDesc = goodsDesc;
    }

    public String getGoodsPicUrl()
    {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl)
    {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getGoodsBigPicUrl()
    {
        return goodsBigPicUrl;
    }

    public void setGoodsBigPicUrl(String goodsBigPicUrl)
    {
        this.goodsBigPicUrl = goodsBigPicUrl;
    }

    public String getGoodsDescExtend()
    {
        return goodsDescExtend;
    }

    public void setGoodsDescExtend(String goodsDescExtend)
    {
        this.goodsDescExtend = goodsDescExtend;
    }

    public int getGoodsReal()
    {
        return goodsReal;
    }

    public void setGoodsReal(int goodsReal)
    {
        this.goodsReal = goodsReal;
    }

    public String getGoodsRealString()
    {
        return goodsRealString;
    }

    public void setGoodsRealString(String goodsRealString)
    {
        this.goodsRealString = goodsRealString;
    }

    public String getGoodsReslSubString()
    {
        return goodsReslSubString;
    }

    public void setGoodsReslSubString(String goodsReslSubString)
    {
        this.goodsReslSubString = goodsReslSubString;
    }

    public String getCopyright()
    {
        return copyright;
    }

    public void setCopyright(String copyright)
    {
        this.copyright = copyright;
    }

    public String getPosition()
    {
        return position;
    }

    public void setPosition(String position)
    {
        this.position = position;
    }

    /**
     * Returns -1 on a default-built object that was never given a status, which keeps "unset"
     * apart from an explicit 0.
     */
    public int getCodeValueStatus()
    {
        return codeValueStatus;
    }

    public void setCodeValueStatus(int codeValueStatus)
    {
        this.codeValueStatus = codeValueStatus;
    }

    public String getCodeValue()
    {
        return codeValue;
    }

    public void setCodeValue(String codeValue)
    {
        this.codeValue = codeValue;
    }

    public long getSearchNum()
    {
        return searchNum;
    }

    /**
     * searchNum is replaced wholesale; no method here increments it, so a caller counting searches
     * must read it, add and set it back.
     */
    public void setSearchNum(long searchNum)
    {
        this.searchNum = searchNum;
    }

    public String getFirstSearchTime()
    {
        return firstSearchTime;
    }

    public void setFirstSearchTime(String firstSearchTime)
    {
        this.firstSearchTime = firstSearchTime;
    }

    public long getProductId()
    {
        return productId;
    }

    public void setProductId(long productId)
    {
        this.productId = productId;
    }

    public String getBrandName()
    {
        return brandName;
    }

    public void setBrandName(String brandName)
    {
        this.brandName = brandName;
    }

    /**
     * Price is kept as text, so no numeric format is enforced; the default is "".
     */
    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public String getFactoryWUrl()
    {
        return factoryWUrl;
    }

    public void setFactoryWUrl(String factoryWUrl)
    {
        this.factoryWUrl = factoryWUrl;
    }

    public String getProductWDUrl()
    {
        return productWDUrl;
    }

    public void setProductWDUrl(String productWDUrl)
    {
        this.productWDUrl = productWDUrl;
    }

    public long getCommentCount()
    {
        return commentCount;
    }

    public void setCommentCount(long commentCount)
    {
        this.commentCount = commentCount;
    }

	public String getTips()
	{
		return tips;
	}

	public void setTips(String tips)
	{
		this.tips = tips;
	}

	/**
	 * Uses the "is" prefix for the boolean, so bean tools that map properties by name see this
	 * property as refreshCache.
	 */
	public boolean isRefreshCache()
	{
		return refreshCache;
	}

	public void setRefreshCache(boolean refreshCache)
	{
		this.refreshCache = refreshCache;
	}

    public int getIdentifyCodeStatus()
    {
        return identifyCodeStatus;
    }

    public void setIdentifyCodeStatus(int identifyCodeStatus)
    {
        this.identifyCodeStatus = identifyCodeStatus;
    }

    /**
     * Returns 1 when unset, unlike identifyCodeStatus, whose unset value is 0.
     */
    public int getIdentifyCodeValidateStatus() {
        return identifyCodeValidateStatus;
    }

    public void setIdentifyCodeValidateStatus(int identifyCodeValidateStatus) {
        this.identifyCodeValidateStatus = identifyCodeValidateStatus;
    }

	public String getAuthString()
	{
		return authString;
	}

	public void setAuthString(String authString)
	{
		this.authString = authString;
	}

    /**
     * Builds one line holding every field. Text fields are wrapped in single quotes and numbers
     * and the boolean are not, so a null text prints as 'null' while an empty one prints as ''.
     * For example, a default-built object shows codeType='null' but goodsTitle=''.
     */
    @Override
    public String toString() {
        return "TheHomeSecurityVO{" +
                "id=" + id +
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

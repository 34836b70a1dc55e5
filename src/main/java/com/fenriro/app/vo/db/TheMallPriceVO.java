package com.fenriro.app.vo.db;

/**
 * 不同商家对应的价格
 */
public class TheMallPriceVO
{
    //id
    private int id;
    //用户id
    private long userId;
    //记录id
    private long recordId;
    //产品id
    private long productId;
    //商城或者实体店名称
    private String mallShopName;
    //商城图片链接
    private String mallShopIconUrl;
    //参考价
    private String price;
    //商品购买链接
    private String mallShopBuyUrl;

    /**
     * No field has an initializer, so this leaves every String null and every number 0. Unlike the
     * other VOs, this class is not Serializable.
     */
    public TheMallPriceVO()
    {
    }

    // 构造函数
    public TheMallPriceVO(int id, long userId, long recordId, long productId
            , String mallShopName, String mallShopIconUrl, String price
            , String mallShopBuyUrl)
    {
        // Stores the arguments unchanged, with no null or empty checks. The four String parameters
        // come in a row: mallShopName, mallShopIconUrl, price, mallShopBuyUrl. Swapping two of
        // them still compiles.
        this.id = id;
        this.userId = userId;
        this.recordId = recordId;
        this.productId = productId;
        this.mallShopName = mallShopName;
        this.mallShopIconUrl = mallShopIconUrl;
        this.price = price;
        this.mallShopBuyUrl = mallShopBuyUrl;
    }

    /**
     * @return the id
     */
    public int getId()
    {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * @return the userId
     */
    public long getUserId()
    {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    /**
     * @return the recordId
     */
    public long getRecordId()
    {
        return recordId;
    }

    /**
     * @param recordId
     *            the recordId to set
     */
    public void setRecordId(long recordId)
    {
        this.recordId = recordId;
    }

    /**
     * @return the productId
     */
    public long getProductId()
    {
        return productId;
    }

    /**
     * @param productId
     *            the productId to set
     */
    public void setProductId(long productId)
    {
        this.productId = productId;
    }

    /**
     * @return the mallShopName
     */
    public String getMallShopName()
    {
        return mallShopName;
    }

    /**
     * @param mallShopName
     *            the mallShopName to set
     */
    public void setMallShopName(String mallShopName)
    {
        this.mallShopName = mallShopName;
    }

    /**
     * @return the mallShopIconUrl
     */
    public String getMallShopIconUrl()
    {
        return mallShopIconUrl;
    }

    /**
     * @param mallShopIconUrl
     *            the mallShopIconUrl to set
     */
    public void setMallShopIconUrl(String mallShopIconUrl)
    {
        this.mallShopIconUrl = mallShopIconUrl;
    }

    /**
     * @return the price
     */
    public String getPrice()
    {
        return price;
    }

    /**
     * @param price
     *            the price to set
     */
    public void setPrice(String price)
    {
        // The price is stored as text without parsing, so any string is accepted.
        this.price = price;
    }

    /**
     * @return the mallShopBuyUrl
     */
    public String getMallShopBuyUrl()
    {
        return mallShopBuyUrl;
    }

    /**
     * @param mallShopBuyUrl
     *            the mallShopBuyUrl to set
     */
    public void setMallShopBuyUrl(String mallShopBuyUrl)
    {
        this.mallShopBuyUrl = mallShopBuyUrl;
    }

    /**
     * Quotes the String fields, and a null one prints as null. A new field must be added here as
     * well.
     */
    @Override
    public String toString()
    {
        return "TheMallPriceVO{" + "id=" + id + ", userId=" + userId + ", recordId=" + recordId + ", productId=" + productId
                + ", mallShopName='" + mallShopName + '\'' + ", mallShopIconUrl='" + mallShopIconUrl + '\'' + ", price='" + price
                + '\'' + ", mallShopBuyUrl='" + mallShopBuyUrl + '\'' + '}';
    }
}

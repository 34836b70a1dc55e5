/*
 * Holds one prize record as four text fields with plain getters and setters. Nothing is checked or
 * converted, so each value reads back exactly as it was set and stays null until then.
 */
package com.fenriro.app.vo.base;

/**
 * Goods the user took for coins.
 */
public class UserPrizeVO {

    private String goodsIconUrl;
    private String goodsName;
    private String goodsContent;
    /**
     * The date is kept as text and never parsed, so its format is whatever the setter was given.
     */
    private String exchangeDate;

    public String getGoodsIconUrl() {
        return goodsIconUrl;
    }

    public void setGoodsIconUrl(String goodsIconUrl) {
        this.goodsIconUrl = goodsIconUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }
}

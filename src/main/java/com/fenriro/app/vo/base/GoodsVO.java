/*
 * Serializable holder for one goods item's id, name, picture URL, description, value and remaining
 * count. It has only getters and setters and no declared constructor. Numbers therefore start at 0
 * and strings at null until set.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;

/**
 * 商品基础信息
 */
public class GoodsVO implements Serializable {

    private long goodsId;	//商品id
    private String goodsName; //商品名称
    private String goodsPicUrl; //商品大图
    private String goodsDesc; //描述
    /**
     * Kept as a whole long in 分, so no fractions are stored. For example, 1250 means 12.50 yuan
     * once divided by 100 for display.
     */
    private long goodsValue; //商品的价值，单位：分
    /**
     * A long with no bounds check; the setter keeps any value, negative ones included.
     */
    private long goodsRestCount; //剩余数量

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public long getGoodsValue() {
        return goodsValue;
    }

    public void setGoodsValue(long goodsValue) {
        this.goodsValue = goodsValue;
    }

    public long getGoodsRestCount() {
        return goodsRestCount;
    }

    public void setGoodsRestCount(long goodsRestCount) {
        this.goodsRestCount = goodsRestCount;
    }

    @Override
    public String toString() {
        return "GoodsVO{" +
                "goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsPicUrl='" + goodsPicUrl + '\'' +
                ", goodsDesc='" + goodsDesc + '\'' +
                ", goodsValue=" + goodsValue +
                ", goodsRestCount=" + goodsRestCount +
                '}';
    }
}

/*
 * Holds one recommended product: its id, title, subtitle, picture address and price text. It
 * implements Serializable, which its long and String fields allow, so a list of these can pass
 * through Java serialization.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;

public class RecommendVO implements Serializable {


    private long productId;
    private String goodsTitle;
    /**
     * Only the price starts as an empty string, so an unset price reads as "" while an unset
     * title, subtitle or picture reads as null.
     */
    private String price="";
    private String goodsPicUrl;
    private String goodsSubTitle;

    public String getGoodsSubTitle() {
        return goodsSubTitle;
    }

    public void setGoodsSubTitle(String goodsSubTitle) {
        this.goodsSubTitle = goodsSubTitle;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsPicUrl() {
        return goodsPicUrl;
    }

    public void setGoodsPicUrl(String goodsPicUrl) {
        this.goodsPicUrl = goodsPicUrl;
    }

    @Override
    public String toString() {
        // The subtitle is printed last, even though its getter and setter come first in the class.
        return "RecommendVO{" +
                "productId=" + productId +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", price='" + price + '\'' +
                ", goodsPicUrl='" + goodsPicUrl + '\'' +
                ", goodsSubTitle='" + goodsSubTitle + '\'' +
                '}';
    }
}

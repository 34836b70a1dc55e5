/*
 * Holds one product's listing data: id, title and subtitle, picture address, price text, shop name
 * and link, and a comment count. Each is read and written through a plain getter and setter pair.
 * The class implements Serializable, which its long and String fields allow, so instances can pass
 * through Java serialization.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;

public class BaseProductVO implements Serializable {

    private long productId;
    private String goodsTitle;
    /**
     * The subtitle starts as an empty string rather than null, so a caller that never sets it
     * reads "". setGoodsSubTitle can still store null.
     */
    private String goodsSubTitle="";
    private String goodsPicUrl;
    /**
     * The price is kept as text, so any formatting or currency sign comes from whoever sets it,
     * and no arithmetic is done on it here.
     */
    private String shopPrice;
    private String shopName;
    private long commentCount=0L;
    private String shopUrl;

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    @Override
    public String toString() {
        // String values are wrapped in single quotes, so an empty subtitle shows as '' and an
        // unset title as 'null'; the shop link is not part of this text.
        return "BaseProductVO{" +
                "productId=" + productId +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", goodsSubTitle='" + goodsSubTitle + '\'' +
                ", goodsPicUrl='" + goodsPicUrl + '\'' +
                ", shopPrice='" + shopPrice + '\'' +
                ", shopName='" + shopName + '\'' +
                ", commentCount=" + commentCount +
                '}';
    }
}

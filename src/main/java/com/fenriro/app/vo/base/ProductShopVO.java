/*
 * Holds one online shop's offer for a product: the shop name, its icon URL, the price and a shop
 * link, all as Strings.
 */
package com.fenriro.app.vo.base;

/**
 * An online shop's price for a product.
 */
public class ProductShopVO {

    private String shopName;
    private String shopIconUrl;
    /**
     * The price is text, so comparing shops needs parsing first.
     */
    private String price;
    /**
     * The link is stored as given, with no format check.
     */
    private String shopUrl;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopIconUrl() {
        return shopIconUrl;
    }

    public void setShopIconUrl(String shopIconUrl) {
        this.shopIconUrl = shopIconUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }
}

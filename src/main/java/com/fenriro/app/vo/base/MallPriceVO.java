/*
 * Describes one mall listing for a product: the shop's name and icon address, the price as text,
 * and the address used to buy there. Fields start as null, and the setters store values without
 * checks.
 */
package com.fenriro.app.vo.base;

public class MallPriceVO {

    private String mallShopName;
    private String mallShopIconUrl;
    private String price;
    private String mallShopBuyUrl;

    public String getMallShopBuyUrl() {
        return mallShopBuyUrl;
    }

    public void setMallShopBuyUrl(String mallShopBuyUrl) {
        this.mallShopBuyUrl = mallShopBuyUrl;
    }

    public String getMallShopIconUrl() {
        return mallShopIconUrl;
    }

    public void setMallShopIconUrl(String mallShopIconUrl) {
        this.mallShopIconUrl = mallShopIconUrl;
    }

    public String getMallShopName() {
        return mallShopName;
    }

    public void setMallShopName(String mallShopName) {
        this.mallShopName = mallShopName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // The output follows declaration order, not getter order, and quotes each value, for
        // example price='12.50'.
        return "MallPriceVO{" +
                "mallShopName='" + mallShopName + '\'' +
                ", mallShopIconUrl='" + mallShopIconUrl + '\'' +
                ", price='" + price + '\'' +
                ", mallShopBuyUrl='" + mallShopBuyUrl + '\'' +
                '}';
    }

}

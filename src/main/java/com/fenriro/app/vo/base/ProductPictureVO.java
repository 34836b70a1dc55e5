/*
 * Holds small and big picture names, their base URLs, and the product id they belong to. No
 * declared constructor exists, so the strings start as null and productId as 0. No method here
 * joins a base URL with a picture name.
 */
package com.fenriro.app.vo.base;

/**
 * 商品图片
 */
public class ProductPictureVO {

    /**
     * smallBaseUrl goes with smallPicture and bigBaseUrl with bigPicture only by naming; no code
     * here checks that a pair is set together.
     */
    private String smallBaseUrl;
    private String bigBaseUrl;
    private long productId; //产品Id ==> productMaster表中的id
    private String smallPicture; //小图
    private String bigPicture; //大图

    public String getSmallBaseUrl() {
        return smallBaseUrl;
    }

    public void setSmallBaseUrl(String smallBaseUrl) {
        this.smallBaseUrl = smallBaseUrl;
    }

    public String getBigBaseUrl() {
        return bigBaseUrl;
    }

    public void setBigBaseUrl(String bigBaseUrl) {
        this.bigBaseUrl = bigBaseUrl;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getSmallPicture() {
        return smallPicture;
    }

    public void setSmallPicture(String smallPicture) {
        this.smallPicture = smallPicture;
    }

    public String getBigPicture() {
        return bigPicture;
    }

    public void setBigPicture(String bigPicture) {
        this.bigPicture = bigPicture;
    }

    @Override
    public String toString() {
        return "ProductPictureVO{" +
                "productId=" + productId +
                ", smallBaseUrl='" + smallBaseUrl + '\'' +
                ", bigBaseUrl='" + bigBaseUrl + '\'' +
                ", smallPicture='" + smallPicture + '\'' +
                ", bigPicture='" + bigPicture + '\'' +
                '}';
    }
}

/*
 * Holds the name and picture URL of one product listed for report rewards.
 */
package com.fenriro.app.vo.base;

/**
 * A product with report rewards.
 */
public class ReportDeplyDataVO {

    private String productName;
    private String productPicUrl;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPicUrl() {
        return productPicUrl;
    }

    public void setProductPicUrl(String productPicUrl) {
        this.productPicUrl = productPicUrl;
    }
}

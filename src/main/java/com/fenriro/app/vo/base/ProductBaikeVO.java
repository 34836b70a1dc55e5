/*
 * Holds the tip words, picture address, page address and share address for a product's baike
 * entry. All four fields start as empty strings, so an instance whose setters were never called
 * returns "" rather than null from each getter.
 */
package com.fenriro.app.vo.base;

public class ProductBaikeVO {

    private String baikeTipWords="";
    private String baikePicUrl="";
    private String baikeHtmlUrl="";
    private String shareHtmlUrl="";

    public String getBaikeTipWords() {
        return baikeTipWords;
    }

    public void setBaikeTipWords(String baikeTipWords) {
        this.baikeTipWords = baikeTipWords;
    }

    public String getBaikePicUrl() {
        return baikePicUrl;
    }

    public void setBaikePicUrl(String baikePicUrl) {
        this.baikePicUrl = baikePicUrl;
    }

    public String getBaikeHtmlUrl() {
        return baikeHtmlUrl;
    }

    public void setBaikeHtmlUrl(String baikeHtmlUrl) {
        this.baikeHtmlUrl = baikeHtmlUrl;
    }

    public String getShareHtmlUrl() {
        return shareHtmlUrl;
    }

    public void setShareHtmlUrl(String shareHtmlUrl) {
        this.shareHtmlUrl = shareHtmlUrl;
    }

    @Override
    public String toString() {
        // Prints only the first three fields, with a colon after the label, as in
        // ProductBaikeVO:{baikeTipWords='', baikePicUrl='', baikeHtmlUrl=''} for a fresh instance.
        return "ProductBaikeVO:{" +
                "baikeTipWords='" + baikeTipWords + '\'' +
                ", baikePicUrl='" + baikePicUrl + '\'' +
                ", baikeHtmlUrl='" + baikeHtmlUrl + '\'' +
                '}';
    }

}

/*
 * Carries the text of a report and one URL, either built empty and filled by setters or filled at
 * once by the two-argument constructor.
 */
package com.fenriro.app.vo.base;

/**
 * @Title: ReportDetailVO  举报详细信息
 */
public class ReportDetailVO {
    private String content;
    private String privateUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrivateUrl() {
        return privateUrl;
    }

    public void setPrivateUrl(String privateUrl) {
        this.privateUrl = privateUrl;
    }

    public ReportDetailVO() {
    }

    /**
     * Stores both arguments as given; null is accepted for either one.
     */
    public ReportDetailVO(String content, String privateUrl) {
        this.content = content;
        this.privateUrl = privateUrl;

    }

    @Override
    public String toString() {
        return "ReportDetailVO{" +
                "content='" + content + '\'' +
                ", privateUrl='" + privateUrl + '\'' +
                '}';
    }
}

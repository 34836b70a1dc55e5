/*
 * Groups the text and picture addresses for one screen. These are a background picture, a title
 * picture, a coverage picture with its own tip text, and a general tip with its content. Every
 * field is a String that starts as null and is stored as given, with no checks. Callers must
 * therefore handle null for any value that was never set.
 */
package com.fenriro.app.vo.base;

public class IntegralResBaseVO {

    private String backGroudPicUrl;
    private String titlePicUrl;
    private String coveragePicUrl;
    private String tips;
    private String tipsContent;
    private String coverageTips;

    public String getTipsContent() {
        return tipsContent;
    }

    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    public String getCoverageTips() {
        return coverageTips;
    }

    public void setCoverageTips(String coverageTips) {
        this.coverageTips = coverageTips;
    }

    public String getBackGroudPicUrl() {
        return backGroudPicUrl;
    }

    public void setBackGroudPicUrl(String backGroudPicUrl) {
        this.backGroudPicUrl = backGroudPicUrl;
    }

    public String getTitlePicUrl() {
        return titlePicUrl;
    }

    public void setTitlePicUrl(String titlePicUrl) {
        this.titlePicUrl = titlePicUrl;
    }

    public String getCoveragePicUrl() {
        return coveragePicUrl;
    }

    public void setCoveragePicUrl(String coveragePicUrl) {
        this.coveragePicUrl = coveragePicUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String toString() {
        // Lists all six fields in declaration order with each value in single quotes, so a fresh
        // instance prints backGroudPicUrl='null' and likewise for the rest.
        return "IntegralResBaseVO{" +
                "backGroudPicUrl='" + backGroudPicUrl + '\'' +
                ", titlePicUrl='" + titlePicUrl + '\'' +
                ", coveragePicUrl='" + coveragePicUrl + '\'' +
                ", tips='" + tips + '\'' +
                ", tipsContent='" + tipsContent + '\'' +
                ", coverageTips='" + coverageTips + '\'' +
                '}';
    }
}

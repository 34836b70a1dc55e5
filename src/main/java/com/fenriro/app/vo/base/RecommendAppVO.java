/*
 * Describes one app offered for download: its name, short tips, download address, icon address and
 * longer content text. Each field is a String that starts as null and is read and written through
 * its own getter and setter pair, without checks.
 */
package com.fenriro.app.vo.base;

public class RecommendAppVO {

    private String appName;
    private String appTips;
    private String appDowmUrl;
    private String appIconUrl;
    private String appContent;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppTips() {
        return appTips;
    }

    public void setAppTips(String appTips) {
        this.appTips = appTips;
    }

    public String getAppDowmUrl() {
        return appDowmUrl;
    }

    public void setAppDowmUrl(String appDowmUrl) {
        this.appDowmUrl = appDowmUrl;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public void setAppIconUrl(String appIconUrl) {
        this.appIconUrl = appIconUrl;
    }

    public String getAppContent() {
        return appContent;
    }

    public void setAppContent(String appContent) {
        this.appContent = appContent;
    }

    @Override
    public String toString() {
        // Prints all five fields in declaration order with single quotes, so an app with only its
        // name set shows appTips='null' and likewise for the others.
        return "RecommendAppVO{" +
                "appName='" + appName + '\'' +
                ", appTips='" + appTips + '\'' +
                ", appDowmUrl='" + appDowmUrl + '\'' +
                ", appIconUrl='" + appIconUrl + '\'' +
                ", appContent='" + appContent + '\'' +
                '}';
    }

}

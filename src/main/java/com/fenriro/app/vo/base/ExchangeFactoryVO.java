/*
 * Holds one factory where points were exchanged: its id, name and a link to its exchange history,
 * all as Strings.
 */
package com.fenriro.app.vo.base;

/**
 * A factory where the user exchanged points.
 */
public class ExchangeFactoryVO {

    /**
     * This id is a String, unlike the long ids used in CommentVO and UserBaseVO.
     */
    private String factoryId;
    private String factoryName;
    /**
     * The link is stored as given, with no format check.
     */
    private String factoryExchangeHistoryUrl;

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryExchangeHistoryUrl() {
        return factoryExchangeHistoryUrl;
    }

    public void setFactoryExchangeHistoryUrl(String factoryExchangeHistoryUrl) {
        this.factoryExchangeHistoryUrl = factoryExchangeHistoryUrl;
    }
}

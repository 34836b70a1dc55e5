/*
 * Records one prize win: the prize name, its content, a validity date and the date it was won, all
 * as strings set and read through plain accessors.
 */
package com.fenriro.app.vo.base;

/**
 * @Title: WinnerPrizeVO
 * @Description: 中奖纪录对象
 */
public class WinnerPrizeVO {
    private String prizeName;
    private String prizeContent;
    /**
     * Both dates are plain strings with no parsing or format check, so any text, or null, is
     * accepted and returned unchanged.
     */
    private String validDate;
    private String winnerDate;

    /**
     * The accessors list validDate first, but toString prints the fields in declaration order.
     */
    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeContent() {
        return prizeContent;
    }

    public void setPrizeContent(String prizeContent) {
        this.prizeContent = prizeContent;
    }

    public String getWinnerDate() {
        return winnerDate;
    }

    public void setWinnerDate(String winnerDate) {
        this.winnerDate = winnerDate;
    }

    @Override
    public String toString() {
        // Null fields appear as 'null' inside the quotes, and quote characters inside the values
        // are not escaped.
        return "WinnerPrizeVO{" +
                "prizeName='" + prizeName + '\'' +
                ", prizeContent='" + prizeContent + '\'' +
                ", validDate='" + validDate + '\'' +
                ", winnerDate='" + winnerDate + '\'' +
                '}';
    }
}

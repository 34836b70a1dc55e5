/*
 * Records one exchanged order for display: the commodity's picture, name and details, plus the
 * exchange date, all kept as Strings. The date is plain text, so this class does no parsing or
 * formatting of it.
 */
package com.fenriro.app.vo.base;

public class UserExchangedOrderVO {

    private String commondityPic;
    private String commondityName;
    private String commondityDetails;
    private String exchangeDate;


    public String getCommondityPic() {
        return commondityPic;
    }

    public void setCommondityPic(String commondityPic) {
        this.commondityPic = commondityPic;
    }

    public String getCommondityName() {
        return commondityName;
    }

    public void setCommondityName(String commondityName) {
        this.commondityName = commondityName;
    }

    public String getCommondityDetails() {
        return commondityDetails;
    }

    public void setCommondityDetails(String commondityDetails) {
        this.commondityDetails = commondityDetails;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }

    @Override
    public String toString() {
        // Values are printed without quotes, so an unset field and the literal text null look the
        // same, for example commondityPic=null.
        return "UserExchangedOrderVO [commondityPic=" + commondityPic
                + ", commondityName=" + commondityName + ", commondityDetails="
                + commondityDetails + ", exchangeDate=" + exchangeDate + "]";
    }

}

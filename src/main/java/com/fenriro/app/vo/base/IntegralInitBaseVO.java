/*
 * Holds the fields of one points or prize result: reference id, tips, identify-code flag, value,
 * show style, message, message picture URL and status. Every field has a non-null default. A fresh
 * instance therefore already reads as no prize: value 0, style 0, the fixed default message, and
 * empty strings elsewhere. The getters and setters pass values through unchanged.
 */
package com.fenriro.app.vo.base;

/**
 * 积分基础信息
 */
public class IntegralInitBaseVO {

    private long prizeRefId = 0;
    private String prizeTips = "";
    /**
     * Read and written through getIdentifyCode and setIdentifyCode, whose names drop the field's
     * "is" prefix; it is an int that starts at 0.
     */
    private int isIdentifyCode = 0;
    private int prizeValue = 0;	//积分分值
    private int prizeShowStyle = 0;	//显示风格,默认为0,弹出积分框；2,显示优惠券(老奖品积分)
    /**
     * This text remains unless setPrizeMsg replaces it, so any instance whose message is never set
     * returns it from getPrizeMsg.
     */
    private String prizeMsg = "很遗憾，你没有刮到任何奖项";
    private String prizeMsgPicUrl = "";
    private String prizeStatus = "";

    public long getPrizeRefId() {
        return prizeRefId;
    }

    public void setPrizeRefId(long prizeRefId) {
        this.prizeRefId = prizeRefId;
    }

    public String getPrizeTips() {
        return prizeTips;
    }

    public void setPrizeTips(String prizeTips) {
        this.prizeTips = prizeTips;
    }

    public int getIdentifyCode() {
        return isIdentifyCode;
    }

    public void setIdentifyCode(int identifyCode) {
        isIdentifyCode = identifyCode;
    }

    public int getPrizeShowStyle() {
        return prizeShowStyle;
    }

    public void setPrizeShowStyle(int prizeShowStyle) {
        this.prizeShowStyle = prizeShowStyle;
    }

    public String getPrizeMsgPicUrl() {
        return prizeMsgPicUrl;
    }

    public void setPrizeMsgPicUrl(String prizeMsgPicUrl) {
        this.prizeMsgPicUrl = prizeMsgPicUrl;
    }

    public int getPrizeValue() {
        return prizeValue;
    }

    public void setPrizeValue(int prizeValue) {
        this.prizeValue = prizeValue;
    }

    public String getPrizeMsg() {
        return prizeMsg;
    }

    public void setPrizeMsg(String prizeMsg) {
        this.prizeMsg = prizeMsg;
    }

    public String getPrizeStatus() {
        return prizeStatus;
    }

    public void setPrizeStatus(String prizeStatus) {
        this.prizeStatus = prizeStatus;
    }

    @Override
    public String toString() {
        // prizeStatus is not printed, so two instances that differ only in status give the same
        // string.
        return "IntegralInitBaseVO{" +
                ", prizeRefId=" + prizeRefId +
                ", prizeTips='" + prizeTips + '\'' +
                ", isIdentifyCode=" + isIdentifyCode +
                ", prizeValue=" + prizeValue +
                ", prizeShowStyle=" + prizeShowStyle +
                ", prizeMsg='" + prizeMsg + '\'' +
                ", prizeMsgPicUrl='" + prizeMsgPicUrl + '\'' +
                '}';
    }
}

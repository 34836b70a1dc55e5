/*
 * Holds a list of DigitVO entries together with an auth type, three title strings, a picture URL
 * and a text field. It is filled through the five-argument constructor or the setters and read
 * back through the getters. Nothing here validates or copies a value on the way in or out.
 * toString prints authType, the three title strings and the list, but leaves out secTipPicUrl and
 * netSecurityKnowledge.
 */
package com.fenriro.app.vo.base;

import java.util.List;

/**
 * 下码验证
 */
public class BarcodeDigitVO {
    /**
     * Starts at 0 until the constructor or setAuthType replaces it; no setter here limits it to
     * the values named in the comment.
     */
    private int authType = 0;	//1:基本必填; 2:扩展选填需要提示(显示认证按钮);3:扩展必填
    /**
     * title, titleUrl and titleSupport start as "" so a no-arg instance returns empty strings
     * rather than null, but the five-argument constructor stores whatever it is given, null
     * included.
     */
    private String title = "";
    private String titleUrl = "";
    private String titleSupport = "";
    /**
     * secTipPicUrl and netSecurityKnowledge have no default and no constructor parameter, so they
     * stay null until their setters are called.
     */
    private String secTipPicUrl;
    private String netSecurityKnowledge;
    /**
     * The constructor and setter keep the caller's list reference, and the getter returns that
     * same reference, so changes made through either side are shared.
     */
    private List<DigitVO> digitVOList;

    public BarcodeDigitVO() {}

    public BarcodeDigitVO(int authType, String title,
                          String titleUrl, String titleSupport,
                          List<DigitVO> digitVOList) {
        this.authType = authType;
        this.title = title;
        this.titleUrl = titleUrl;
        this.titleSupport = titleSupport;
        this.digitVOList = digitVOList;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getTitleSupport() {
        return titleSupport;
    }

    public void setTitleSupport(String titleSupport) {
        this.titleSupport = titleSupport;
    }

    public List<DigitVO> getDigitVOList() {
        return digitVOList;
    }

    public void setDigitVOList(List<DigitVO> digitVOList) {
        this.digitVOList = digitVOList;
    }

    public String getSecTipPicUrl() {
        return secTipPicUrl;
    }

    public void setSecTipPicUrl(String secTipPicUrl) {
        this.secTipPicUrl = secTipPicUrl;
    }

    public String getNetSecurityKnowledge() {
        return netSecurityKnowledge;
    }

    public void setNetSecurityKnowledge(String netSecurityKnowledge) {
        this.netSecurityKnowledge = netSecurityKnowledge;
    }

    @Override
    public String toString() {
        return "BarcodeDigitVO{" +
                "authType=" + authType +
                ", title='" + title + '\'' +
                ", titleUrl='" + titleUrl + '\'' +
                ", titleSupport='" + titleSupport + '\'' +
                ", digitVOList=" + digitVOList +
                '}';
    }
}

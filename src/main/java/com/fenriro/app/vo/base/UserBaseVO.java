/*
 * Holds the account summary used by the user center and by registration, as Serializable fields
 * with getters and setters and no logic.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;

/**
 * Account summary of the user center and of registration.
 */
public class UserBaseVO implements Serializable {

    /**
     * An int key, separate from the long userId.
     */
    private int id;
    private long userId;
    private String userName;
    private String userPhone;
    private String userPicUrl;
    private String userRank;
    /**
     * The balance is kept as text; no number parsing is done here.
     */
    private String goodMoneyValue;
    /**
     * Today's sign-in state as an int, 0 until set; its other values are not defined here.
     */
    private int todaySignIn;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getGoodMoneyValue() {
        return goodMoneyValue;
    }

    public void setGoodMoneyValue(String goodMoneyValue) {
        this.goodMoneyValue = goodMoneyValue;
    }

    public int getTodaySignIn() {
        return todaySignIn;
    }

    public void setTodaySignIn(int todaySignIn) {
        this.todaySignIn = todaySignIn;
    }
}

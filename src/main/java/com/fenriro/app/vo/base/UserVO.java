/*
 * Carries one account's identifiers, device data and profile text, with plain getters and setters
 * that store each value as given and do no checks. Numbers start at 0, text at null and the cache
 * flag at false until set, so a fresh instance reads as an empty account.
 */
package com.fenriro.app.vo.base;

/**
 * Logged-in account, as answered and as kept in its table.
 */
public class UserVO {

    /**
     * A separate int id sits beside the long userId and officialUserId; the class keeps all three
     * apart and never derives one from another.
     */
    private int id;
    private long userId;
    private long officialUserId;
    private String email;
    /**
     * imei and mdn are held as text, so leading zeros and any other characters pass through
     * unchanged.
     */
    private String imei;
    private String mdn;
    private String nickName;
    private String passwd;
    private String platform;
    private String sex;
    private String version;
    /**
     * Read through isRefreshCache, the boolean getter form; it stays false unless set.
     */
    private boolean refreshCache;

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

    public long getOfficialUserId() {
        return officialUserId;
    }

    public void setOfficialUserId(long officialUserId) {
        this.officialUserId = officialUserId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isRefreshCache() {
        return refreshCache;
    }

    public void setRefreshCache(boolean refreshCache) {
        this.refreshCache = refreshCache;
    }
}

/*
 * Holds one earlier scan of a code: who scanned it, when, where as both a position string and an
 * address, and an mdn string.
 */
package com.fenriro.app.vo.base;

/**
 * An earlier scan of the same code.
 */
public class ScanAddressVO {

    private int id;
    private long userId;
    /**
     * The scan date is kept as text.
     */
    private String scanDate;
    /**
     * position and address are separate strings; nothing here keeps them consistent with each
     * other.
     */
    private String position;
    private String address;
    private String mdn;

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

    public String getScanDate() {
        return scanDate;
    }

    public void setScanDate(String scanDate) {
        this.scanDate = scanDate;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }
}

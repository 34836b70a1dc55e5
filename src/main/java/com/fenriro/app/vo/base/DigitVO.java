/*
 * Serializable holder for one digit value with its _id, auth type and refFactoryId. The
 * three-argument constructor or the setters fill it. refFactoryId is not set by that constructor,
 * stays 0 until setRefFactoryId, and is left out of toString.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;

/**
 * 需要填空的下码的字段信息
 */
public class DigitVO implements Serializable {

    private int _id;
    /**
     * Defaults to 0 for the no-arg constructor; the three-argument constructor overwrites it with
     * whatever int it is given.
     */
    private int authType = 0;	//1:基本必填; 2:扩展选填需要提示(显示认证按钮);3:扩展必填
    private String digitValue;
    private long refFactoryId;

    public DigitVO() {}

    public DigitVO(int _id, int authType, String digitValue) {
        this._id = _id;
        this.authType = authType;
        this.digitValue = digitValue;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getDigitValue() {
        return digitValue;
    }

    public void setDigitValue(String digitValue) {
        this.digitValue = digitValue;
    }

    public long getRefFactoryId() {
        return refFactoryId;
    }

    public void setRefFactoryId(long refFactoryId) {
        this.refFactoryId = refFactoryId;
    }

    @Override
    public String toString() {
        return "DigitVO{" +
                "_id=" + _id +
                ", authType=" + authType +
                ", digitValue='" + digitValue + '\'' +
                '}';
    }
}

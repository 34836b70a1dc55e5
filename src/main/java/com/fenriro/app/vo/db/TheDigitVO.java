/*
 * Holds one record of a code-value string with its authentication type, record number and factory
 * number as plain mutable fields with getters, setters and a text form. Nothing is checked or
 * derived, so each setter stores exactly what it is given.
 */
package com.fenriro.app.vo.db;

/**
 * 描述：获取码值串,认证方式
 */
public class TheDigitVO {

    private int id;
    private long recordId;//记录编号
    private long refFactoryId;//厂商编号
    private int authType = 0;//认证方式
    private String digitValue = "";//码值串

    public TheDigitVO() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public long getRefFactoryId() {
        return refFactoryId;
    }

    public void setRefFactoryId(long refFactoryId) {
        this.refFactoryId = refFactoryId;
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

    @Override
    public String toString() {
        // Fields print in a different order from their declaration, with refFactoryId last. A null
        // digitValue prints as 'null' inside the quotes.
        return "TheDigitVO{" +
                "id=" + id +
                ", recordId=" + recordId +
                ", authType=" + authType +
                ", digitValue='" + digitValue + '\'' +
                ", refFactoryId=" + refFactoryId +
                '}';
    }
}

/*
 * Holds where and when a scan happened: record and user ids, scan time, position, address and a
 * phone number, all filled through setters after the implicit constructor. The scan time is kept
 * as plain text and is not parsed. Every field except id carries the class-name prefix, and so do
 * the accessors, so property names seen by bean tools include that prefix too.
 */
package com.fenriro.app.vo.db;

import java.io.Serializable;

/**
 * 扫描地址信息
 */
public class TheScanAddressVO implements Serializable
{
	// id
	private int id;
	//记录id
	private long TheScanAddressVO_recordId = 0;
	//用户id
	private long TheScanAddressVO_userId = 0;
	//扫描时间
	private String TheScanAddressVO_scanDate = "";
	//位置信息
	private String TheScanAddressVO_position = "";
	//扫描地点
	private String TheScanAddressVO_address = "";
	//手机号码
	private String TheScanAddressVO_mdn;

	public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public long getTheScanAddressVO_recordId()
    {
        return TheScanAddressVO_recordId;
    }

    /**
     * The assignment needs no "this." because the parameter starts with a lower-case t and does
     * not shadow the upper-case field. Renaming the parameter to match the field would turn this
     * into a self-assignment that leaves the field unchanged.
     */
    public void setTheScanAddressVO_recordId(long theScanAddressVO_recordId)
    {
        TheScanAddressVO_recordId = theScanAddressVO_recordId;
    }

    public long getTheScanAddressVO_userId()
    {
        return TheScanAddressVO_userId;
    }

    public void setTheScanAddressVO_userId(long theScanAddressVO_userId)
    {
        TheScanAddressVO_userId = theScanAddressVO_userId;
    }

    public String getTheScanAddressVO_scanDate()
    {
        return TheScanAddressVO_scanDate;
    }

    public void setTheScanAddressVO_scanDate(String theScanAddressVO_scanDate)
    {
        TheScanAddressVO_scanDate = theScanAddressVO_scanDate;
    }

    public String getTheScanAddressVO_position()
    {
        return TheScanAddressVO_position;
    }

    public void setTheScanAddressVO_position(String theScanAddressVO_position)
    {
        TheScanAddressVO_position = theScanAddressVO_position;
    }

    public String getTheScanAddressVO_address()
    {
        return TheScanAddressVO_address;
    }

    public void setTheScanAddressVO_address(String theScanAddressVO_address)
    {
        TheScanAddressVO_address = theScanAddressVO_address;
    }

    /**
     * The phone number is the only text field without a "" initial value, so it returns null until
     * set.
     */
    public String getTheScanAddressVO_mdn()
    {
        return TheScanAddressVO_mdn;
    }

    public void setTheScanAddressVO_mdn(String theScanAddressVO_mdn)
    {
        TheScanAddressVO_mdn = theScanAddressVO_mdn;
    }

    @Override
    public String toString()
    {
        return "TheScanAddressVO{" +
                "id=" + id +
                ", TheScanAddressVO_recordId=" + TheScanAddressVO_recordId +
                ", TheScanAddressVO_userId=" + TheScanAddressVO_userId +
                ", TheScanAddressVO_scanDate='" + TheScanAddressVO_scanDate + '\'' +
                ", TheScanAddressVO_position='" + TheScanAddressVO_position + '\'' +
                ", TheScanAddressVO_address='" + TheScanAddressVO_address + '\'' +
                ", TheScanAddressVO_mdn='" + TheScanAddressVO_mdn + '\'' +
                '}';
    }
}

/*
 * Holds one merchant entry of the points mall: its name, a total value and an exchange address,
 * all kept as strings.
 */
package com.fenriro.app.vo.base;

/**
 * @Title: UserFactoryIntegralVO 积分商场所对应的一条商家信息
 */
public class UserFactoryIntegralVO {
     private String factoryName;
     /**
      * Stored as text, so no numeric parsing or arithmetic happens here; callers get back exactly
      * the string that was set.
      */
     private String totalValue;
     private String exchangeAddr;
 
    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    /**
     * No toString override exists, so printing this object shows only the class name and hash code
     * from Object.
     */
    public String getExchangeAddr() {
        return exchangeAddr;
    }

    public void setExchangeAddr(String exchangeAddr) {
        this.exchangeAddr = exchangeAddr;
    }
}

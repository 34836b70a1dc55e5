/*
 * Holds one nearby shop: its name, address, business date text, distance, coordinates and phone
 * number, all as Strings with getters and setters.
 */
package com.fenriro.app.vo.base;

/**
 * A shop nearby that sells the product.
 */
public class LocalPriceVO {

    private String localShopName;
    private String address;
    /**
     * Kept as received text; no date parsing is done.
     */
    private String businessDate;
    /**
     * The distance is text, so ordering shops by nearness needs parsing first.
     */
    private String distance;
    /**
     * Latitude and longitude are Strings. Code that needs numbers must convert them, for example
     * with Double.parseDouble, which throws NumberFormatException on text it cannot read.
     */
    private String lat;
    private String lng;
    private String tel;

    public String getLocalShopName() {
        return localShopName;
    }

    public void setLocalShopName(String localShopName) {
        this.localShopName = localShopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(String businessDate) {
        this.businessDate = businessDate;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}

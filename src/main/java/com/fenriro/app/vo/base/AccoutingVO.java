/*
 * Carries one bill as plain fields with getters and setters and no logic of its own. It implements
 * Serializable, so a whole instance, including its Date, can be written out through Java
 * serialization.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;
import java.util.Date;

/**
 * A bill the user keeps on the phone.
 */
public class AccoutingVO implements Serializable {

    /**
     * An int key, kept apart from the long userId and productId; nothing here ties them together.
     */
    private int _id;
    private long userId;
    private String defaultPicUrl;
    /**
     * The setter stores the caller's Date object itself, not a copy, so changing that Date later
     * also changes this bill.
     */
    private Date accoutingTime;
    private String address;
    private String desc;
    /**
     * The price is kept as text, with no parsing or format check, so readers must cope with any
     * string, including null.
     */
    private String price;
    private long productId;
    /**
     * The bill type is free text; no set of allowed values is enforced.
     */
    private String type;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDefaultPicUrl() {
        return defaultPicUrl;
    }

    public void setDefaultPicUrl(String defaultPicUrl) {
        this.defaultPicUrl = defaultPicUrl;
    }

    public Date getAccoutingTime() {
        return accoutingTime;
    }

    public void setAccoutingTime(Date accoutingTime) {
        this.accoutingTime = accoutingTime;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

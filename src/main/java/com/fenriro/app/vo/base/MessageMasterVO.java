/*
 * Serializable holder for one message record: a local _id, a messageMasterId, three title levels
 * and a default picture URL. It is filled through the six-argument constructor or the setters. No
 * field is derived from another.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;

/**
 *  定制信息
 */
public class MessageMasterVO implements Serializable {
    /**
     * An int key kept apart from the long messageMasterId; nothing here links or converts one to
     * the other.
     */
    private int _id;	//默认Id号
    private long messageMasterId;
    private String title;
    private String secTitle;
    private String thrTitle;
    private String defaultPicUrl;

    public MessageMasterVO() {}

    /**
     * Parameters do not follow field order: _id, defaultPicUrl, messageMasterId, secTitle,
     * thrTitle, title. For example, new MessageMasterVO(1, url, 42L, "b", "c", "a") sets title to
     * "a". Four of the arguments are String, so swapping two of them still compiles.
     */
    public MessageMasterVO(int _id, String defaultPicUrl,
                           long messageMasterId, String secTitle,
                           String thrTitle, String title) {
        this._id = _id;
        this.defaultPicUrl = defaultPicUrl;
        this.messageMasterId = messageMasterId;
        this.secTitle = secTitle;
        this.thrTitle = thrTitle;
        this.title = title;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getDefaultPicUrl() {
        return defaultPicUrl;
    }

    public void setDefaultPicUrl(String defaultPicUrl) {
        this.defaultPicUrl = defaultPicUrl;
    }

    public long getMessageMasterId() {
        return messageMasterId;
    }

    public void setMessageMasterId(long messageMasterId) {
        this.messageMasterId = messageMasterId;
    }

    public String getSecTitle() {
        return secTitle;
    }

    public void setSecTitle(String secTitle) {
        this.secTitle = secTitle;
    }

    public String getThrTitle() {
        return thrTitle;
    }

    public void setThrTitle(String thrTitle) {
        this.thrTitle = thrTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "MessageMasterVO{" +
                "_id=" + _id +
                ", messageMasterId=" + messageMasterId +
                ", title='" + title + '\'' +
                ", secTitle='" + secTitle + '\'' +
                ", thrTitle='" + thrTitle + '\'' +
                ", defaultPicUrl='" + defaultPicUrl + '\'' +
                '}';
    }
}

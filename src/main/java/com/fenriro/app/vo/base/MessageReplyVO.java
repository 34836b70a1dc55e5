/*
 * Holds one reply in a message thread: the message id, the author's id, name, picture and rank,
 * the reply text and its time, as plain fields with getters and setters.
 */
package com.fenriro.app.vo.base;

/**
 * A reply in a message thread.
 */
public class MessageReplyVO {

    /**
     * An int key, kept apart from the long messageId and userId; nothing here links them.
     */
    private int _id;
    private long messageId;
    private long userId;
    private String name;
    private String picUrl;
    private String rank;
    private String content;
    /**
     * The time is text, so ordering replies by it depends on its string format.
     */
    private String messageTime;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }
}

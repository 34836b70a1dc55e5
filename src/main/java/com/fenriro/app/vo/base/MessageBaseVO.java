/*
 * Holds a single unread-message count, which is 0 until set.
 */
package com.fenriro.app.vo.base;

/**
 * Count of unread messages.
 */
public class MessageBaseVO {

    private long messageCount;

    public long getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(long messageCount) {
        this.messageCount = messageCount;
    }
}

/*
 * Holds one comment on a product together with its author's name, picture URL and rank, as plain
 * fields with getters and setters. The ids are longs; every other field, the time included, is a
 * String kept as given. Fields that are never set stay null or 0.
 */
package com.fenriro.app.vo.base;

/**
 * A comment on a product.
 */
public class CommentVO {

    /**
     * 0 until set; the three long ids are not checked against each other here.
     */
    private long commentId;
    private long productId;
    private long userId;
    private String userName;
    private String userPicUrl;
    private String userRank;
    private String content;
    /**
     * The time is text rather than a Date, so ordering by it depends on the string format it
     * arrives in.
     */
    private String commentTime;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPicUrl() {
        return userPicUrl;
    }

    public void setUserPicUrl(String userPicUrl) {
        this.userPicUrl = userPicUrl;
    }

    public String getUserRank() {
        return userRank;
    }

    public void setUserRank(String userRank) {
        this.userRank = userRank;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}

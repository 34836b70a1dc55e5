/*
 * Holds the text offered to a user for sharing; a fixed default message is set on construction and
 * setContent replaces it.
 */
package com.fenriro.app.vo.base;

/**
 * @Title: ShareVO 告诉用户分享的时候的话术
 */
public class ShareVO {
    /**
     * Non-null by default, so getContent returns this message until a setter call replaces it,
     * null included.
     */
    private String content="我找了一个可以验真假的应用,分享一下哦，http://t.cn/z8pQ0Pw";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "ShareVO{" +
                "content='" + content + '\'' +
                '}';
    }
}

/*
 * Holds one tab of product details: its title and a content string with a type tag.
 */
package com.fenriro.app.vo.base;

/**
 * One tab of a product's details.
 */
public class DetailBaseVO {

    private String itemName;
    /**
     * A tag that tells how to read content; its possible values are not defined here.
     */
    private String contentType;
    private String content;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

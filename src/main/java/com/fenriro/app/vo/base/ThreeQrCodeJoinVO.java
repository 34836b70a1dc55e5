/*
 * Holds one QR code that is not a security code: an int kind, a title, a description, the code
 * text itself and an icon URL.
 */
package com.fenriro.app.vo.base;

/**
 * A QR code that is no security code: its kind and content.
 */
public class ThreeQrCodeJoinVO {

    /**
     * The kind as an int, 0 until set; its values are not defined here.
     */
    private int type;
    private String title;
    private String description;
    /**
     * The raw content of the code, kept as text.
     */
    private String codeValue;
    private String iconUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}

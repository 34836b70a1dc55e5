/*
 * Holds three product presence flags and a picture name key. All three flags start true and the
 * key starts as "-1_-1", so a new instance reports name, price and picture as present until a
 * setter changes them.
 */
package com.fenriro.app.vo.base;

/**
 *  偏移量
 */
public class FlagVO{

    private boolean hasProductName = true;
    private boolean hasProductPrice = true;
    private boolean hasProductPicture = true;
    /**
     * The default has the form of two -1 values joined by an underscore. Nothing here parses or
     * checks that format, so any string passed to setPictureNameKey is kept as given.
     */
    private String pictureNameKey = "-1_-1"; //数据库sqlite中, -1作为起始下标的默认值

    public String getPictureNameKey() {
        return pictureNameKey;
    }

    public void setPictureNameKey(String pictureNameKey) {
        this.pictureNameKey = pictureNameKey;
    }

    public boolean isHasProductName() {
        return hasProductName;
    }

    public void setHasProductName(boolean hasProductName) {
        this.hasProductName = hasProductName;
    }

    public boolean isHasProductPrice() {
        return hasProductPrice;
    }

    public void setHasProductPrice(boolean hasProductPrice) {
        this.hasProductPrice = hasProductPrice;
    }

    public boolean isHasProductPicture() {
        return hasProductPicture;
    }

    public void setHasProductPicture(boolean hasProductPicture) {
        this.hasProductPicture = hasProductPicture;
    }

    @Override
    public String toString() {
        return "FlagVO{" +
                "hasProductName=" + hasProductName +
                ", hasProductPrice=" + hasProductPrice +
                ", hasProductPicture=" + hasProductPicture +
                ", pictureNameKey='" + pictureNameKey + '\'' +
                '}';
    }
}

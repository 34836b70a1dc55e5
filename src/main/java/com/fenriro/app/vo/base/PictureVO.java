package com.fenriro.app.vo.base;

/**
 * A picture of a product or an uploaded picture.
 */
public class PictureVO {

    private String pictureUrl;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}

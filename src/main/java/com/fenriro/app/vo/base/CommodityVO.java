/*
 * Holds one points-mall item as plain Serializable fields with getters and setters and no logic.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;

/**
 * Goods of a factory's points mall.
 */
public class CommodityVO implements Serializable {

    private String cid;
    private String name;
    /**
     * A picture reference kept as text.
     */
    private String pic;
    /**
     * The points cost is kept as text and is not parsed here.
     */
    private String score;
    private String memo;
    /**
     * A boxed Integer, so null can stand for no stock figure; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer stock;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Integer getStock() {
        return stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }
}

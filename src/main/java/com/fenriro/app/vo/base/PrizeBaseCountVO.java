/*
 * Serializable pair of a prize count and an _id. prizeCount starts at 0, and the two-argument
 * constructor takes the count first, then the id.
 */
package com.fenriro.app.vo.base;

import java.io.Serializable;

/**
 * 抢奖品的次数限制
 */
public class PrizeBaseCountVO implements Serializable {
    /**
     * A long with no bounds check; whatever the constructor or setter receives is kept.
     */
    private long prizeCount = 0; //表示有限次数
    private int _id;

    public PrizeBaseCountVO() {}

    public PrizeBaseCountVO(long prizeCount, int _id) {
        this.prizeCount = prizeCount;
        this._id = _id;
    }

    public long getPrizeCount() {
        return prizeCount;
    }

    public void setPrizeCount(long prizeCount) {
        this.prizeCount = prizeCount;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "PrizeBaseCountVO{" +
                "prizeCount=" + prizeCount +
                ", _id=" + _id +
                '}';
    }
}

/*
 * Carries three counters that each start at zero. Each setter replaces its counter outright;
 * nothing here adds to them or checks their sign.
 */
package com.fenriro.app.vo.base;

public class BuyRecordLogVO {

    private long flag1Count = 0L;
    private long flag2Count = 0L;
    private long flag3Count = 0L;

    public long getFlag1Count() {
        return flag1Count;
    }

    public void setFlag1Count(long flag1Count) {
        this.flag1Count = flag1Count;
    }

    public long getFlag2Count() {
        return flag2Count;
    }

    public void setFlag2Count(long flag2Count) {
        this.flag2Count = flag2Count;
    }

    public long getFlag3Count() {
        return flag3Count;
    }

    public void setFlag3Count(long flag3Count) {
        this.flag3Count = flag3Count;
    }

    @Override
    public String toString() {
        // Prints the counters in declaration order, for example BuyRecordLogVO{flag1Count=0,
        // flag2Count=0, flag3Count=0} for a fresh instance.
        return "BuyRecordLogVO{" +
                "flag1Count=" + flag1Count +
                ", flag2Count=" + flag2Count +
                ", flag3Count=" + flag3Count +
                '}';
    }
}

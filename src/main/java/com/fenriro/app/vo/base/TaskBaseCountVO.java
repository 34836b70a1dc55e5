/*
 * Holds two counts of daily tasks, both 0 until set.
 */
package com.fenriro.app.vo.base;

/**
 * Daily tasks: not done and in all.
 */
public class TaskBaseCountVO {

    /**
     * Nothing here checks that this count stays at or below totalCount.
     */
    private long noCompleteCount;
    private long totalCount;

    public long getNoCompleteCount() {
        return noCompleteCount;
    }

    public void setNoCompleteCount(long noCompleteCount) {
        this.noCompleteCount = noCompleteCount;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }
}

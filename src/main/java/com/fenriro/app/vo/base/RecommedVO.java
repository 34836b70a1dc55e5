/*
 * Pairs an int index with a list of RecordVO. index starts at 0 and the list at null. The getter
 * returns the stored list reference itself, so callers share it with this object.
 */
package com.fenriro.app.vo.base;

import java.util.List;

public class RecommedVO {
    private int index;
    private List<RecordVO> recordVOList;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<RecordVO> getRecordVOList() {
        return recordVOList;
    }

    public void setRecordVOList(List<RecordVO> recordVOList) {
        this.recordVOList = recordVOList;
    }

    @Override
    public String toString() {
        return "RecommedVO{" +
                "index=" + index +
                ", recordVOList=" + recordVOList +
                '}';
    }
}

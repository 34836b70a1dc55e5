/*
 * Bundles a status, paging data and one page of scan records, all held by reference through plain
 * accessors.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.RecordVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * A page of scan records.
 */
public class HistoryRespVO {

	private StateVO stateVO;
	private PageVO pageVO;
	/**
	 * This is the caller's own list, so changing it after setRecordVOList changes what
	 * getRecordVOList returns.
	 */
	private List<RecordVO> recordVOList;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public PageVO getPageVO() {
		return pageVO;
	}

	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}

	public List<RecordVO> getRecordVOList() {
		return recordVOList;
	}

	public void setRecordVOList(List<RecordVO> recordVOList) {
		this.recordVOList = recordVOList;
	}
}

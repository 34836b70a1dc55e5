/*
 * Bundles a status, paging data and one page of report entries, each held by reference through
 * plain accessors.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.ReportVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * A page of the user's reports.
 */
public class UserReportRespVO {

	private StateVO stateVO;
	private PageVO pageVO;
	/**
	 * Null until set; the getter returns the list object that was passed in, not a copy.
	 */
	private List<ReportVO> reportVOList;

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

	public List<ReportVO> getReportVOList() {
		return reportVOList;
	}

	public void setReportVOList(List<ReportVO> reportVOList) {
		this.reportVOList = reportVOList;
	}
}

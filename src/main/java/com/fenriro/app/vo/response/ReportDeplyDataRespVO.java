/*
 * Report answer holding a status, a list of ReportDeplyDataVO rows and one ReportDetailVO, each of
 * which starts null.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.ReportDeplyDataVO;
import com.fenriro.app.vo.base.ReportDetailVO;
import com.fenriro.app.vo.base.StateVO;

import java.util.List;

public class ReportDeplyDataRespVO {

private StateVO stateVO;

	/**
	 * Stored by reference as given to the setter.
	 */
	private List<ReportDeplyDataVO> reportDeplyDataVOList;
	
	private ReportDetailVO reportDetailVO;

	public ReportDetailVO getReportDetailVO() {
		return reportDetailVO;
	}

	public void setReportDetailVO(ReportDetailVO reportDetailVO) {
		this.reportDetailVO = reportDetailVO;
	}

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<ReportDeplyDataVO> getReportDeplyDataVOList() {
		return reportDeplyDataVOList;
	}

	public void setReportDeplyDataVOList(
			List<ReportDeplyDataVO> reportDeplyDataVOList) {
		this.reportDeplyDataVOList = reportDeplyDataVOList;
	}

	/**
	 * Prints all three fields, and any null one shows as null.
	 */
	@Override
	public String toString() {
		return "ReportDeplyDataRespVO{stateVO=" + stateVO
				+ ", reportDeplyDataVOList=" + reportDeplyDataVOList
				+ ", reportDetailVO=" + reportDetailVO + "}";
	}
}

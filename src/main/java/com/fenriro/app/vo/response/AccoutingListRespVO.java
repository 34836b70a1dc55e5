/*
 * Bundles a status, paging data and one page of bill entries into a single response, each held
 * through plain accessors.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.AccoutingVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * A page of bills.
 */
public class AccoutingListRespVO {

	private StateVO stateVO;
	private PageVO pageVO;
	/**
	 * The list stored is the same object that was passed in, not a copy, so later changes to it
	 * show through the getter.
	 */
	private List<AccoutingVO> accoutingVOList;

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

	public List<AccoutingVO> getAccoutingVOList() {
		return accoutingVOList;
	}

	public void setAccoutingVOList(List<AccoutingVO> accoutingVOList) {
		this.accoutingVOList = accoutingVOList;
	}
}

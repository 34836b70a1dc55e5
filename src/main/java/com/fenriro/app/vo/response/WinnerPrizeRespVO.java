/*
 * Carries a StateVO, a list of WinnerPrizeVO entries and a PageVO, each set independently through
 * its own setter and null until then.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.WinnerPrizeVO;

import java.util.List;

public class WinnerPrizeRespVO {


	private StateVO stateVO;

	/**
	 * The setter keeps the caller's list reference and the getter returns it unchanged, so edits
	 * made to that list after it is set show up here too.
	 */
	private List<WinnerPrizeVO> winnerPrizeVOList;

	private PageVO pageVO;


	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<WinnerPrizeVO> getWinnerPrizeVOList() {
		return winnerPrizeVOList;
	}

	public void setWinnerPrizeVOList(List<WinnerPrizeVO> winnerPrizeVOList) {
		this.winnerPrizeVOList = winnerPrizeVOList;
	}

	public PageVO getPageVO() {
		return pageVO;
	}

	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}

	@Override
	public String toString() {
		// The list is printed through its own toString; an unset list or part prints as null.
		return "WinnerPrizeRespVO{" +
				"stateVO=" + stateVO +
				", winnerPrizeVOList=" + winnerPrizeVOList +
				", pageVO=" + pageVO +
				'}';
	}
}

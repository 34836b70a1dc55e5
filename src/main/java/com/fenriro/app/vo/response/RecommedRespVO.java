/*
 * Recommendation answer that holds a status and a list of RecommedVO entries.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.RecommedVO;
import com.fenriro.app.vo.base.StateVO;

import java.util.List;

public class RecommedRespVO {
	
	private StateVO stateVO;

	/**
	 * Kept by reference as passed in, null until setRecommedVOList is called, and printed by
	 * toString.
	 */
	private List<RecommedVO> recommedVOList;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<RecommedVO> getRecommedVOList() {
		return recommedVOList;
	}

	public void setRecommedVOList(List<RecommedVO> recommedVOList) {
		this.recommedVOList = recommedVOList;
	}

	@Override
	public String toString() {
		return "RecommedRespVO{stateVO=" + stateVO + ", recommedVOList=" + recommedVOList + "}";
	}
	
}

/*
 * Prize exchange answer that pairs a status with a list of user prizes.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserPrizeVO;

import java.util.List;

public class ExchangePrizeRespVO {

	private StateVO stateVO;

	/**
	 * Stored by reference as passed to setUserPrizeVOList, and null before that call.
	 */
	private List<UserPrizeVO> userPrizeVOList;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<UserPrizeVO> getUserPrizeVOList() {
		return userPrizeVOList;
	}

	public void setUserPrizeVOList(List<UserPrizeVO> userPrizeVOList) {
		this.userPrizeVOList = userPrizeVOList;
	}

	@Override
	public String toString() {
		return "ExchangePrizeRespVO{stateVO=" + stateVO + ", userPrizeVOList=" + userPrizeVOList + "}";
	}

}

/*
 * Answer to a feedback submission that carries only a status, which stays null until set.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;

public class FeedbackRespVO{
	
	private StateVO stateVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	@Override
	public String toString() {
		return "FeedbackRespVO{stateVO=" + stateVO + "}";
	}
	
}

package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;

/**
 * Response that carries only a status. stateVO stays null until it is set.
 */
public class CommonRespVO {

	private StateVO stateVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	@Override
	public String toString() {
		return "CommentRespVO{stateVO=" + stateVO + "}";
	}
	
}

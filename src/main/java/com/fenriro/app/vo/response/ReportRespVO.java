/*
 * Answer to a report submission that carries only a status, null until setStateVO is called.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;

public class ReportRespVO {

	private StateVO stateVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	@Override
	public String toString() {
		return "ReportRespVO{stateVO=" + stateVO + "}";
	}
	
}

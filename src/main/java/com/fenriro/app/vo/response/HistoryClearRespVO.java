/*
 * Answer to clearing history that carries only a status, null until setStateVO stores one.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;

public class HistoryClearRespVO {

	private StateVO stateVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	@Override
	public String toString() {
		return "HistoryClearRespVO{stateVO=" + stateVO + "}";
	}
	
}

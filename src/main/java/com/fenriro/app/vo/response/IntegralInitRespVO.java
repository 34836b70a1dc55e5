/*
 * Answer that pairs a status with initial integral data; both start null and toString prints both.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.IntegralInitBaseVO;
import com.fenriro.app.vo.base.StateVO;

public class IntegralInitRespVO {

	private StateVO stateVO;
	/**
	 * A single object rather than a list, read through getIntegralInitBaseVO.
	 */
	private IntegralInitBaseVO integralInitBaseVO;
	
	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public IntegralInitBaseVO getIntegralInitBaseVO() {
		return integralInitBaseVO;
	}

	public void setIntegralInitBaseVO(IntegralInitBaseVO integralInitBaseVO) {
		this.integralInitBaseVO = integralInitBaseVO;
	}

	@Override
	public String toString() {
		return "IntegralInitRespVO{stateVO=" + stateVO
				+ ", integralInitBaseVO=" + integralInitBaseVO + "}";
	}

}

/*
 * Pairs a status with a list of points entries and no paging data; both are held by reference
 * through plain accessors and start null.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserFactoryIntegralVO;
import java.util.List;

/**
 * The user's points at each factory.
 */
public class UserFactoryIntegralRespVO {

	private StateVO stateVO;
	/**
	 * The getter hands back the same list that was set, not a copy.
	 */
	private List<UserFactoryIntegralVO> factoryIntegralVOList;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<UserFactoryIntegralVO> getFactoryIntegralVOList() {
		return factoryIntegralVOList;
	}

	public void setFactoryIntegralVOList(List<UserFactoryIntegralVO> factoryIntegralVOList) {
		this.factoryIntegralVOList = factoryIntegralVOList;
	}
}

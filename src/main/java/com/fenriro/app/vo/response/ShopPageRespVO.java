/*
 * Shop page answer holding one detail entry and a status, both null until set.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.DetailBaseVO;
import com.fenriro.app.vo.base.StateVO;

public class ShopPageRespVO {

	private DetailBaseVO detailBaseVO;
	private StateVO stateVO;

	public DetailBaseVO getDetailBaseVO() {
		return detailBaseVO;
	}

	public void setDetailBaseVO(DetailBaseVO detailBaseVO) {
		this.detailBaseVO = detailBaseVO;
	}

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	/**
	 * Prints the status first and detailBaseVO second, the reverse of the field order.
	 */
	@Override
	public String toString() {
		return "ShopPageRespVO{stateVO=" + stateVO + ", detailBaseVO=" + detailBaseVO + "}";
	}

}

package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;

/**
 * Response that carries a status (the order answer also its orderHistoryUrl and factoryId). stateVO
 * stays null until it is set.
 */
public class CommonRespVO {

	private StateVO stateVO;
	private String orderHistoryUrl;
	private long factoryId;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public String getOrderHistoryUrl() {
		return orderHistoryUrl;
	}

	public void setOrderHistoryUrl(String orderHistoryUrl) {
		this.orderHistoryUrl = orderHistoryUrl;
	}

	public long getFactoryId() {
		return factoryId;
	}

	public void setFactoryId(long factoryId) {
		this.factoryId = factoryId;
	}

	@Override
	public String toString() {
		return "CommentRespVO{stateVO=" + stateVO + "}";
	}
	
}

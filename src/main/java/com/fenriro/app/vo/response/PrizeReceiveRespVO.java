/*
 * Bundles a status, a text flag, a factory id and a link into one answer; all four start null.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;

/**
 * Answer to a prize claim.
 */
public class PrizeReceiveRespVO {

	private StateVO stateVO;
	/**
	 * isGet is a String, not a boolean, so callers compare its text rather than test it directly.
	 */
	private String isGet;
	/**
	 * factoryId is a boxed Long, so it can be null, and unboxing it to long while it is null
	 * throws a NullPointerException.
	 */
	private Long factoryId;
	private String factoryExchangeHistoryUrl;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public String getIsGet() {
		return isGet;
	}

	public void setIsGet(String isGet) {
		this.isGet = isGet;
	}

	public Long getFactoryId() {
		return factoryId;
	}

	public void setFactoryId(Long factoryId) {
		this.factoryId = factoryId;
	}

	public String getFactoryExchangeHistoryUrl() {
		return factoryExchangeHistoryUrl;
	}

	public void setFactoryExchangeHistoryUrl(String factoryExchangeHistoryUrl) {
		this.factoryExchangeHistoryUrl = factoryExchangeHistoryUrl;
	}
}

/*
 * Pairs a status with a list of factory entries. There is no paging field, so the whole list comes
 * in one response.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.ExchangeFactoryVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * Factories where the user exchanged points.
 */
public class ExchangeFactoryListRespVO {

	private StateVO stateVO;
	/**
	 * Kept by reference as passed in; null until set.
	 */
	private List<ExchangeFactoryVO> exchangeFactoryVOs;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<ExchangeFactoryVO> getExchangeFactoryVOs() {
		return exchangeFactoryVOs;
	}

	public void setExchangeFactoryVOs(List<ExchangeFactoryVO> exchangeFactoryVOs) {
		this.exchangeFactoryVOs = exchangeFactoryVOs;
	}
}

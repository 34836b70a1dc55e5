/*
 * Bundles a status, paging data and one page of exchanged-order entries into a single response
 * with plain accessors.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserExchangedOrderVO;
import java.util.List;

/**
 * A page of points-mall orders.
 */
public class MallExchangedRecordRespVO {

	private StateVO stateVO;
	private PageVO pageVO;
	/**
	 * Held by reference and null until set; an empty page reads as non-null only if an empty list
	 * is set explicitly.
	 */
	private List<UserExchangedOrderVO> exchangedOrderVOs;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public PageVO getPageVO() {
		return pageVO;
	}

	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}

	public List<UserExchangedOrderVO> getExchangedOrderVOs() {
		return exchangedOrderVOs;
	}

	public void setExchangedOrderVOs(List<UserExchangedOrderVO> exchangedOrderVOs) {
		this.exchangedOrderVOs = exchangedOrderVOs;
	}
}

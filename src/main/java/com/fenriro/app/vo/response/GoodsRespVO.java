/*
 * Bundles a status, one page of goods and paging data. The goods list is held by reference, so
 * callers share it with this object.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.GoodsVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * A page of goods for coins.
 */
public class GoodsRespVO {

	private StateVO stateVO;
	/**
	 * Null until setGoodsList is called; nothing here replaces it with an empty list.
	 */
	private List<GoodsVO> goodsList;
	private PageVO pageVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<GoodsVO> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<GoodsVO> goodsList) {
		this.goodsList = goodsList;
	}

	public PageVO getPageVO() {
		return pageVO;
	}

	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}
}

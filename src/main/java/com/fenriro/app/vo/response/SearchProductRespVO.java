/*
 * Bundles a status, one page of found products and paging data into a response with plain
 * accessors.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.BaseProductVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * A page of products found.
 */
public class SearchProductRespVO {

	private StateVO stateVO;
	/**
	 * Held by reference and null until set; the getter returns that same list, so callers edit it
	 * in place.
	 */
	private List<BaseProductVO> baseProductVOList;
	private PageVO pageVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<BaseProductVO> getBaseProductVOList() {
		return baseProductVOList;
	}

	public void setBaseProductVOList(List<BaseProductVO> baseProductVOList) {
		this.baseProductVOList = baseProductVOList;
	}

	public PageVO getPageVO() {
		return pageVO;
	}

	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}
}

/*
 * Bundles a status, one page of recommended app entries and paging data, all held by reference
 * through plain accessors.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.RecommendAppVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * A page of recommended apps.
 */
public class RecommendAppRespVO {

	private StateVO stateVO;
	/**
	 * The list is shared with whoever set it, so changing it later also changes this response.
	 */
	private List<RecommendAppVO> recommendAppVOList;
	private PageVO pageVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<RecommendAppVO> getRecommendAppVOList() {
		return recommendAppVOList;
	}

	public void setRecommendAppVOList(List<RecommendAppVO> recommendAppVOList) {
		this.recommendAppVOList = recommendAppVOList;
	}

	public PageVO getPageVO() {
		return pageVO;
	}

	public void setPageVO(PageVO pageVO) {
		this.pageVO = pageVO;
	}
}

/*
 * Paged answer of related products, holding a status, page data, a related list and a recommend
 * list.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.RecommendVO;
import com.fenriro.app.vo.base.RelatedBaseVO;
import com.fenriro.app.vo.base.StateVO;

import java.util.List;

public class RelatedProductListRespVO {

	private StateVO stateVO;
	private PageVO pageVO;
	private List<RelatedBaseVO> relatedBaseVOList;
	/**
	 * Uses RecommendVO, a separate type from the RecommedVO in RecommedRespVO, and is set apart
	 * from the related list.
	 */
	private List<RecommendVO> recommendVOList;

	public List<RelatedBaseVO> getRelatedBaseVOList() {
		return relatedBaseVOList;
	}

	public void setRelatedBaseVOList(List<RelatedBaseVO> relatedBaseVOList) {
		this.relatedBaseVOList = relatedBaseVOList;
	}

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

	public List<RecommendVO> getRecommendVOList() {
		return recommendVOList;
	}

	public void setRecommendVOList(List<RecommendVO> recommendVOList) {
		this.recommendVOList = recommendVOList;
	}

	/**
	 * Prints the status, the page and the related list; recommendVOList is not part of the output.
	 */
	@Override
	public String toString() {
		return "RelatedProductListRespVO{stateVO=" + stateVO + ", pageVO=" + pageVO + ", relatedBaseVOList=" + relatedBaseVOList + "}";
	}

}

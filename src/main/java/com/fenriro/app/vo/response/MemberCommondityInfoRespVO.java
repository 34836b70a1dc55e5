/*
 * Bundles a status, paging data, one page of commodities, the category list and three text fields.
 * One response therefore carries both the catalogue and the user's own figures.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.CommodityCategoryVO;
import com.fenriro.app.vo.base.CommodityVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * A page of a factory's points mall, with the user's points.
 */
public class MemberCommondityInfoRespVO {

	private StateVO stateVO;
	private PageVO pageVO;
	private List<CommodityVO> commodityVOs;
	/**
	 * The categories are a separate list from the commodities; nothing here links a commodity to a
	 * category.
	 */
	private List<CommodityCategoryVO> commodityCategoryVOs;
	private String phone;
	/**
	 * totalValue is text, not a number, so it keeps the format it was set with and must be parsed
	 * before any arithmetic.
	 */
	private String totalValue;
	/**
	 * Stored as given, with no check that it is a well-formed URL.
	 */
	private String orderUrl;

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

	public List<CommodityVO> getCommodityVOs() {
		return commodityVOs;
	}

	public void setCommodityVOs(List<CommodityVO> commodityVOs) {
		this.commodityVOs = commodityVOs;
	}

	public List<CommodityCategoryVO> getCommodityCategoryVOs() {
		return commodityCategoryVOs;
	}

	public void setCommodityCategoryVOs(List<CommodityCategoryVO> commodityCategoryVOs) {
		this.commodityCategoryVOs = commodityCategoryVOs;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTotalValue() {
		return totalValue;
	}

	public void setTotalValue(String totalValue) {
		this.totalValue = totalValue;
	}

	public String getOrderUrl() {
		return orderUrl;
	}

	public void setOrderUrl(String orderUrl) {
		this.orderUrl = orderUrl;
	}
}

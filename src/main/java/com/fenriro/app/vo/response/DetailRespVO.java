package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.DetailBaseVO;
import com.fenriro.app.vo.base.ProductBaseInfoVO;
import com.fenriro.app.vo.base.StateVO;

import java.util.List;

/**
 * A status, the product's base info and a list of detail entries. The list is kept by reference,
 * not copied, and is null until set.
 */
public class DetailRespVO {

	private StateVO stateVO;
	
	private List<DetailBaseVO> detailBaseVOList;
	private ProductBaseInfoVO productBaseInfoVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<DetailBaseVO> getDetailBaseVOList() {
		return detailBaseVOList;
	}

	public void setDetailBaseVOList(List<DetailBaseVO> detailBaseVOList) {
		this.detailBaseVOList = detailBaseVOList;
	}

	public ProductBaseInfoVO getProductBaseInfoVO() {
		return productBaseInfoVO;
	}

	public void setProductBaseInfoVO(ProductBaseInfoVO productBaseInfoVO) {
		this.productBaseInfoVO = productBaseInfoVO;
	}

	@Override
	public String toString() {
		return "DetailRespVO{stateVO=" + stateVO + ", detailBaseVOList="
				+ detailBaseVOList + "}";
	}
}

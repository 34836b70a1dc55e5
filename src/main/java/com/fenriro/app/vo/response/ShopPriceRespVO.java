/*
 * Pairs a status with a list of shop-price entries and no paging data. Both fields are kept by
 * reference through plain accessors and stay null until set.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.ProductShopVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * Online shops' prices for a product.
 */
public class ShopPriceRespVO {

	private StateVO stateVO;
	private List<ProductShopVO> productShopVOList;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public List<ProductShopVO> getProductShopVOList() {
		return productShopVOList;
	}

	public void setProductShopVOList(List<ProductShopVO> productShopVOList) {
		this.productShopVOList = productShopVOList;
	}
}

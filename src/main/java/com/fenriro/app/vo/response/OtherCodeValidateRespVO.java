/*
 * Pairs a status with a product description text; both are held as given through plain accessors
 * and are null until set.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;

/**
 * Verdict on a security code typed in.
 */
public class OtherCodeValidateRespVO {

	private StateVO stateVO;
	private String productDesc;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}
}

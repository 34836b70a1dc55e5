/*
 * Pairs a StateVO with a UserQrCodeVO; both start null and are set independently through setters
 * that store whatever they receive.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserQrCodeVO;

public class UserQrCodeRespVO {

	private StateVO stateVO;
	private UserQrCodeVO userQrCodeVO;

	public StateVO getStateVO() {
		return stateVO;
	}
	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}
	public UserQrCodeVO getUserQrCodeVO() {
		return userQrCodeVO;
	}
	public void setUserQrCodeVO(UserQrCodeVO userQrCodeVO) {
		this.userQrCodeVO = userQrCodeVO;
	}
	@Override
	public String toString() {
		// Unset fields print as null, so this can be called at any stage of filling.
		return "UserQrCodeRespVO{stateVO=" + stateVO + ", userQrCodeVO=" + userQrCodeVO + "}";
	}

	
	
}

/*
 * Pairs a status with the account record, both held by reference, so any edits to the UserVO after
 * it is set show through the getter.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserVO;

/**
 * Answer to a login.
 */
public class UserLoginRespVO {

	private StateVO stateVO;
	private UserVO userVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public UserVO getUserVO() {
		return userVO;
	}

	public void setUserVO(UserVO userVO) {
		this.userVO = userVO;
	}
}

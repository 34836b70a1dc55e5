/*
 * Pairs a StateVO with a UserBaseVO, the same two parts that UserInfoRespVO declares first, each
 * set independently and null until its setter runs.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserBaseVO;

public class UserRegiestRespVO {

	private StateVO stateVO;
	private UserBaseVO userBaseVO;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public UserBaseVO getUserBaseVO() {
		return userBaseVO;
	}

	public void setUserBaseVO(UserBaseVO userBaseVO) {
		this.userBaseVO = userBaseVO;
	}

	@Override
	public String toString() {
		// Prints both parts in declaration order; a part that was never set shows as null.
		return "UserRegiestRespVO{" +
				"stateVO=" + stateVO +
				", userBaseVO=" + userBaseVO +
				'}';
	}
}

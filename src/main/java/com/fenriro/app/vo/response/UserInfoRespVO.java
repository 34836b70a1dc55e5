/*
 * Holds three of the same part types that UserCenterRespVO carries, with a getter and setter for
 * each and a toString over all three. Every field starts null, and the setters store any value
 * they are given, null included.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.MessageBaseVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UserBaseVO;

public class UserInfoRespVO {

	private StateVO stateVO;
	private UserBaseVO userBaseVO;
	private MessageBaseVO messageBaseVO;

	public MessageBaseVO getMessageBaseVO() {
		return messageBaseVO;
	}

	public void setMessageBaseVO(MessageBaseVO messageBaseVO) {
		this.messageBaseVO = messageBaseVO;
	}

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
		// A field that was never set prints as the text null rather than throwing.
		return "UserInfoRespVO{" +
				"stateVO=" + stateVO +
				", userBaseVO=" + userBaseVO +
				", messageBaseVO=" + messageBaseVO +
				'}';
	}
}

/*
 * Startup answer that bundles the status, update data, user, share data and message data. Each
 * part stays null until its setter runs, so a reader has to check each one before using it.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.MessageBaseVO;
import com.fenriro.app.vo.base.ShareVO;
import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UpdateVO;
import com.fenriro.app.vo.base.UserVO;

public class StartInitRespVO{

	
	private StateVO stateVO;
	
	private UpdateVO updateVO;
	
	private UserVO userVO;
	
	private ShareVO shareVO;
	
	/**
	 * The accessors for this field come ahead of the others, but toString still prints in
	 * declaration order from stateVO to messageBaseVO.
	 */
	private MessageBaseVO messageBaseVO;

	public MessageBaseVO getMessageBaseVO() {
		return messageBaseVO;
	}

	public void setMessageBaseVO(MessageBaseVO messageBaseVO) {
		this.messageBaseVO = messageBaseVO;
	}

	public ShareVO getShareVO() {
		return shareVO;
	}

	public void setShareVO(ShareVO shareVO) {
		this.shareVO = shareVO;
	}

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public UpdateVO getUpdateVO() {
		return updateVO;
	}

	public void setUpdateVO(UpdateVO updateVO) {
		this.updateVO = updateVO;
	}

	public UserVO getUserVO() {
		return userVO;
	}

	public void setUserVO(UserVO userVO) {
		this.userVO = userVO;
	}

	@Override
	public String toString() {
		return "StartInitRespVO{stateVO=" + stateVO + ", updateVO=" + updateVO
				+ ", userVO=" + userVO + ", shareVO=" + shareVO
				+ ", messageBaseVO=" + messageBaseVO + "}";
	}
}

/*
 * Version check answer that pairs a status with update data; both are null until set.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.StateVO;
import com.fenriro.app.vo.base.UpdateVO;

public class CheckVersionRespVO {

	private StateVO stateVO;

	private UpdateVO updateVO;
	
	/**
	 * Starts false and is not printed by toString.
	 */
	private boolean refreshCache = false;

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

	@Override
	public String toString() {
		return "CheckVersionRespVO{stateVO=" + stateVO + ", updateVO=" + updateVO + "}";
	}
	
}

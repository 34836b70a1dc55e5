/*
 * Bundles a status, paging data and one page of message threads into a response, each part held by
 * reference through plain accessors.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.MessageMasterVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.StateVO;
import java.util.List;

/**
 * A page of message threads.
 */
public class MessageMasterRespVO {

	private StateVO stateVO;
	private PageVO pageVO;
	/**
	 * Stays null until set; an empty page reads as an empty list only if one is set.
	 */
	private List<MessageMasterVO> messageMasterVOList;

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

	public List<MessageMasterVO> getMessageMasterVOList() {
		return messageMasterVOList;
	}

	public void setMessageMasterVOList(List<MessageMasterVO> messageMasterVOList) {
		this.messageMasterVOList = messageMasterVOList;
	}
}

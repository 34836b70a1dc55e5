/*
 * Message thread answer: a status, the master message and the list of replies to it.
 */
package com.fenriro.app.vo.response;

import com.fenriro.app.vo.base.MessageMasterVO;
import com.fenriro.app.vo.base.MessageReplyVO;
import com.fenriro.app.vo.base.StateVO;

import java.util.List;

public class MessageReplyRespVO {

	private StateVO stateVO;

	/**
	 * The field and its accessors use the spelling mesgeMasterVO, so any lookup by property name
	 * must use that spelling.
	 */
	private MessageMasterVO mesgeMasterVO;

	/**
	 * Stored by reference and null until set; toString prints it through the list's own toString.
	 */
	private List<MessageReplyVO> messageReplyVOList;

	public StateVO getStateVO() {
		return stateVO;
	}

	public void setStateVO(StateVO stateVO) {
		this.stateVO = stateVO;
	}

	public MessageMasterVO getMesgeMasterVO() {
		return mesgeMasterVO;
	}

	public void setMesgeMasterVO(MessageMasterVO mesgeMasterVO) {
		this.mesgeMasterVO = mesgeMasterVO;
	}

	public List<MessageReplyVO> getMessageReplyVOList() {
		return messageReplyVOList;
	}

	public void setMessageReplyVOList(List<MessageReplyVO> messageReplyVOList) {
		this.messageReplyVOList = messageReplyVOList;
	}

	@Override
	public String toString() {
		return "MessageReplyRespVO{stateVO=" + stateVO + ", mesgeMasterVO=" + mesgeMasterVO + ", messageReplyVOList=" + messageReplyVOList + "}";
	}
	
}

/*
 * Request naming a user and the master message whose replies are wanted; both IDs are primitive
 * longs that read 0 until set.
 */
package com.fenriro.app.vo.request;

public class MessageReplyReqVO{

	private long userId;
	
	private long masterMessageId;

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getMasterMessageId() {
		return masterMessageId;
	}

	public void setMasterMessageId(long masterMessageId) {
		this.masterMessageId = masterMessageId;
	}

	/**
	 * Prints both IDs: userId=5 and masterMessageId=9 give MessageReplyReqVO{userId=5,
	 * masterMessageId=9}.
	 */
	@Override
	public String toString() {
		return "MessageReplyReqVO{userId=" + userId + ", masterMessageId="
				+ masterMessageId + "}";
	}
	
}

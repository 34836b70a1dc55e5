/*
 * Holds start-up data as one flat record: two ids, the text fields for sharing and updates, and a
 * message count. Each has plain accessors that store values as given.
 */
package com.fenriro.app.vo.db;

/**
 * Start-up data: device user id, share text, update and unread count.
 */
public class TheInitInfoVO {

	private int id;
	/**
	 * userId and officialUserId are separate longs, both 0 until set.
	 */
	private long userId;
	private long officialUserId;
	private String content;
	private String desc;
	private String title;
	private String url;
	/**
	 * Held as a long that starts at 0, so a record that was never set reads as having no unread
	 * messages.
	 */
	private long messageCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getOfficialUserId() {
		return officialUserId;
	}

	public void setOfficialUserId(long officialUserId) {
		this.officialUserId = officialUserId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(long messageCount) {
		this.messageCount = messageCount;
	}
}

/*
 * Holds one message thread entry: a local int id, the thread's long id, three title lines and a
 * picture URL, each with plain accessors that store values as given.
 */
package com.fenriro.app.vo.db;

/**
 * A message thread of the start-up list.
 */
public class TheNewMessageVO {

	private int id;
	private long messageMasterId;
	private String title;
	/**
	 * secTitle and thrTitle are just further text lines; no title falls back on another when it is
	 * null.
	 */
	private String secTitle;
	private String thrTitle;
	private String defaultPicUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getMessageMasterId() {
		return messageMasterId;
	}

	public void setMessageMasterId(long messageMasterId) {
		this.messageMasterId = messageMasterId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSecTitle() {
		return secTitle;
	}

	public void setSecTitle(String secTitle) {
		this.secTitle = secTitle;
	}

	public String getThrTitle() {
		return thrTitle;
	}

	public void setThrTitle(String thrTitle) {
		this.thrTitle = thrTitle;
	}

	public String getDefaultPicUrl() {
		return defaultPicUrl;
	}

	public void setDefaultPicUrl(String defaultPicUrl) {
		this.defaultPicUrl = defaultPicUrl;
	}
}

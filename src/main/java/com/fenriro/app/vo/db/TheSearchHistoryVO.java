/*
 * Holds one past search as an int id and its text, with plain accessors that store values
 * unchanged.
 */
package com.fenriro.app.vo.db;

/**
 * A keyword searched before.
 */
public class TheSearchHistoryVO {

	private int id;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

/*
 * Holds one report history entry: a key, the report id it belongs to, an image path and the report
 * text. It has no constructor of its own, so each field reads 0 or null until its setter runs.
 */
package com.fenriro.app.vo.db;

public class TheReportHistoryVO {
	private int id;// 主键

	private String reportImageUrl;// 图片路径
	private String reportContent;// 举报内容
	
	private long reportId;//举报id

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReportImageUrl() {
		return reportImageUrl;
	}

	public void setReportImageUrl(String reportImageUrl) {
		this.reportImageUrl = reportImageUrl;
	}

	public String getReportContent() {
		return reportContent;
	}

	public void setReportContent(String reportContent) {
		this.reportContent = reportContent;
	}

	public long getReportId() {
		return reportId;
	}

	public void setReportId(long reportId) {
		this.reportId = reportId;
	}

	/**
	 * Prints reportId straight after id, ahead of the text fields; a null text prints as 'null'.
	 */
	@Override
	public String toString() {
		return "TheReportHistoryVO{" +
				"id=" + id +
				", reportId=" + reportId +
				", reportImageUrl='" + reportImageUrl + '\'' +
				", reportContent='" + reportContent + '\'' +
				'}';
	}
}

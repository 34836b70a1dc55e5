package com.fenriro.app.vo.response;

/**
 * Holds three picture URLs and two tip texts. Unlike the other response classes here, it carries
 * no status.
 */
public class IntegralResBaseVO {

	private String backGroudPicUrl;
	private String titlePicUrl;
	private String coveragePicUrl;
	private String tips;
	private String coverageTips;
	
	public String getCoverageTips() {
		return coverageTips;
	}
	public void setCoverageTips(String coverageTips) {
		this.coverageTips = coverageTips;
	}
	public String getBackGroudPicUrl() {
		return backGroudPicUrl;
	}
	public void setBackGroudPicUrl(String backGroudPicUrl) {
		this.backGroudPicUrl = backGroudPicUrl;
	}
	public String getTitlePicUrl() {
		return titlePicUrl;
	}
	public void setTitlePicUrl(String titlePicUrl) {
		this.titlePicUrl = titlePicUrl;
	}
	public String getCoveragePicUrl() {
		return coveragePicUrl;
	}
	public void setCoveragePicUrl(String coveragePicUrl) {
		this.coveragePicUrl = coveragePicUrl;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	/**
	 * Every value is wrapped in quotes, so a null field prints as 'null'; for example, tips='null'
	 * reads like the literal text null.
	 */
	@Override
	public String toString() {
		return "IntegralResBaseVO{backGroudPicUrl='" + backGroudPicUrl
				+ "', titlePicUrl='" + titlePicUrl + "', coveragePicUrl='"
				+ coveragePicUrl + "', tips='" + tips + "', coverageTips='"
				+ coverageTips + "'}";
	}
	
	
}

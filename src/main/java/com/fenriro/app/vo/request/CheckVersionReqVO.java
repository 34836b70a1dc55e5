/*
 * Carries the device's IMEI and platform as two text fields with plain accessors; both stay null
 * until set.
 */
package com.fenriro.app.vo.request;

/**
 * Device data for a version check.
 */
public class CheckVersionReqVO {

	private String imei;
	private String platform;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}
}

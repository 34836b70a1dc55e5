/*
 * Carries seven text fields that describe the device and its network. Each field is read through a
 * plain getter, and six of them also have setters that store values as given.
 */
package com.fenriro.app.vo.request;

/**
 * Device data sent at start.
 */
public class StartInitReqVO {

	private String imei;
	private String mdn;
	private String platform;
	private String network;
	/**
	 * osVersion and model are free text; nothing here checks or normalises them.
	 */
	private String osVersion;
	private String model;
	private String serialNo;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getMdn() {
		return mdn;
	}

	public void setMdn(String mdn) {
		this.mdn = mdn;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getNetwork() {
		return network;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getSerialNo() {
		return serialNo;
	}
}

package com.fenriro.app.vo.request;

/**
 * Device data for clearing the history.
 */
public class HistoryClearReqVO {

	private String imei;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
}

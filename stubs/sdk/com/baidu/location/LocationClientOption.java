// Stand-in for the Baidu location SDK's options; the fix comes from a setting, so only the address option tells.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	boolean isNeedAddress;

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setNeedDeviceDirect(boolean needDeviceDirect) {
	}

	public void setOpenGps(boolean openGps) {
	}
}

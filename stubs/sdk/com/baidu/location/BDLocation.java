// Stand-in for the Baidu location SDK's fix: the position that LocationClient reports.
package com.baidu.location;

public class BDLocation {

	double latitude;
	double longitude;
	String time;
	String addrStr;
	String city;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getTime() {
		return time;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}
}

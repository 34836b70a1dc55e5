// Stand-in for the Baidu map SDK's own-position display settings; there is no map to draw on.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

	public enum LocationMode {
		NORMAL
	}
}

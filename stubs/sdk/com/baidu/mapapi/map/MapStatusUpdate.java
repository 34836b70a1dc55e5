// Stand-in for the Baidu map SDK's map move; there is no map, so it only holds the target.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

	public final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}
}

// Stand-in for the Baidu map SDK's marker image; there is no map to draw it on.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}

// Stand-in for the Baidu map SDK's map move; there is no map to move.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}

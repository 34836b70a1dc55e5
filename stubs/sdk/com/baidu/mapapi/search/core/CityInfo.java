// Stand-in for the Baidu map SDK's suggested city; the local place search suggests none.
package com.baidu.mapapi.search.core;

public class CityInfo {

	public String city;
}

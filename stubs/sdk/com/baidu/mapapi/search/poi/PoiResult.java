// Stand-in for the Baidu map SDK's place search answer: one page of places.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

	List<PoiInfo> pois;

	public List<PoiInfo> getAllPoi() {
		return pois;
	}

	/** Only an ambiguous keyword has suggestions, and the local search never finds one. */
	public List<CityInfo> getSuggestCityList() {
		return new ArrayList<CityInfo>();
	}
}

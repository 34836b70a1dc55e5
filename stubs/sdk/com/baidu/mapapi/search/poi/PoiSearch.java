// Stand-in for the Baidu map SDK's place search: a nearby search answers from the local list PLACES, not a server.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	private static final int PAGE_CAPACITY = 10;

	/** The places a search can find, all shops near the default fix of LocationClient; edit this list to change them. */
	public static final List<PoiInfo> PLACES = new ArrayList<PoiInfo>();

	static {
		place("东长安街便利店", "北京市东城区东长安街1号", "010-65000001", 39.9095, 116.3990);
		place("南池子小超市", "北京市东城区南池子大街3号", "010-65000002", 39.9110, 116.4010);
		place("前门百货店", "北京市东城区前门大街2号", "010-65000003", 39.9050, 116.3980);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	private static void place(String name, String address, String phoneNum, double latitude, double longitude) {
		PoiInfo info = new PoiInfo();
		info.name = name;
		info.address = address;
		info.phoneNum = phoneNum;
		info.location = new LatLng(latitude, longitude);
		PLACES.add(info);
	}

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	/** The places within the radius, one page of them; the answer reaches the listener on the main looper. */
	public boolean searchNearby(PoiNearbySearchOption option) {
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo info : PLACES) {
			double dy = (info.location.latitude - option.location.latitude) * 111320;
			double dx = (info.location.longitude - option.location.longitude) * 111320
					* Math.cos(Math.toRadians(option.location.latitude));
			if (Math.sqrt(dx * dx + dy * dy) <= option.radius) {
				found.add(info);
			}
		}
		int from = Math.min(option.pageNum * PAGE_CAPACITY, found.size());
		final PoiResult result = new PoiResult();
		result.pois = new ArrayList<PoiInfo>(found.subList(from, Math.min(from + PAGE_CAPACITY, found.size())));
		result.error = result.pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}

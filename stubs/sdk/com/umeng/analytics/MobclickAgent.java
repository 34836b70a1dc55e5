// Stand-in for the Umeng analytics SDK: each call is recorded in a local list and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	/** The recorded calls, e.g. "onResume MainActivity" or "onEvent androidscan {type=QR_CODE}". */
	public static final List<String> calls = new ArrayList<String>();

	public static void updateOnlineConfig(Context context) {
		calls.add("updateOnlineConfig");
	}

	public static void onResume(Context context) {
		calls.add("onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		calls.add("onPause " + context.getClass().getSimpleName());
	}

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
		calls.add("onEvent " + eventId + " " + map);
	}

	public static void onPageStart(String page) {
		calls.add("onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		calls.add("onPageEnd " + page);
	}
}

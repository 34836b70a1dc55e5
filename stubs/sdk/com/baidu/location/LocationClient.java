// Stand-in for the Baidu location SDK's client: reports a fix read from a setting instead of locating the device.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	/**
	 * The setting: preferences file "location_fix" with the strings "latitude", "longitude", "address" and
	 * "city"; a key not set takes its default below.
	 */
	public static final String PREFS = "location_fix";
	public static final String LATITUDE = "39.9087";
	public static final String LONGITUDE = "116.3975";
	public static final String ADDRESS = "北京市东城区东长安街";
	public static final String CITY = "北京市";

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public boolean isStarted() {
		return started;
	}

	/** The fix reaches the listeners on the main looper, unless the client is stopped by then. */
	public void requestLocation() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					deliver();
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private void deliver() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		BDLocation location = new BDLocation();
		location.latitude = Double.parseDouble(prefs.getString("latitude", LATITUDE));
		location.longitude = Double.parseDouble(prefs.getString("longitude", LONGITUDE));
		location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
		if (option.isNeedAddress) {
			location.addrStr = prefs.getString("address", ADDRESS);
			location.city = prefs.getString("city", CITY);
		}
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
	}
}

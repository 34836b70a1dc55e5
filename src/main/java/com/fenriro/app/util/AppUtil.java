package com.fenriro.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.fenriro.app.handler.InitInfoHandler;

public class AppUtil {

	// True when the phone has a connected network.
	public static boolean isConnectedToNetWork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// The device id, or null when it can't be read.
	public static String getImei(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// The app's versionName, or null when it can't be read.
	public static String getVersionName(Context context) {
		return InitInfoHandler.getVersion(context);
	}
}

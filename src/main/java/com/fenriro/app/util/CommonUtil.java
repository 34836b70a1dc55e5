/*
 * Static helpers: blank-string and regex format checks, a relative-time label for a "yyyy-MM-dd
 * HH:mm:ss" timestamp, date formatting, and a Wi-Fi-enabled query. timeDifference uses getDayStr
 * to render timestamps older than two 30-day months.
 */
package com.fenriro.app.util;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class CommonUtil {

	// 判断是否为空
	public static boolean isEmpty(String paramString) {
		// True for null and for strings that are empty after trimming, so "  " counts as empty.
		return (paramString == null) || "".equals(paramString.trim());
	}

	// 判断输入的email 是否为真
	public static boolean isValidEmail(String paramString) {
		String regExp = "[a-zA-Z0-9_\\.]{1,}@(([a-zA-z0-9]-*){1,}\\.){1,3}[a-zA-z\\-]{1,}";
		return Pattern.matches(regExp, paramString);
	}

	// 判断输入的手机号是否为真
	public static boolean isValidMobiNumber(String paramString) {
		// Accepts exactly eleven digits with a leading 1.
		String regExp = "^1\\d{10}$";
		return Pattern.matches(regExp, paramString);
	}

	/**
	 * 获取刚刚时间
	 * 
	 * @param scanTime
	 *            保存材料时间
	 * @return String 时间描述
	 */
	public static String timeDifference(String scanTime) {

		/** 计算时间差 **/
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf_d = new SimpleDateFormat("yyyy-MM-dd");
		// Starting from the raw input means a parse failure returns it unchanged.
		String timeResult = scanTime;
		long longtime = 0;
		long scanTimeInMinis = 0;
		if (scanTime != null) {
			try {
				// 扫描时间(毫秒)
				scanTimeInMinis = sdf.parse(scanTime).getTime();
				Date nowDate = new Date();
				// 当前时间(毫秒)
				long curTimeInMinis = nowDate.getTime();
				Date date_d = sdf_d.parse(scanTime);
				timeResult = getDayStr(date_d, "yyyy-MM-dd");
				longtime = curTimeInMinis - scanTimeInMinis;
			} catch (ParseException e) {
				return timeResult;
			}
			// The long cast keeps this product from overflowing int: 2,592,000,000 ms exceeds
			// 2,147,483,647.
			long mon = (long) 30 * 24 * 60 * 60 * 1000;
			long day = 24 * 60 * 60 * 1000;
			long hour = 60 * 60 * 1000;
			long min = 60 * 1000;
			long sec = 1000;
			long ts = 30 * 1000;
			// Branches run from coarsest to finest, and integer division truncates; e.g. a
			// 10,800,000 ms gap first exceeds hour and yields 3. Future timestamps give a negative
			// gap and reach the last branch.
			if (longtime > 2 * mon) {
				return timeResult;
			} else if (longtime > mon) {
				return "1个月前";
			} else if (longtime > 7 * day) {
				return "1周前";
			} else if (longtime > day) {
				return longtime / day + "天前";
			} else if (longtime > hour) {
				return longtime / hour + "小时前";
			} else if (longtime > min) {
				return longtime / min + "分钟前";
			} else if (longtime > ts) {
				return longtime / sec + "秒前";
			} else if (longtime > 30) {
				return "刚刚";
			} else {
				return "刚刚";
			}
		} else {
			return null;
		}
	}

	/**
	 * 由Date对象 获取时间字符串
	 * 
	 * @param date
	 * @param pattern
	 *            如：yyyy-MM-dd HH:mm
	 */
	public static String getDayStr(Date date, String pattern) {
		String dateString = "";
		try {
			SimpleDateFormat myFormatter = new SimpleDateFormat(pattern);
			// Any exception, such as one from an invalid pattern, leaves the empty string as the
			// result.
			dateString = myFormatter.format(date);
		} catch (Exception ex) {
		}
		return dateString;
	}

	// 判断WiFi是否已开启
	public static boolean isWiFiActive(Context inContext) {
		WifiManager wifiManager = (WifiManager) inContext
				.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Reports whether the Wi-Fi radio is enabled, not whether a network is connected.
		return wifiManager.isWifiEnabled();
	}

}

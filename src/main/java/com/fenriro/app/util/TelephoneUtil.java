/*
 * Builds request objects for version checks, history clearing and startup initialization from
 * TelephonyManager and Build values. Each value is set inside its own try block that swallows
 * exceptions, so a failing lookup, such as a SecurityException from getDeviceId, skips only that
 * field. getStartInitReqVO also stores the device id through SharedPreferencesUtil.
 */
package com.fenriro.app.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.fenriro.app.vo.request.CheckVersionReqVO;
import com.fenriro.app.vo.request.HistoryClearReqVO;
import com.fenriro.app.vo.request.StartInitReqVO;

/**
 *  获取手机码电话工具类
 *  
 */
public class TelephoneUtil {
	/**
	 * Android checkVersion请求参数
	 * 
	 * @param context
	 *            上下文
	 * @return CheckVersionReqVO 请求参数实体
	 */
	public static CheckVersionReqVO getCheckVersionReqVo(Context context) {

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		CheckVersionReqVO checkVersionReqVO = new CheckVersionReqVO();

		try {
			// On failure the imei keeps whatever the new object holds, and the platform is still
			// set.
			checkVersionReqVO.setImei(tm.getDeviceId());
		} catch (Exception e) {
		}
		try {
			checkVersionReqVO.setPlatform("android");
		} catch (Exception e) {
		}

		return checkVersionReqVO;
	}

	/**
	 * 清除历史记录请求实体
	 * @param context 上下文
	 * @return HistoryClearReqVO 清除历史记录请求实体
	 */
	public static HistoryClearReqVO gethistoryClearReqVo(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		HistoryClearReqVO historyClearReqVO = new HistoryClearReqVO();
		try {
			historyClearReqVO.setImei(tm.getDeviceId());
		} catch (Exception e) {
		}
		return historyClearReqVO;

	}

	/**
	 * Android 启动初始化请求参数
	 * 
	 * @param context
	 * @return StartInitReqVO
	 */
	public static StartInitReqVO getStartInitReqVO(Context context) {

		StartInitReqVO startInitReqVO = new StartInitReqVO();

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			startInitReqVO.setImei(tm.getDeviceId());
			// Shares the try block with setImei, so if getDeviceId fails nothing is saved; the id
			// goes to preferences file "imei" under key "imei_", where
			// SharedPreferencesUtil.getImei can read it back.
			SharedPreferencesUtil.saveImei(context,
					"imei", "imei_",
					tm.getDeviceId());
		} catch (Exception e) {
		}
		try {
			startInitReqVO.setOsVersion(Build.VERSION.RELEASE);
		} catch (Exception e) {
		}
		try {
			startInitReqVO.setMdn(tm.getLine1Number());
		} catch (Exception e) {
		}
		try {
			startInitReqVO.setNetwork(tm.getNetworkOperatorName());
		} catch (Exception e) {
		}
		try {
			// Build.MODEL and Build.VERSION.RELEASE are static fields, so these steps do not
			// depend on TelephonyManager.
			startInitReqVO.setModel(android.os.Build.MODEL);
		} catch (Exception e) {
		}
		try {
			startInitReqVO.setPlatform("android");
		} catch (Exception e) {
		}

		return startInitReqVO;
	}

}

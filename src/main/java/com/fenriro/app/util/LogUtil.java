/*
 * Thin wrappers over android.util.Log; each method logs only when its private level field exceeds
 * a fixed threshold, and println writes to standard output instead.
 */
package com.fenriro.app.util;

import android.util.Log;

/**
 * LOG日志打印工具类.
 */
public class LogUtil {
	/**
	 * Each level sits one above its method's threshold, so every method currently logs; lowering
	 * one by one silences that method.
	 */
	private static int level_v = 3;
	private static int level_d = 4;
	private static int level_i = 5;
	private static int level_w = 6;
	private static int level_e = 7;

	public static void v(String prefix, String msg) {
		if ( level_v > 2 )
			Log.v( prefix, msg );
	}

	public static void d(String prefix, String msg) {
		if ( level_d > 3 )
			Log.d( prefix, msg );
	}

	public static void i(String prefix, String msg) {
		if ( level_i > 4 )
			Log.i( prefix, msg );
	}

	public static void w(String prefix, String msg) {
		if ( level_w > 5 )
			Log.w( prefix, msg );
	}

	public static void e(String prefix, String msg) {
		if ( level_e > 6 )
			Log.e( prefix, msg );
	}
	
	public static void println(String msg) {
		System.out.println(msg);
	}
}

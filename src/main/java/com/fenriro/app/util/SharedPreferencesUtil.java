package com.fenriro.app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
	/**
	 * 保存用户Id
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveUserId(Context context, String spName, String key,
			long value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户id
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return 返回userID 若为-1 则表示获取失败
	 */
	public static long getUserId(Context context, String spName, String key) {
		long defValue = -1;
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getLong(key, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存用户Tele
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveUserTele(Context context, String spName, String key,
			String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取Tele
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return 返回Tele 获取失败返回""
	 */
	public static String getUserTele(Context context, String spName, String key) {
		String defValue = "";
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存注册标识
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveRegisterTag(Context context, String spName,
			String key, String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取注册标识
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return 返回注册标识 获取失败返回""
	 */
	public static String getRegisterTag(Context context, String spName,
			String key) {
		String defValue = "";
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存登录标识
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveLoginTag(Context context, String spName, String key,
			String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取登录标识
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return 返回登录标识 获取失败返回""
	 */
	public static String getLoginTag(Context context, String spName, String key) {
		String defValue = "";
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存用户名称
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveUserName(Context context, String spName, String key,
			String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户名称
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return 返回userName 获取失败返回""
	 */
	public static String getUserName(Context context, String spName, String key) {
		String defValue = "";
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存用户头像
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveUserPic(Context context, String spName, String key,
			String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户头像
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return 返回Pic 获取失败返回""
	 */
	public static String getUserPic(Context context, String spName, String key) {
		String defValue = "";
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存用户密码
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveUserPassword(Context context, String spName,
			String key, String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户密码
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return 返回userPassword 获取失败返回""
	 */
	public static String getUserPassword(Context context, String spName,
			String key) {
		String defValue = "";
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存telephoneCode
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveTelephoneCode(Context context, String spName,
			String key, String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取telephoneCode 获取失败defValue = "";
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return
	 */
	public static String getTelephoneCode(Context context, String spName,
			String key) {
		String defValue = "";
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getString(key, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存shareContent
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveShareContent(Context context, String spName,
			String key, String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取shareContent 获取失败defValue = "";
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return
	 */
	public static String getShareContent(Context context, String spName,
			String key) {
		String defValue = "";
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp
					.getString(
							key,
							"这个真假通应用不错，可以验证产品的真假！给你分享一下吧，http://share.example/app");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存imei
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveImei(Context context, String spName, String key,
			String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取imei 获取失败defValue = "-1";
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return
	 */
	public static String getImei(Context context, String spName, String key) {
		String defValue = "-1";
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getString(key, "-1");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存startOver
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveStartOver(Context context, String spName,
			String key, Boolean value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取startOver 未保存时为true，获取失败defValue = false;
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return
	 */
	public static boolean isSaveStartOver(Context context, String spName,
			String key) {
		boolean defValue = false;
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getBoolean(key, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	/**
	 * 保存messageCount
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public static void saveMessageCount(Context context, String spName,
			String key, long value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取messageCount 获取失败defValue = 0;
	 * 
	 * @param context
	 *            上下文
	 * @param spName
	 *            文件名称
	 * @param key
	 *            键
	 * @return
	 */
	public static long getMessageCount(Context context, String spName,
			String key) {
		long defValue = 0;
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getLong(key, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

	// Saves the login flag.
	public static void saveLogin(Context context, String spName, String key,
			boolean value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, value);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// The login flag; false when unset or unreadable.
	public static boolean isLogin(Context context, String spName, String key) {
		boolean defValue = false;
		try {
			SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
			defValue = sp.getBoolean(key, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defValue;
	}

}

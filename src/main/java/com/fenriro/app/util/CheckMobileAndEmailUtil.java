package com.fenriro.app.util;

public class CheckMobileAndEmailUtil {

	// An 11-digit mobile number starting with 1.
	public static boolean isMobileNO(String mobiles) {
		return CommonUtil.isValidMobiNumber(mobiles);
	}
}

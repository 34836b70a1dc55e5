// Stand-in for the Umeng share SDK's QQ handler: offers QQ in the share panel; no sign-in runs.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Context context, String appId, String appKey) {
		super(SHARE_MEDIA.QQ);
	}
}

// Stand-in for the Umeng share SDK's platform handler: adds its platform to the share panel; no sign-in runs.
package com.umeng.socialize.controller;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

	public SHARE_MEDIA platform;
	/** Title and link shared on this platform when its content sets none. */
	public String title;
	public String targetUrl;

	protected UMSsoHandler(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public void addToSocialSDK() {
		SocializeConfig.getSocializeConfig().platforms.put(platform, this);
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

// Stand-in for the Umeng share SDK's configuration: the platforms the share panel offers, one set for the whole app.
package com.umeng.socialize.bean;

import android.content.Context;

import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.EnumMap;
import java.util.Map;

public class SocializeConfig {

	private static final SocializeConfig config = new SocializeConfig();

	/** Each added platform with its handler, in panel order. */
	public final Map<SHARE_MEDIA, com.umeng.socialize.controller.UMSsoHandler> platforms = new EnumMap<SHARE_MEDIA, com.umeng.socialize.controller.UMSsoHandler>(SHARE_MEDIA.class);

	public static SocializeConfig getSocializeConfig() {
		return config;
	}

	public void setSsoHandler(UMSsoHandler handler) {
		handler.addToSocialSDK();
	}

	/** No sign-in is started here, so no activity result belongs to a handler. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return null;
	}

	public void removePlatform(SHARE_MEDIA... medias) {
		for (SHARE_MEDIA media : medias) {
			platforms.remove(media);
		}
	}

	public UMWXHandler supportWXPlatform(Context context, String appId, String contentUrl) {
		UMWXHandler handler = new UMWXHandler(context, appId, null);
		handler.targetUrl = contentUrl;
		handler.addToSocialSDK();
		return handler;
	}

	public UMWXHandler supportWXCirclePlatform(Context context, String appId, String contentUrl) {
		UMWXHandler handler = new UMWXHandler(context, appId, null).setToCircle(true);
		handler.targetUrl = contentUrl;
		handler.addToSocialSDK();
		return handler;
	}

	public void supportQQPlatform(Context context, String contentUrl) {
		UMQQSsoHandler handler = new UMQQSsoHandler(context, null, null);
		handler.targetUrl = contentUrl;
		handler.addToSocialSDK();
	}
}

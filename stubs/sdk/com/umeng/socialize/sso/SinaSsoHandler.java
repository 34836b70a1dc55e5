// Stand-in for the Umeng share SDK's Sina Weibo handler: offers Sina Weibo in the share panel; no sign-in runs.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SinaSsoHandler extends UMSsoHandler {

	public SinaSsoHandler() {
		super(SHARE_MEDIA.SINA);
	}
}

// Stand-in for the Umeng share SDK's sign-in handler (newer API); see controller.UMSsoHandler.
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class UMSsoHandler extends com.umeng.socialize.controller.UMSsoHandler {

	protected UMSsoHandler(SHARE_MEDIA platform) {
		super(platform);
	}
}

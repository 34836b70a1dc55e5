// Stand-in for the Umeng share SDK's Qzone handler: offers Qzone in the share panel; no sign-in runs.
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Context context) {
		super(SHARE_MEDIA.QZONE);
	}
}

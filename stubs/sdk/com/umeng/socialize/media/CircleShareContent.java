// Stand-in for the Umeng share SDK's WeChat Moments content.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class CircleShareContent extends BaseShareContent {

	public CircleShareContent() {
		super(SHARE_MEDIA.WEIXIN_CIRCLE);
	}
}

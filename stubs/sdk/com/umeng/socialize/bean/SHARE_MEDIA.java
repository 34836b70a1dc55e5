// Stand-in for the Umeng share SDK's platform list: the platforms the share panel can offer, with their names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博"), TENCENT("腾讯微博");

	public final String label;

	SHARE_MEDIA(String label) {
		this.label = label;
	}
}

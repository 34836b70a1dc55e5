// Stand-in for the Umeng share SDK's per-platform content: the text, title and link shared on one platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent implements UMediaObject {

	public final SHARE_MEDIA platform;
	public String shareContent;
	public String title;
	public String targetUrl;

	protected BaseShareContent(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	/** The text share carries no image. */
	public void setShareImage(UMImage shareImage) {
	}
}

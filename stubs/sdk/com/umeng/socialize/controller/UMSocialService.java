// Stand-in for the Umeng share SDK's service: the share panel lists the added platforms and hands the chosen one's content to the platform's share intent.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {

	private String shareContent;
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocializeConfig();
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	/** A platform's own content; an image alone is not carried by a text share. */
	public void setShareMedia(UMediaObject media) {
		if (!(media instanceof UMImage)) {
			contents.put(((BaseShareContent) media).platform, (BaseShareContent) media);
		}
	}

	/**
	 * forceLogin is ignored here. Unlike Umeng's share board, no sign-in runs and nothing is
	 * posted directly: the chosen platform's text goes to the system chooser as a plain-text send.
	 */
	public void openShare(final Activity activity, boolean forceLogin) {
		final SHARE_MEDIA[] platforms = getConfig().platforms.keySet().toArray(new SHARE_MEDIA[0]);
		String[] labels = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			labels[i] = platforms[i].label;
		}
		new AlertDialog.Builder(activity).setTitle("分享").setItems(labels, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share(activity, platforms[which]);
			}
		}).show();
	}

	private void share(Activity activity, SHARE_MEDIA platform) {
		UMSsoHandler handler = getConfig().platforms.get(platform);
		BaseShareContent content = contents.get(platform);
		String text = content != null && content.shareContent != null ? content.shareContent : shareContent;
		String title = content != null && content.title != null ? content.title : handler.title;
		String url = content != null && content.targetUrl != null ? content.targetUrl : handler.targetUrl;
		if (url != null) {
			text = text == null ? url : text + "\n" + url;
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		if (title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		activity.startActivity(Intent.createChooser(send, platform.label));
	}
}

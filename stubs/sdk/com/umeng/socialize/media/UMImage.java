// Stand-in for the Umeng share SDK's image: an image the text share does not carry.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {

	public UMImage(Context context, String url) {
	}
}

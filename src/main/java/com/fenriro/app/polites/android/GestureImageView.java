package com.fenriro.app.polites.android;

import android.content.Context;

import com.fenriro.app.touch.TouchImageView;

/**
 * The zoomable picture of the image pager; pinch zoom and drag come from TouchImageView.
 */
public class GestureImageView extends TouchImageView {

	public GestureImageView(Context context) {
		super(context);
	}
}

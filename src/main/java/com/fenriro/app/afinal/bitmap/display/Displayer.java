/*
 * Callbacks that put a Bitmap onto a View, one for a completed load with its display config, one
 * for a failed load.
 */
package com.fenriro.app.afinal.bitmap.display;

import android.graphics.Bitmap;
import android.view.View;

import com.fenriro.app.afinal.bitmap.core.BitmapDisplayConfig;

public interface Displayer {

	void loadCompletedisplay(View imageView, Bitmap bitmap,
			BitmapDisplayConfig config);

	void loadFailDisplay(View imageView, Bitmap bitmap);
}

/*
 * Displayer that leaves the view untouched and hands back the bitmap it was given, for callers
 * that need a BitmapDisplayer but no display step.
 */
package com.fenriro.app.nostradamus3.universalimageloader.core.display;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;

/**
 * 什么都不做
 * 类说明：空切图显示器
 * 
 */
public final class FakeBitmapDisplayer implements BitmapDisplayer {

	@Override
	public Bitmap display(Bitmap bitmap, ImageView imageView, LoadedFrom loadedFrom) {
		// Do nothing
		return bitmap;
	}
}

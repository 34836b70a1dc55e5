// Stand-in for ActionBarSherlock's action bar: hands each call on to the platform's android.app.ActionBar.
package com.actionbarsherlock.app;

import android.view.View;

/**
 * Needs the platform's action bar, unlike ActionBarSherlock, which draws its own on older Android.
 */
public class ActionBar {

	public static class LayoutParams extends android.app.ActionBar.LayoutParams {

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	private final android.app.ActionBar actionBar;

	ActionBar(android.app.ActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public void setDisplayShowHomeEnabled(boolean showHome) {
		actionBar.setDisplayShowHomeEnabled(showHome);
	}

	public void setDisplayShowTitleEnabled(boolean showTitle) {
		actionBar.setDisplayShowTitleEnabled(showTitle);
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		actionBar.setDisplayShowCustomEnabled(showCustom);
	}

	public void setCustomView(View view, LayoutParams layoutParams) {
		actionBar.setCustomView(view, layoutParams);
	}
}

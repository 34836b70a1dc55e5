/*
 * Declares setters for the text and look of a loading indicator: labels for the pull, release and
 * refreshing states, a last-updated label, a drawable and a typeface.
 */
package com.fenriro.app.handmark.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
	
	public void setLastUpdatedLabel(CharSequence label);

	public void setLoadingDrawable(Drawable drawable);

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);
	
	/**
	 * 设置TextView的字体样式
	 */
	public void setTextTypeface(Typeface tf);
}

package com.fenriro.app.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Only named as the type that SlidingActivityBase returns; no screen of the app hosts a sliding
 * menu, so nothing more of it is called.
 */
public class SlidingMenu extends RelativeLayout {

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

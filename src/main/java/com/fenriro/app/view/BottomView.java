package com.fenriro.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * A panel at the bottom of a screen, hidden until show() slides it up; dismiss() hides it.
 */
public class BottomView extends RelativeLayout {

	public BottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public boolean isShow() {
		return getVisibility() == VISIBLE;
	}

	public void show() {
		setVisibility(VISIBLE);
		Animation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
		slideUp.setDuration(300);
		startAnimation(slideUp);
	}

	public void dismiss() {
		setVisibility(GONE);
	}
}

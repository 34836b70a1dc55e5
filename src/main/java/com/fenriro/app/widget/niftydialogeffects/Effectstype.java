/*
 * Lists the entrance animations a dialog can use. Each one runs through start, which the dialog
 * calls on its main view.
 */
package com.fenriro.app.widget.niftydialogeffects;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * How a NiftyDialogBuilder dialog comes in.
 */
public enum Effectstype {

	/** Slides down from above while fading in. */
	Slidetop;

	void start(View view, long duration) {
		AnimationSet set = new AnimationSet(true);
		// Y goes from -1 to 0 times the view's own height, so the view starts one full height
		// above its place and ends where it was laid out; X stays fixed.
		set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0));
		set.addAnimation(new AlphaAnimation(0, 1));
		set.setDuration(duration);
		view.startAnimation(set);
	}
}

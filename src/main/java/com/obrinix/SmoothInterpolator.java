/*
 * Quintic ease-out, (t-1)^5+1: 0 gives 0, 0.5 gives 0.96875 and 1 gives 1.
 */
package com.obrinix;

import android.view.animation.Interpolator;

public class SmoothInterpolator implements Interpolator {

	@Override
	public float getInterpolation(float t) {
		t -= 1.0f;
		return t * t * t * t * t + 1.0f;
	}

}

/*
 * Receives FlingAnimation's per-step offsets via onMove, then onComplete on its final step.
 */
package com.fenriro.app.polites.android;

public interface FlingAnimationListener {
	public void onComplete();

	public void onMove(float dX, float dY);
}

/*
 * Callback contract receiving scale with x, y via onZoom, plus onComplete.
 */
package com.fenriro.app.polites.android;

public interface ZoomAnimationListener {
	public void onZoom(float scale, float x, float y);

	public void onComplete();
}

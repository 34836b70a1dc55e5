/*
 * Callback contract receiving an x, y position pair through onMove.
 */
package com.fenriro.app.polites.android;

public interface MoveAnimationListener {
	public void onMove(float x, float y);
}

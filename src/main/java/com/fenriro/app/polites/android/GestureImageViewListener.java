/*
 * Callback contract reporting scale, anchor position and touch coordinates as floats.
 */
package com.fenriro.app.polites.android;

public interface GestureImageViewListener {
	public void onScale(float scale);

	public void onPosition(float anchorX, float anchorY);
	
	public void onTouch(float x, float y);
}

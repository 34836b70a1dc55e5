/*
 * Per-frame step contract; FlingAnimation's update returns true while more frames remain.
 */
package com.fenriro.app.polites.android;

public interface Animation {
	public boolean update(GestureImageView view, long deltaTime);
}

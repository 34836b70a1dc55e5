package com.fenriro.app.swipelistview;

/**
 * The swipe settings of the history list: both directions reveal the row's back view, fully
 * (offsets 0 dp), at the default animation time, and a long press opens a row.
 */
public class SettingsManager {

	private static final SettingsManager INSTANCE = new SettingsManager();

	public static SettingsManager getInstance() {
		return INSTANCE;
	}

	public int getSwipeMode() {
		return SwipeListView.SWIPE_MODE_BOTH;
	}

	public int getSwipeActionLeft() {
		return SwipeListView.SWIPE_ACTION_REVEAL;
	}

	public int getSwipeActionRight() {
		return SwipeListView.SWIPE_ACTION_REVEAL;
	}

	public float getSwipeOffsetLeft() {
		return 0;
	}

	public float getSwipeOffsetRight() {
		return 0;
	}

	public long getSwipeAnimationTime() {
		return 0;
	}

	public boolean isSwipeOpenOnLongPress() {
		return true;
	}
}

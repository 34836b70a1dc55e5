/*
 * Gives each SwipeListViewListener callback an empty body, and onChangeSwipeMode a neutral answer,
 * so a subclass overrides only the events it cares about.
 */
package com.fenriro.app.swipelistview;

/**
 * A SwipeListViewListener that does nothing, to override only the callbacks needed.
 */
public class BaseSwipeListViewListener implements SwipeListViewListener {

	@Override
	public void onOpened(int position, boolean toRight) {
	}

	@Override
	public void onClosed(int position, boolean fromRight) {
	}

	@Override
	public void onListChanged() {
	}

	@Override
	public void onMove(int position, float x) {
	}

	@Override
	public void onStartOpen(int position, int action, boolean right) {
	}

	@Override
	public void onStartClose(int position, boolean right) {
	}

	@Override
	public void onClickFrontView(int position) {
	}

	@Override
	public void onClickBackView(int position) {
	}

	/**
	 * SwipeListView.dismiss calls this with a one-element array holding the dismissed position.
	 */
	@Override
	public void onDismiss(int[] reverseSortedPositions) {
	}

	@Override
	public int onChangeSwipeMode(int position) {
		// SWIPE_MODE_DEFAULT tells SwipeListView to fall back on its own swipeMode for this row
		// instead of a per-row override.
		return SwipeListView.SWIPE_MODE_DEFAULT;
	}

	@Override
	public void onChoiceChanged(int position, boolean selected) {
	}

	@Override
	public void onChoiceStarted() {
	}

	@Override
	public void onChoiceEnded() {
	}

	@Override
	public void onFirstListItem() {
	}

	@Override
	public void onLastListItem() {
	}
}

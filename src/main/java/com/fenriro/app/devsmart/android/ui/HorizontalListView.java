/*
 * Layout drives everything here. Data changes, drags and fling steps only set state and call
 * requestLayout. onLayout then rebuilds the children if needed, advances any fling, places each
 * child left to right shifted by mScrollX, and recomputes mMaxX. mScrollX is kept within 0..mMaxX,
 * and mMaxX is the row's width minus the view's width, never below zero. Gestures reach the
 * detector in dispatchTouchEvent after the children have seen the event.
 */
package com.fenriro.app.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * An AdapterView that lays its items out in one row and scrolls and flings sideways. A tap on an
 * item reports an item click. Each item's view is made once per data change.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Set by the observer and cleared by fill, so children are rebuilt only on the first layout
	 * after a change.
	 */
	private boolean mDataChanged;
	private int mScrollX;
	/**
	 * Comes from the last layout; before the first layout it is 0, so early scrolls clamp to 0.
	 */
	private int mMaxX;
	private final Scroller mScroller;
	private final GestureDetector mGesture;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a running fling so a touch holds the row in place; returning true lets the
				// detector see the rest of the gesture.
				mScroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Keeps an enclosing scroller from taking over the sideways drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				// distanceX is the old x minus the new x, so dragging 20 px to the left raises
				// mScrollX by 20.
				scrollTo(mScrollX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// The velocity is negated because a leftward fling, with negative velocityX, must
				// raise mScrollX; the bounds 0..mMaxX keep the fling in range.
				mScroller.fling(mScrollX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				Rect hit = new Rect();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					child.getHitRect(hit);
					if (hit.contains((int) e.getX(), (int) e.getY())) {
						// The child index serves as the adapter position, which holds because fill
						// adds one child per item, in order.
						performItemClick(child, i, mAdapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mObserver);
		mScrollX = 0;
		// Marks the data as changed and requests a layout, so the new items get built.
		mObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void scrollTo(int x) {
		// With mMaxX at 300, an x of -50 gives 0 and an x of 400 gives 300.
		mScrollX = Math.max(0, Math.min(mMaxX, x));
		requestLayout();
	}

	/** Makes one child view per item after a data change. */
	private void fill() {
		if (!mDataChanged || mAdapter == null) {
			return;
		}
		mDataChanged = false;
		// Every child is dropped and made again; convertView is null, so no view is reused.
		removeAllViewsInLayout();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			LayoutParams lp = child.getLayoutParams();
			// A child without layout params takes its own width and fills the height.
			addViewInLayout(child, -1, lp != null ? lp : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
		}
	}

	private void measureItem(View child, int height) {
		LayoutParams lp = child.getLayoutParams();
		// A fixed width is exact, otherwise the child picks its width unbounded; the height is
		// exact when fixed or MATCH_PARENT, otherwise at most the view's height.
		child.measure(lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
						: MeasureSpec.makeMeasureSpec(height, lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		fill();
		if (mScroller.computeScrollOffset()) {
			// computeScrollOffset advances the fling by the elapsed time; the result is clamped in
			// case mMaxX has shrunk.
			mScrollX = Math.max(0, Math.min(mMaxX, mScroller.getCurrX()));
			// The next step of a fling, a frame later
			postDelayed(new Runnable() {
				@Override
				public void run() {
					requestLayout();
				}
			}, 16);
		}
		int x = -mScrollX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureItem(child, bottom - top);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// x ends at the total width minus mScrollX, so adding mScrollX back gives the row's width;
		// for example, a row of 1000 in a view of 400 gives 600.
		mMaxX = Math.max(0, x + mScrollX - (right - left));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		// Children get the event first, and the detector always sees it as well, so a drag that
		// starts on an item still scrolls the row.
		return mGesture.onTouchEvent(ev) || handled;
	}
}

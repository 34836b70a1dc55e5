/*
 * Adds vertical measuring and touch dragging on top of DraggableDrawer, whose fields and helpers
 * it uses. onMeasure sizes the menu container to the full width and mMenuSize in height, and the
 * content container to the whole view. onInterceptTouchEvent decides when a gesture is taken from
 * the children. Once it is taken, onTouchEvent turns vertical finger movement into onMoveEvent
 * deltas and passes the release to onUpEvent. A drag starts only for movement that is mostly
 * vertical and past the touch slop.
 */
package com.obrinix;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

public abstract class VerticalDrawer extends DraggableDrawer {

	VerticalDrawer(Activity activity, int dragMode) {
		super(activity, dragMode);
	}

	public VerticalDrawer(Context context) {
		super(context);
	}

	public VerticalDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Wrap-content and unspecified sizes are rejected, because both containers are sized from
		// fixed bounds.
		if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException("Must measure with an exact size");
		}

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Unless a size was set explicitly, the menu takes a quarter of the height; for example,
		// 800 px gives 200 px.
		if(!mMenuSizeSet) mMenuSize = (int) (height * 0.25f);

		if(mOffsetPixels == -1) openMenu(false);

		int menuWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, width);
		int menuHeightMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, mMenuSize);
		mMenuContainer.measure(menuWidthMeasureSpec, menuHeightMeasureSpec);

		int contentWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, width);
		int contentHeightMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, height);
		mContentContainer.measure(contentWidthMeasureSpec, contentHeightMeasureSpec);

		setMeasuredDimension(width, height);
		updateTouchAreaSize();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;

		// A touch down while the menu is nearly closed snaps it fully closed
		if(action == MotionEvent.ACTION_DOWN && mMenuVisible && isCloseEnough()) {
			setOffsetPixels(0);
			stopAnimation();
			endPeek();
			setDrawerState(STATE_CLOSED);
		}

		// While the menu shows, any touch on the content is taken here rather than passed to the
		// content's children.
		if (mMenuVisible && isContentTouch(ev)) {
			return true;
		}
		
		if (mTouchMode == TOUCH_MODE_NONE) {
			return false;
		}

		// Once a drag has started, every later event is intercepted, so the children no longer
		// receive it.
		if (action != MotionEvent.ACTION_DOWN && mIsDragging) {
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = mInitialMotionX = ev.getX();
			mLastMotionY = mInitialMotionY = ev.getY();
			boolean allowDrag = onDownAllowDrag(ev);
			if (allowDrag) {
				setDrawerState(mMenuVisible ? STATE_OPEN : STATE_CLOSED);
				stopAnimation();
				endPeek();
				mIsDragging = false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float dx = x - mLastMotionX;
			float xDiff = Math.abs(dx);
			float y = ev.getY();
			float dy = y - mLastMotionY;
			float yDiff = Math.abs(dy);
			
			// A drag starts only for mostly vertical movement past the slop, as with dy 20, dx 5
			// and slop 8. onMoveAllowDrag still has the final say.
			if (yDiff > mTouchSlop && yDiff > xDiff) {
				boolean moved = onMoveAllowDrag(ev, dy);
				if (moved) {
					setDrawerState(STATE_DRAGGING);
					mIsDragging = true;
					mLastMotionX = x;
					mLastMotionY = y;
				}
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// A release settles by distance: with a 200 px menu, an offset of 120 opens it and an
			// offset of 80 closes it.
			if (Math.abs(mOffsetPixels) > mMenuSize / 2) {
				openMenu();
			} else {
				closeMenu();
			}
			break;
		}

		// Every event is added to the velocity tracker, which is obtained on first use.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);

		return mIsDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With the menu hidden and touch mode none, events are left unhandled; in every other case
		// this method returns true.
		if (!mMenuVisible && mTouchMode == TOUCH_MODE_NONE) {
			return false;
		}
		
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = mInitialMotionX = ev.getX();
			mLastMotionY = mInitialMotionY = ev.getY();
			boolean allowDrag = onDownAllowDrag(ev);
			if (allowDrag) {
				stopAnimation();
				endPeek();
				startLayerTranslation();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if(!mIsDragging) {
				float x = ev.getX();
				float dx = x - mLastMotionX;
				float xDiff = Math.abs(dx);
				float y = ev.getY();
				float dy = y - mLastMotionY;
				float yDiff = Math.abs(dy);
				if (yDiff > mTouchSlop && yDiff > xDiff) {
					boolean moved = onMoveAllowDrag(ev, dy);
					if (moved) {
						setDrawerState(STATE_DRAGGING);
						mIsDragging = true;
						// Moves the reference point to the slop boundary so the first drag step
						// leaves out the slop. For example, a start of 100, a slop of 8 and the
						// finger at 130 give a step of 22 rather than 30.
						mLastMotionY = y - mInitialMotionY > 0 ? mInitialMotionY
								+ mTouchSlop
								: mInitialMotionY - mTouchSlop;
					}
				}
			}
			if (mIsDragging) {
				startLayerTranslation();
				float y2 = ev.getY();
				float dy2 = y2 - mLastMotionY;
				mLastMotionY = y2;
				// Each step is the change since the previous event, not since the drag began.
				onMoveEvent(dy2);
			}
			break;
			
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// The release goes to onUpEvent, which decides how the drawer settles.
			onUpEvent(ev);
			break;
		}
		return true;
	}
}

/*
 * Places the menu at the right, 80 % of the width, under the content, and slides the content left
 * by a negative offset that runs from 0 when closed to -mMenuSize when open. onInterceptTouchEvent
 * and onTouchEvent share the inherited motion fields, the dragging flag and the velocity tracker.
 * The allow-drag checks decide whether a gesture may start, onMoveEvent follows the finger, and
 * onUpEvent settles the drawer fully open or closed.
 */
package com.obrinix;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * The menu at the right, 80 % of the width; the content slides left to show it. A drag from the
 * right edge opens it, a drag or a tap on the content closes it.
 */
public class RightDrawer extends DraggableDrawer {

	RightDrawer(Activity activity, int dragMode) {
		super(activity, dragMode);
	}

	@Override
	public void openMenu(boolean animate) {
		animateOffsetTo(-mMenuSize, animate);
	}

	@Override
	public void closeMenu(boolean animate) {
		animateOffsetTo(0, animate);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// With a width of 1000 pixels the menu is 800 wide; the cast drops any fraction, and
		// openMenu's target comes from this value.
		mMenuSize = (int) (width * 0.8f);
		mMenuContainer.measure(MeasureSpec.makeMeasureSpec(mMenuSize, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		mContentContainer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
		updateTouchAreaSize();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int offset = (int) mOffsetPixels;
		// The menu stays fixed at the right edge, at 200..1000 for a width of 1000; only the
		// content moves, and it spans -800..200 when fully open.
		mMenuContainer.layout(width - mMenuSize, 0, width, b - t);
		mContentContainer.layout(offset, 0, width + offset, b - t);
	}

	@Override
	protected void onOffsetPixelsChanged(int offsetPixels) {
		// offsetLeftAndRight takes a delta, so the content's current left is subtracted to land on
		// the absolute offset without a new layout pass.
		mContentContainer.offsetLeftAndRight(offsetPixels - mContentContainer.getLeft());
		invalidate();
	}

	@Override
	protected boolean isContentTouch(MotionEvent ev) {
		// The content's right edge sits at getWidth() + mOffsetPixels: with width 1000 and offset
		// -800, a touch at x < 200 lands on the content.
		return ev.getX() < getWidth() + mOffsetPixels;
	}

	@Override
	protected boolean onDownAllowDrag(MotionEvent ev) {
		// A closed drawer lets a drag start only within mTouchSize of the right edge, and an open
		// one only on the visible content.
		return (!mMenuVisible && mInitialMotionX >= getWidth() - mTouchSize)
				|| (mMenuVisible && mInitialMotionX <= getWidth() + mOffsetPixels);
	}

	@Override
	protected boolean onMoveAllowDrag(MotionEvent ev, float diff) {
		return (!mMenuVisible && mInitialMotionX >= getWidth() - mTouchSize && diff < 0)
				|| (mMenuVisible && mInitialMotionX <= getWidth() + mOffsetPixels);
	}

	@Override
	protected void onMoveEvent(float dx) {
		// The new offset is clamped to [-mMenuSize, 0]: an offset of -790 with dx -30 gives -820,
		// which is held at -800.
		setOffsetPixels(Math.max(Math.min(mOffsetPixels + dx, 0), -mMenuSize));
	}

	@Override
	protected void onUpEvent(MotionEvent ev) {
		if (mIsDragging) {
			// Units of 1000 give pixels per second, capped at mMaxVelocity; a velocity of exactly
			// zero falls on the opening side.
			mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
			// A fling to the right closes, otherwise the menu opens
			animateOffsetTo(mVelocityTracker.getXVelocity() > 0 ? 0 : -mMenuSize, true);
		} else if (mMenuVisible && isContentTouch(ev)) {
			closeMenu();
		}
		endDrag();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;

		if (action == MotionEvent.ACTION_DOWN && mMenuVisible && isCloseEnough()) {
			setOffsetPixels(0);
			stopAnimation();
			setDrawerState(STATE_CLOSED);
		}
		// While the menu shows, every touch on the content is claimed, so the content's own views
		// never get it and onTouchEvent can close the menu on release.
		if (mMenuVisible && isContentTouch(ev)) {
			return true;
		}
		if (action != MotionEvent.ACTION_DOWN && mIsDragging) {
			return true;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = mInitialMotionX = ev.getX();
			mLastMotionY = mInitialMotionY = ev.getY();
			if (onDownAllowDrag(ev)) {
				setDrawerState(mMenuVisible ? STATE_OPEN : STATE_CLOSED);
				stopAnimation();
				mIsDragging = false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - mLastMotionX;
			if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mLastMotionY) && onMoveAllowDrag(ev, dx)) {
				setDrawerState(STATE_DRAGGING);
				mIsDragging = true;
				mLastMotionX = ev.getX();
				mLastMotionY = ev.getY();
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// Past half the menu size the drawer opens, otherwise it closes: with a menu of 800,
			// offset -401 opens and -400 closes.
			if (Math.abs(mOffsetPixels) > mMenuSize / 2) {
				openMenu();
			} else {
				closeMenu();
			}
			break;
		}

		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		return mIsDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = mInitialMotionX = ev.getX();
			mLastMotionY = mInitialMotionY = ev.getY();
			if (onDownAllowDrag(ev)) {
				stopAnimation();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (!mIsDragging) {
				float dx = ev.getX() - mLastMotionX;
				if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mLastMotionY) && onMoveAllowDrag(ev, dx)) {
					setDrawerState(STATE_DRAGGING);
					mIsDragging = true;
					// The last position is moved to the point where the slop was crossed, so the
					// content does not jump by the slop. Starting at 900 with the finger at 860
					// and a slop of 16, this gives 884 and a first step of -24.
					mLastMotionX = ev.getX() - mInitialMotionX > 0 ? mInitialMotionX + mTouchSlop : mInitialMotionX - mTouchSlop;
				}
			}
			if (mIsDragging) {
				float x = ev.getX();
				onMoveEvent(x - mLastMotionX);
				mLastMotionX = x;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			onUpEvent(ev);
			break;
		}
		return true;
	}
}

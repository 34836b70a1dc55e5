package com.obrinix;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A drawer opened and closed by dragging the content, or animated there. The offset is how far
 * the content has moved (negative towards the left or top); subclasses place the containers by
 * it and decide which touches may drag.
 */
public abstract class DraggableDrawer extends MenuDrawer {

	protected static final int TOUCH_MODE_NONE = 0;
	protected static final int TOUCH_MODE_BEZEL = 1;

	private static final int MAX_ANIMATION_DURATION = 600;
	private static final int CLOSE_ENOUGH = 3;
	private static final int FRAME_DELAY = 16;

	protected int mTouchMode = TOUCH_MODE_BEZEL;
	/** The width of the edge where a drag may start while the menu is closed. */
	protected int mTouchSize;
	protected final int mTouchSlop;
	protected final int mMaxVelocity;
	protected VelocityTracker mVelocityTracker;
	protected boolean mIsDragging;
	protected float mInitialMotionX, mInitialMotionY;
	protected float mLastMotionX, mLastMotionY;

	protected int mMenuSize;
	protected boolean mMenuSizeSet;
	protected boolean mMenuVisible;
	protected float mOffsetPixels;

	private final Scroller mScroller;
	private final Runnable mDragRunnable = new Runnable() {
		@Override
		public void run() {
			postAnimationInvalidate();
		}
	};

	DraggableDrawer(Activity activity, int dragMode) {
		this(activity, null, 0);
	}

	public DraggableDrawer(Context context) {
		this(context, null, 0);
	}

	public DraggableDrawer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DraggableDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
		updateTouchAreaSize();
		mScroller = new Scroller(context, new SmoothInterpolator());
	}

	protected abstract void onOffsetPixelsChanged(int offsetPixels);

	protected abstract boolean isContentTouch(MotionEvent ev);

	protected abstract boolean onDownAllowDrag(MotionEvent ev);

	protected abstract boolean onMoveAllowDrag(MotionEvent ev, float diff);

	protected abstract void onMoveEvent(float dx);

	protected abstract void onUpEvent(MotionEvent ev);

	protected void setDrawerState(int state) {
		mDrawerState = state;
	}

	protected void setOffsetPixels(float offsetPixels) {
		int oldOffset = (int) mOffsetPixels;
		mOffsetPixels = offsetPixels;
		if ((int) offsetPixels != oldOffset) {
			onOffsetPixelsChanged((int) offsetPixels);
			mMenuVisible = (int) offsetPixels != 0;
			invalidate();
		}
	}

	protected boolean isCloseEnough() {
		return Math.abs(mOffsetPixels) <= CLOSE_ENOUGH;
	}

	/** The touch area is the edge of the bezel. */
	protected void updateTouchAreaSize() {
		mTouchSize = (int) (24 * getResources().getDisplayMetrics().density);
	}

	/** The drawer has no peek (hint) animation; nothing runs to end. */
	protected void endPeek() {
	}

	/** Dragging is drawn without hardware layers; nothing to start. */
	protected void startLayerTranslation() {
	}

	protected void stopAnimation() {
		removeCallbacks(mDragRunnable);
		mScroller.abortAnimation();
	}

	protected void endDrag() {
		mIsDragging = false;
		if (mVelocityTracker != null) {
			mVelocityTracker.recycle();
			mVelocityTracker = null;
		}
	}

	/** Moves the offset to position, animated over a time that grows with the distance. */
	protected void animateOffsetTo(int position, boolean animate) {
		endDrag();
		int dx = position - (int) mOffsetPixels;
		if (dx == 0 || !animate) {
			setOffsetPixels(position);
			setDrawerState(position == 0 ? STATE_CLOSED : STATE_OPEN);
			return;
		}
		setDrawerState(position == 0 ? STATE_CLOSING : STATE_OPENING);
		int duration = Math.min(MAX_ANIMATION_DURATION, (int) (MAX_ANIMATION_DURATION * Math.abs(dx) / (float) mMenuSize));
		mScroller.startScroll((int) mOffsetPixels, 0, dx, 0, duration);
		postAnimationInvalidate();
	}

	private void postAnimationInvalidate() {
		if (mScroller.computeScrollOffset()) {
			setOffsetPixels(mScroller.getCurrX());
			postDelayed(mDragRunnable, FRAME_DELAY);
		} else {
			setOffsetPixels(mScroller.getFinalX());
			setDrawerState(mScroller.getFinalX() == 0 ? STATE_CLOSED : STATE_OPEN);
		}
	}
}

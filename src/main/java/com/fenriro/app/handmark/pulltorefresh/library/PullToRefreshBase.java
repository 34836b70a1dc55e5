package com.fenriro.app.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.fenriro.app.handmark.pulltorefresh.library.internal.LoadingLayout;

/**
 * A vertical LinearLayout holding a header and the refreshable view. Pulling down while the view
 * is at its start grows the header; releasing it at full height starts a refresh, which lasts
 * until onRefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	protected final LoadingLayout mHeader;
	protected final T mRefreshableView;
	private OnRefreshListener<T> mOnRefreshListener;
	private boolean mRefreshing;
	private boolean mReadyToRefresh;
	private float mStartY = -1;
	private final int mTouchSlop;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = new LoadingLayout(context);
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the refreshable view shows its very start, so a pull down may begin. */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return mHeader;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public final void onRefreshComplete() {
		if (mRefreshing) {
			mRefreshing = false;
			onReset();
		}
	}

	/** Shows the header in its refreshing state. */
	protected void onRefreshing() {
		mHeader.refreshing();
	}

	/** Hides the header again. */
	protected void onReset() {
		mHeader.reset();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mStartY = !mRefreshing && isReadyForPull() ? ev.getY() : -1;
		}
		return ev.getAction() == MotionEvent.ACTION_MOVE && mStartY >= 0
				&& ev.getY() - mStartY > mTouchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mStartY < 0) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			mReadyToRefresh = mHeader.pull((int) Math.max(0, (ev.getY() - mStartY) / 2));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mStartY = -1;
			if (mReadyToRefresh && ev.getAction() == MotionEvent.ACTION_UP) {
				mReadyToRefresh = false;
				mRefreshing = true;
				onRefreshing();
				if (mOnRefreshListener != null) {
					mOnRefreshListener.onRefresh(this);
				}
			} else {
				mReadyToRefresh = false;
				onReset();
			}
			break;
		}
		return true;
	}
}

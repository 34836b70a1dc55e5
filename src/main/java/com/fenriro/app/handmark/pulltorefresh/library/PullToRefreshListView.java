/*
 * The base class drives the pull, and this class answers isReadyForPull from the list's scroll
 * position. While refreshing, it moves the shared header view from above the list into the list's
 * own header row, and moves it back on reset. It also tracks whether the last row is in view and
 * reports that once scrolling stops.
 */
package com.fenriro.app.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fenriro.app.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

/**
 * Pull-to-refresh around a ListView. The list gets one header row of its own, where the header
 * sits while refreshing, so list positions start at 1. An empty view set on the list moves into
 * this layout, so the empty list can be pulled too.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

	private FrameLayout mListHeader;
	private OnLastItemVisibleListener mOnLastItemVisibleListener;
	private boolean mLastItemVisible;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// This inner list sends setEmptyView through this layout.
		ListView lv = new InternalListView(context, attrs);
		lv.setId(android.R.id.list);
		mListHeader = new FrameLayout(context);
		// The header row is not selectable and has no data, and it shifts each adapter position up
		// by one.
		lv.addHeaderView(mListHeader, null, false);
		lv.setOnScrollListener(this);
		return lv;
	}

	@Override
	protected boolean isReadyForPull() {
		ListAdapter adapter = mRefreshableView.getAdapter();
		// With nothing to show, a pull may always start.
		if (adapter == null || adapter.isEmpty() || mRefreshableView.getChildCount() == 0) {
			return true;
		}
		// Ready only when the first row is at the top and not scrolled past the top padding.
		return mRefreshableView.getFirstVisiblePosition() == 0
				&& mRefreshableView.getChildAt(0).getTop() >= mRefreshableView.getPaddingTop();
	}

	@Override
	protected void onRefreshing() {
		// Runs first, so the height copied below is already the full height.
		super.onRefreshing();
		// The header has to leave this layout before joining the frame, because a view can have
		// only one parent.
		removeView(mHeader);
		mListHeader.addView(mHeader, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeader.getLayoutParams().height));
		// Scrolls to the header row so the refreshing header is visible.
		mRefreshableView.setSelection(0);
	}

	@Override
	protected void onReset() {
		// Moves the header back only if onRefreshing moved it; after a cancelled pull it is still
		// in this layout.
		if (mHeader.getParent() == mListHeader) {
			mListHeader.removeView(mHeader);
			// Index 0 puts it back above the list, at zero height.
			addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		}
		super.onReset();
	}

	public void setAdapter(ListAdapter adapter) {
		mRefreshableView.setAdapter(adapter);
	}

	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	/** Moves the empty view into this layout, in the list's place. */
	public final void setEmptyView(View emptyView) {
		ViewParent parent = emptyView.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(emptyView);
		}
		// A weight of 1 lets the empty view share the space below the header with the list.
		addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
		((EmptyViewMethodAccessor) mRefreshableView).setEmptyViewInternal(emptyView);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// True when the visible range reaches the last position, with the header row counted; for
		// example, first 5 with 6 visible out of 11 total.
		mLastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fired when a scroll comes to rest with the last item in view.
		if (scrollState == SCROLL_STATE_IDLE && mLastItemVisible && mOnLastItemVisibleListener != null) {
			mOnLastItemVisibleListener.onLastItemVisible();
		}
	}

	private class InternalListView extends ListView implements EmptyViewMethodAccessor {

		InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}
}

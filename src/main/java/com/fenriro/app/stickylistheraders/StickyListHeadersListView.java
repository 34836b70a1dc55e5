package com.fenriro.app.stickylistheraders;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView of a StickyListHeadersAdapter. Each row shows its header above it when the header
 * id changes from the row before; the header of the top row stays drawn at the top of the list
 * until the next header pushes it up. Positions and items are the adapter's own.
 */
public class StickyListHeadersListView extends ListView {

	private StickyListHeadersAdapter mAdapter;
	private View mHeader;

	public StickyListHeadersListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The list always draws under the sticky header. */
	public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		mAdapter = (StickyListHeadersAdapter) adapter;
		mHeader = null;
		super.setAdapter(adapter == null ? null : new Wrapper());
	}

	private boolean startsSection(int position) {
		return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		int first = getFirstVisiblePosition();
		if (mAdapter == null || getChildCount() == 0 || first >= mAdapter.getCount()) {
			super.dispatchDraw(canvas);
			return;
		}
		mHeader = mAdapter.getHeaderView(first, mHeader, this);
		mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mHeader.layout(0, 0, mHeader.getMeasuredWidth(), mHeader.getMeasuredHeight());
		int height = mHeader.getMeasuredHeight();
		// The next section's header pushes the sticky one up
		int top = 0;
		if (getChildCount() > 1 && first + 1 < mAdapter.getCount() && startsSection(first + 1)) {
			top = Math.min(0, getChildAt(1).getTop() - height);
		}
		super.dispatchDraw(canvas);
		canvas.save();
		canvas.translate(getPaddingLeft(), top);
		mHeader.draw(canvas);
		canvas.restore();
	}

	/** Puts each row's header and view into one vertical row. */
	private class Wrapper extends BaseAdapter {

		@Override
		public int getCount() {
			return mAdapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return mAdapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return mAdapter.getItemId(position);
		}

		@Override
		public boolean hasStableIds() {
			return mAdapter.hasStableIds();
		}

		@Override
		public boolean isEnabled(int position) {
			return mAdapter.isEnabled(position);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			mAdapter.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			mAdapter.unregisterDataSetObserver(observer);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout row = (LinearLayout) convertView;
			if (row == null) {
				row = new LinearLayout(getContext());
				row.setOrientation(LinearLayout.VERTICAL);
			}
			View oldHeader = row.getChildCount() == 2 ? row.getChildAt(0) : null;
			View oldItem = row.getChildCount() == 2 ? row.getChildAt(1) : null;
			row.removeAllViews();
			View header = mAdapter.getHeaderView(position, oldHeader, row);
			header.setVisibility(startsSection(position) ? View.VISIBLE : View.GONE);
			row.addView(header);
			row.addView(mAdapter.getView(position, oldItem, row));
			return row;
		}
	}
}

/*
 * Builds one equal-width TextView tab per adapter page inside a horizontally scrolling row and
 * keeps the tab highlight in step with the pager. setViewPager makes this view the pager's
 * page-change listener and rebuilds the tabs. A tap changes the pager's page, and the resulting
 * onPageSelected call runs setCurrentItem, which recolours the tabs and posts a smooth scroll that
 * centres the chosen tab. A listener passed to setOnPageChangeListener receives every callback
 * after that.
 */
package com.fenriro.app.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs titled by the adapter's page titles. A tap selects the page; the current tab is
 * highlighted and scrolled into the middle.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator {

	/**
	 * Text colours for an ordinary tab and for the selected tab.
	 */
	private static final int COLOR_TEXT = 0xFF666666, COLOR_SELECTED = 0xFF019966;

	/**
	 * The scroll view's only child; it holds the tabs in page order, so child index equals page
	 * index.
	 */
	private final LinearLayout mTabLayout;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * The index last applied by setCurrentItem, which onPageSelected compares against to skip
	 * repeated work.
	 */
	private int mSelectedTabIndex;

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Filling the viewport lets the weighted tabs stretch across the whole view when they
		// would be narrower than it.
		setFillViewport(true);
		mTabLayout = new LinearLayout(context);
		addView(mTabLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// Replaces any listener that was already on the pager.
		view.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void notifyDataSetChanged() {
		// The tabs are rebuilt from scratch, so calling this after the adapter changes drops stale
		// tabs and their click handlers.
		mTabLayout.removeAllViews();
		PagerAdapter adapter = mViewPager.getAdapter();
		int padding = (int) (10 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			// Copied into a final local so that each click handler keeps its own page index.
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(index);
				}
			});
			// A width of 0 with weight 1 shares the row's width equally among the tabs.
			mTabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		// Clamps the pager's current page to the last tab; for example, current page 4 with 3
		// pages selects tab 2.
		setCurrentItem(Math.min(mViewPager.getCurrentItem(), adapter.getCount() - 1));
	}

	@Override
	public void setCurrentItem(int item) {
		mSelectedTabIndex = item;
		// mSelectedTabIndex is stored first, so when the pager reports this page through
		// onPageSelected the index already matches and setCurrentItem is not entered again.
		mViewPager.setCurrentItem(item);
		for (int i = 0; i < mTabLayout.getChildCount(); i++) {
			TextView tab = (TextView) mTabLayout.getChildAt(i);
			tab.setSelected(i == item);
			tab.setTextColor(i == item ? COLOR_SELECTED : COLOR_TEXT);
		}
		// getChildAt returns null for an index outside the children, and in that case no scroll is
		// posted.
		final View selected = mTabLayout.getChildAt(item);
		if (selected != null) {
			// Posted so that the scroll runs after layout has given the tab its position and
			// width.
			post(new Runnable() {
				@Override
				public void run() {
					// Scrolls so that the tab's centre meets the view's centre: a tab at left 400
					// and width 100 in a 300-wide view scrolls to 400 - (300 - 100) / 2 = 300.
					smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
				}
			});
		}
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void setViewVisible(PageIndicator pageIndicator) {
		((View) pageIndicator).setVisibility(View.VISIBLE);
	}

	@Override
	public void setViewInVisible(PageIndicator pageIndicator) {
		((View) pageIndicator).setVisibility(View.INVISIBLE);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// Skipped when the change came from setCurrentItem itself, which has already updated the
		// tabs.
		if (position != mSelectedTabIndex) {
			setCurrentItem(position);
		}
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}

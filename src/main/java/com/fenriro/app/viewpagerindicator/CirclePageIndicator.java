/*
 * Draws one outline dot per adapter page and one filled dot whose position slides between dots
 * while the pager scrolls. setViewPager makes this view the pager's page-change listener, so
 * scroll callbacks update mCurrentPage and mPageOffset and trigger a redraw. Any listener passed
 * to setOnPageChangeListener receives each callback after that. The width depends on the page
 * count, so a changed adapter needs notifyDataSetChanged to remeasure.
 */
package com.fenriro.app.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page; the current page's dot is filled and follows the scroll.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * The dot radius is 3 density-independent pixels converted to pixels, for example 6 px at
	 * density 2.
	 */
	private final float mRadius;
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	/**
	 * mCurrentPage plus mPageOffset gives the filled dot's position in steps from the first dot.
	 */
	private int mCurrentPage;
	private float mPageOffset;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mRadius = 3 * getResources().getDisplayMetrics().density;
		mPaintPage.setColor(0x88FFFFFF);
		mPaintFill.setColor(0xFFFFFFFF);
	}

	private int count() {
		// Returns zero when there is no pager or no adapter, so onMeasure returns padding only and
		// onDraw draws nothing.
		return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = count();
		// The width is count * 3 radii plus padding. The int cast truncates, so the added pixel
		// stops fractional widths from coming out short; for example 5 pages at radius 6 give 90 +
		// 1.
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 3 * mRadius + 1);
		// The height is one dot diameter plus vertical padding, with the same extra pixel.
		int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = count();
		if (count == 0) {
			return;
		}
		// Dots are 3 radii apart, centred in the view
		float step = 3 * mRadius;
		// The row spans (3 * count - 1) radii, from the first dot's left edge to the last dot's
		// right edge. Centring that span and adding one radius gives the first centre; for
		// example, width 100, 5 dots and radius 6 give (100 - 84) / 2 + 6 = 14.
		float left = (getWidth() - (count * 3 - 1) * mRadius) / 2 + mRadius;
		// Vertical centre of the area inside the padding.
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, mRadius, mPaintPage);
		}
		// Example: mCurrentPage 1 with offset 0.5 places the filled dot halfway between dots 1 and
		// 2.
		canvas.drawCircle(left + (mCurrentPage + mPageOffset) * step, cy, mRadius, mPaintFill);
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// Replaces whatever listener the pager had. requestLayout is needed because the measured
		// width depends on the page count.
		mViewPager.setOnPageChangeListener(this);
		requestLayout();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// setViewPager must be called before this, because the pager is used directly.
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		requestLayout();
		invalidate();
	}

	/**
	 * Acts on the indicator passed in, which must be a View, not necessarily on this view.
	 */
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
		// position is the page on the left of the pair being shown, and positionOffset runs from 0
		// to just under 1, so the dot moves smoothly between them.
		mCurrentPage = position;
		mPageOffset = positionOffset;
		invalidate();
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The selection moves the dot only when no scroll offset is pending, so a selection that
		// arrives mid-swipe does not make the dot jump ahead of the scroll.
		if (mPageOffset == 0) {
			mCurrentPage = position;
			invalidate();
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

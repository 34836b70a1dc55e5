/*
 * The coating is painted into an off-screen bitmap the size of the view, and touches erase it with
 * a round CLEAR stroke while each segment is also recorded. onDraw only copies that bitmap, so
 * cleared parts show whatever is drawn behind the view. The scratched share is not read from
 * pixels; getScratchedRatio replays the recorded segments over a grid instead. resetView rebuilds
 * the bitmap and clears the strokes, and it runs on every size change and every new coating. Until
 * the view has a size, touches are ignored.
 */
package com.fenriro.app.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scratch-off coating over what lies below the view. While scratchable, a finger clears the
 * coating along its path; at the end of each stroke the callback gets the scratched share in
 * percent.
 */
public class WScratchView extends View implements IWScratchView {

	public interface OnScratchCallback {
		void onScratch(float percentage);
	}

	private Drawable mCoating = new ColorDrawable(Color.GRAY);
	private Bitmap mOverlay;
	private Canvas mOverlayCanvas;
	private final Paint mClearPaint = new Paint();
	private boolean mScratchable = true;
	private float mLastX, mLastY;
	private OnScratchCallback mCallback;
	/** The finger's path since the last reset, as segments {x0, y0, x1, y1}. */
	private final List<float[]> mStrokes = new ArrayList<float[]>();

	public WScratchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CLEAR makes the stroke erase pixels to transparent instead of painting over them.
		mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mClearPaint.setStyle(Paint.Style.STROKE);
		mClearPaint.setStrokeCap(Paint.Cap.ROUND);
		mClearPaint.setStrokeJoin(Paint.Join.ROUND);
		// 30 px by default; this is also the grid cell size used by getScratchedRatio().
		mClearPaint.setStrokeWidth(30);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetView();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mOverlay != null) {
			canvas.drawBitmap(mOverlay, 0, 0, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false lets the touch pass to views below.
		if (!mScratchable || mOverlayCanvas == null) {
			return false;
		}
		float x = ev.getX(), y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Draws a dot for a tap; the zero-length segment recorded next counts it in the ratio.
			mOverlayCanvas.drawPoint(x, y, mClearPaint);
			mStrokes.add(new float[] { x, y, x, y });
			break;
		case MotionEvent.ACTION_MOVE:
			// Draws from the previous event's point, kept in mLastX and mLastY.
			mOverlayCanvas.drawLine(mLastX, mLastY, x, y, mClearPaint);
			mStrokes.add(new float[] { mLastX, mLastY, x, y });
			break;
		case MotionEvent.ACTION_UP:
			if (mCallback != null) {
				// The share is reported only when the finger lifts, not during the stroke.
				mCallback.onScratch(getScratchedRatio());
			}
			break;
		}
		mLastX = x;
		mLastY = y;
		invalidate();
		return true;
	}

	@Override
	public boolean isScratchable() {
		return mScratchable;
	}

	@Override
	public void setScratchable(boolean scratchable) {
		mScratchable = scratchable;
	}

	@Override
	public float getScratchedRatio() {
		// Uses cells as wide as the stroke, and at least 1 px.
		return getScratchedRatio((int) Math.max(1, mClearPaint.getStrokeWidth()));
	}

	/** The share in percent of the cells, sampleSize pixels square, that the finger's path crossed. */
	@Override
	public float getScratchedRatio(int sampleSize) {
		// Ceiling division, so edge strips count as cells; for example, 100 px at a sample size of
		// 30 gives 4 columns.
		int cols = (getWidth() + sampleSize - 1) / sampleSize, rows = (getHeight() + sampleSize - 1) / sampleSize, crossed = 0;
		if (cols == 0 || rows == 0) {
			return 0;
		}
		boolean[] cells = new boolean[cols * rows];
		for (float[] s : mStrokes) {
			// About two samples per cell length keep a segment from skipping cells; a 60 px
			// segment at a sample size of 30 gives 5 steps, or 6 points.
			int steps = (int) (Math.hypot(s[2] - s[0], s[3] - s[1]) * 2 / sampleSize) + 1;
			for (int i = 0; i <= steps; i++) {
				int c = (int) ((s[0] + (s[2] - s[0]) * i / steps) / sampleSize), r = (int) ((s[1] + (s[3] - s[1]) * i / steps) / sampleSize);
				// Points outside the view are skipped, and each cell is counted only once.
				if (c >= 0 && c < cols && r >= 0 && r < rows && !cells[r * cols + c]) {
					cells[r * cols + c] = true;
					crossed++;
				}
			}
		}
		// For example, 12 crossed cells out of 48 gives 25; only cells on the path's centre line
		// count, not the stroke's width.
		return crossed * 100f / cells.length;
	}

	/** Covers the whole view with the coating again. */
	@Override
	public void resetView() {
		// No bitmap can be made without a size; onSizeChanged calls this again once the view has
		// one.
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		mStrokes.clear();
		// A new bitmap replaces the old one, so all earlier scratching is gone.
		mOverlay = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		mOverlayCanvas = new Canvas(mOverlay);
		mCoating.setBounds(new Rect(0, 0, getWidth(), getHeight()));
		mCoating.draw(mOverlayCanvas);
		invalidate();
	}

	@Override
	public void setAntiAlias(boolean is) {
		mClearPaint.setAntiAlias(is);
	}

	@Override
	public void setOverlayColor(int color) {
		setScratchDrawable(new ColorDrawable(color));
	}

	@Override
	public void setRevealSize(int pixSize) {
		mClearPaint.setStrokeWidth(pixSize);
	}

	@Override
	public void setScratchBitmap(Bitmap bitmap) {
		setScratchDrawable(new BitmapDrawable(getResources(), bitmap));
	}

	@Override
	public void setScratchDrawable(Drawable drawable) {
		mCoating = drawable;
		resetView();
	}

	@Override
	public void setOnScratchCallback(OnScratchCallback callback) {
		mCallback = callback;
	}
}

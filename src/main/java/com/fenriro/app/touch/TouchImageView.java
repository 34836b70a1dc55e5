package com.fenriro.app.touch;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture is fitted in the view, zoomed by a pinch (up to 3 times) and moved
 * by a drag while zoomed. A pager around it only takes the drag once the picture's edge is
 * reached.
 */
public class TouchImageView extends ImageView {

	public interface OnTouchImageViewListener {
		void onMove();
	}

	private static final float MAX_ZOOM = 3;

	private Matrix mMatrix;
	private float mZoom = 1;
	private float mLastX, mLastY;
	private ScaleGestureDetector mScaleDetector;
	private OnTouchImageViewListener mListener;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mMatrix = new Matrix();
		setScaleType(ScaleType.MATRIX);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float zoom = Math.max(1, Math.min(MAX_ZOOM, mZoom * detector.getScaleFactor()));
				mMatrix.postScale(zoom / mZoom, zoom / mZoom, detector.getFocusX(), detector.getFocusY());
				mZoom = zoom;
				fix();
				return true;
			}
		});
		fit();
	}

	public void setOnTouchImageViewListener(OnTouchImageViewListener listener) {
		mListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		fit();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		fit();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fit();
	}

	private boolean hasImage() {
		Drawable d = getDrawable();
		return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0;
	}

	/** Zoom 1: the whole picture centred in the view. */
	private void fit() {
		if (mMatrix == null || !hasImage() || getWidth() == 0) {
			return;
		}
		Drawable d = getDrawable();
		mMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		mZoom = 1;
		setImageMatrix(mMatrix);
	}

	private RectF imageRect() {
		Drawable d = getDrawable();
		RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		mMatrix.mapRect(r);
		return r;
	}

	/** Keeps the picture centred where it is smaller than the view, and the view filled elsewhere. */
	private void fix() {
		RectF r = imageRect();
		float w = getWidth(), h = getHeight();
		float dx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
		float dy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
		mMatrix.postTranslate(dx, dy);
		setImageMatrix(mMatrix);
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (!hasImage()) {
			return false;
		}
		RectF r = imageRect();
		return direction < 0 ? r.left < -1 : r.right > getWidth() + 1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!hasImage()) {
			return false;
		}
		mScaleDetector.onTouchEvent(ev);
		int last = ev.getPointerCount() - 1;
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			if (!mScaleDetector.isInProgress() && ev.getPointerCount() == 1) {
				mMatrix.postTranslate(ev.getX() - mLastX, ev.getY() - mLastY);
				fix();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Go on from a finger that stays down
			last = ev.getActionIndex() == last ? last - 1 : last;
			break;
		}
		mLastX = ev.getX(last);
		mLastY = ev.getY(last);
		if (mListener != null) {
			mListener.onMove();
		}
		return true;
	}

	/** The point of the picture at the view's centre, as fractions of the picture's size. */
	public PointF getScrollPosition() {
		RectF r = getZoomedRect();
		return new PointF(r.centerX(), r.centerY());
	}

	/** The part of the picture in view, as fractions of the picture's size. */
	public RectF getZoomedRect() {
		Drawable d = getDrawable();
		Matrix inverse = new Matrix();
		mMatrix.invert(inverse);
		RectF r = new RectF(0, 0, getWidth(), getHeight());
		inverse.mapRect(r);
		r.intersect(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		return new RectF(r.left / d.getIntrinsicWidth(), r.top / d.getIntrinsicHeight(),
				r.right / d.getIntrinsicWidth(), r.bottom / d.getIntrinsicHeight());
	}

	/** 1 when the picture is fitted in the view. */
	public float getCurrentZoom() {
		return mZoom;
	}

	public boolean isZoomed() {
		return mZoom != 1;
	}
}

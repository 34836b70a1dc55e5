/*
 * Builds a scratch-card TextView: an opaque mask bitmap with a slanted pattern of the content text
 * and a centered tip covers the view's own text. Finger strokes are collected into mPath, and
 * onDraw burns the path into the mask with a CLEAR paint, so those pixels turn transparent. After
 * each lift a background thread counts the transparent pixels in the measured area and passes the
 * percentage through mHandler to the listener. On detach the bitmaps are recycled under a lock the
 * counting thread also takes, and on reattach init rebuilds them.
 */
package com.fenriro.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fenriro.app.ZhenjiatongApplication;

@SuppressLint("HandlerLeak")
public class ScratchView extends TextView {
	private Canvas mCanvas;	
	/**
	 * Mask layer, SCREEN_W pixels square; strokes erase it and the counting thread reads an mWidth
	 * by mHeight block from it.
	 */
	private Bitmap mBitmap;
	private Bitmap sBitmap;
	/**
	 * Scratch bitmap used only while init builds the slanted text pattern; rectBitmap is the w by
	 * h piece cut from it.
	 */
	private Bitmap rotateBitmap;
	private Canvas rotateCanvas;
	private Bitmap rectBitmap;
	
	private Path mPath;
	private Paint mBitmapPaint;
	private Paint mPaint;
	private int mMaskColor;// 蒙版的颜色
	private int mStrokeWidth;// 手指的宽度
	private int mWidth;
	private int mHeight;
	
	private int SCREEN_W = ZhenjiatongApplication.screen_width;
	private int SCREEN_H = ZhenjiatongApplication.screen_height;
	
	/**
	 * Written on the UI thread and read by the counting thread, hence volatile: mRun keeps the
	 * loop alive and caculate asks for one count.
	 */
	private volatile boolean mRun;
	private volatile boolean caculate;
	/**
	 * Buffer reused between counts; only the counting thread touches it.
	 */
	private int[] mPixels;

	private float mX;
	private float mY;
	private static final int SW = 30;  // 设置默认画笔宽度,默认为30
	private static final int MC = 0xffcacaca;  // 蒙板颜色
	
	/**
	 * Marks the current counting thread; when init starts a newer one, the older loop stops at its
	 * next check.
	 */
	private volatile Thread mThread;
	private onWipeListener mWipeListener;
	/**
	 * Message code for a percentage update sent from the counting thread to mHandler.
	 */
	private static final int MV = 1;
	
	private String sTip;
	private String sContent;
	private float sTipTextSize;
	private float sContentTextSize;
	
	private int sw;
	private int sh;
	
	public ScratchView(Context context, Bitmap source, String tip, String content, float TipTextSize,
			float ContentTextSize, int width, int height) {
		super(context);
		
		sBitmap = source;
		sTip = tip;
		sContent = content;
		sTipTextSize = TipTextSize;
		
		sContentTextSize = ContentTextSize;
		
		sw = width;
		sh = height;
		
		setFocusable(true);
		init(context, sBitmap, sTip, sContent, sTipTextSize, sContentTextSize, sw, sh);
	}

	public ScratchView(Context context, Bitmap source, String tip, String content, float TipTextSize,
			float ContentTextSize, int width, int height, AttributeSet attrs) {
		super(context, attrs);
		
		sBitmap = source;
		sTip = tip;
		sContent = content;
		sTipTextSize = TipTextSize;
		
		sContentTextSize = ContentTextSize;
		
		sw = width;
		sh = height;
		
		setFocusable(true);
		init(context, sBitmap, sTip, sContent, sTipTextSize, sContentTextSize, sw, sh);
	}

	
	/**
	 * Runs from both constructors and again from onAttachedToWindow after a detach, each time
	 * replacing every bitmap and starting a new counting thread; w and h must be positive for the
	 * crop below.
	 */
	private final void init(Context context, Bitmap source, String tip, String content, float tSize, 
			float cSize, int w, int h){
		mMaskColor = MC;
		mStrokeWidth = SW;

		mPath = new Path();
		mBitmapPaint = new Paint();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);

		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(mStrokeWidth);

		// A new ARGB_8888 bitmap starts with every pixel 0, which the wipe count treats as erased,
		// so every covered part must be painted below.
		mBitmap = Bitmap.createBitmap(SCREEN_W, SCREEN_W, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
		
		// Square of side SCREEN_H*5/7, widened on small screens so that the crop at x=100 below
		// (100 + w by h) fits.
		rotateBitmap = Bitmap.createBitmap(Math.max(SCREEN_H * 5 / 7, 100 + w), Math.max(SCREEN_H * 5 / 7, h),
				Bitmap.Config.ARGB_8888);
		rotateCanvas = new Canvas(rotateBitmap);
		// Pattern background in the mask color, laid down before the text.
		rotateCanvas.drawColor(mMaskColor);

		//隐藏文本，旋转
		TextPaint tp = new TextPaint();
		tp.setARGB(255, 191, 191, 191);
		tp.setTextSize(20);
		tp.setTypeface(Typeface.DEFAULT_BOLD);
		// Content repeated many times so the wrapped layout fills the pattern bitmap with text.
		String contents = sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent
				+sContent+sContent+sContent+sContent+sContent+"";
		// Wraps at a fixed 720 pixels whatever the bitmap width; text past the bitmap edges is
		// clipped.
		StaticLayout layout = new StaticLayout(contents, tp, 720, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		// The 5,5 offset stays on rotateCanvas, so it also shifts the rotated draw below.
		rotateCanvas.translate(5, 5);
		layout.draw(rotateCanvas); // 绘制文字
		Matrix matrix = new Matrix();
		matrix.preRotate(-30);
		// Draws the bitmap back onto its own canvas through a -30 degree rotation about the
		// top-left corner, laying slanted text over the upright rows.
		rotateCanvas.drawBitmap(rotateBitmap, matrix, null);
		// Throws if w or h is not positive or if the crop runs past the bitmap edge.
		rectBitmap = Bitmap.createBitmap(rotateBitmap, 100, 0,
				w, h);
		Matrix src = new Matrix();
		// Scaling about the center leaves a thin unpainted rim: for w=300, h=200 the pattern
		// covers x 3 to 297 and y 4 to 196, and the rim stays 0, so the count reads it as wiped.
		src.preScale(0.98f, 0.96f, rectBitmap.getWidth()/2, rectBitmap.getHeight()/2);
		mCanvas.drawBitmap(rectBitmap, src, null);
		
		Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(Color.WHITE);
        p.setTypeface(Typeface.DEFAULT_BOLD);
        p.setTextSize(40);
        p.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = p.getFontMetrics();
        // Centers the text box vertically: for h=200, top=-40, bottom=10 the box is 50 high,
        // (200-50)/2=75, baseline 200-75-10=115, so the glyphs span 75 to 125.
        float baseLine = h - (h - (fm.bottom - fm.top)) / 2 - fm.bottom;
        // Centered in the w by h area, not in the whole mBitmap.
        mCanvas.drawText(tip, w/2, baseLine, p);//画字
        
		mRun = true;
		// mThread is set before start, so the new loop's identity check holds from its first pass.
		mThread = new Thread(mRunnable);
		mThread.start();
		
		setGravity(Gravity.CENTER);
	}

	/**
	 * super.onDraw paints the TextView's own text first, which shows through the holes; the path
	 * is then drawn into mBitmap with the CLEAR paint on every frame, which repeats harmlessly and
	 * keeps erased pixels erased after mPath is reset.
	 */
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		mCanvas.drawPath(mPath, mPaint);

		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		
		if (width > 0 && height > 0) {
			// Clamped to SCREEN_W because mBitmap is SCREEN_W square and the counting thread reads
			// this block from it; a zero size keeps the previous values.
			mWidth = Math.min(width, SCREEN_W);
			mHeight = Math.min(height, SCREEN_W);
		}
	}

	/**
	 * 重置
	 */
	public void reset() {
		// Clears the whole mask to transparent with the CLEAR paint, then fills it with
		// mMaskColor; the pattern and tip from init are not redrawn, so afterwards the mask is
		// plain color.
		mPath.reset();
		mCanvas.drawPaint(mPaint);
		mCanvas.drawColor(mMaskColor);
		invalidate();
	}

	/**
	 * 设置监听器
	 * 
	 * @param listerer
	 */
	public void setOnWipeListener(onWipeListener listerer) {
		this.mWipeListener = listerer;
	}

	/**
	 * 设置画笔的宽度
	 * 
	 * @param width
	 */
	public void setStrokeWidth(int width) {
		// onDraw redraws the whole current mPath with this width, so the stroke in progress takes
		// it too.
		mStrokeWidth = width;
		mPaint.setStrokeWidth(width);
	}

	/**
	 * 设置蒙版的颜色
	 * 
	 * @param color
	 */
	public void setMaskColor(int color) {
		mMaskColor = color;
		reset();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean invalidate = false;
		boolean consume = false;
		int action = event.getAction();

		// The action is not masked, so extra-finger pointer events and cancel fall through to
		// TextView's handling.
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			consume = true;
			touchDown(event);
			break;
		case MotionEvent.ACTION_MOVE:
			consume = true;
			invalidate = touchMove(event);
			break;
		case MotionEvent.ACTION_UP:
			consume = true;
			touchUp(event);
			break;
		}
		if (invalidate) {
			invalidate();
		}
		return consume ? true : super.onTouchEvent(event);
	}

	private void touchDown(MotionEvent event) {
		// A new touch withdraws a pending count request; the old path is dropped, but what it
		// erased is already in mBitmap.
		caculate = false;
		mPath.reset();
		float x = event.getX();
		float y = event.getY();

		mX = x;
		mY = y;
		mPath.moveTo(x, y);
		
	}

	private boolean touchMove(MotionEvent event) {
		caculate = false;
		float x = event.getX();
		float y = event.getY();

		final float previousX = mX;
		final float previousY = mY;

		final float dx = Math.abs(x - previousX);
		final float dy = Math.abs(y - previousY);

		
		boolean  moved = false;

		// Moves under 1 pixel on both axes are skipped without updating mX/mY, so small steps add
		// up until one passes. From (10,10) to (14,12): control (12,11), end (14,12).
		if (dx >= 1 || dy >= 1) {
			final float cX = (x + previousX) / 2;
			final float cY = (y + previousY) / 2;

			mPath.quadTo(cX, cY, x, y);

			mX = x;
			mY = y;
			moved = true;
		}

		return moved;
	}

	private void touchUp(MotionEvent event) {
		// Asks the counting thread for one count now that the finger has lifted.
		caculate = true;
		mRun = true;
		
	}

	private Runnable mRunnable = new Runnable() {
		public void run() {
			// Polls every 100 ms; ends when mRun goes false on detach or when init has replaced
			// mThread with a newer thread.
			while (mRun && mThread == Thread.currentThread()) {
				SystemClock.sleep(100);

				if (caculate) {
					// Cleared before counting, so a lift during this pass requests another one.
					caculate = false;
					// Size snapshotted once, so an onMeasure during the pass cannot change the
					// bounds between allocation and reading.
					final int w = mWidth;
					final int h = mHeight;
					float wipeArea = 0;
					float totalArea = w * h;

					Bitmap bitmap = mBitmap;

					if (mPixels == null || mPixels.length < w * h) {
						// Allocated on first use and grown when the measured size gets larger.
						mPixels = new int[w * h];
					}

					// Same lock as onDetachedFromWindow, so pixels are never read while the bitmap
					// is being recycled; if it is already recycled the pass is skipped and the
					// loop then sees mRun false.
					synchronized (ScratchView.this) {
						if (bitmap.isRecycled()) {
							continue;
						}
						bitmap.getPixels(mPixels, 0, w, 0, 0, w, h);
					}

					// index = i + j*w matches the row stride w passed to getPixels. Any 0 pixel
					// counts, whether erased by a stroke or never painted.
					for (int i = 0; i < w; i++) {
						for (int j = 0; j < h; j++) {
							int index = i + j * w;
							if (mPixels[index] == 0) {
								wipeArea++;
							}
						}
					}

					if (wipeArea > 0 && totalArea > 0) {
						// Truncates: w=300, h=200 gives 60000; 15000 zero pixels give 25, while
						// 599 give 0.
						int percent = (int) (wipeArea * 100 / totalArea);
						Message m = mHandler.obtainMessage();
						m.what = MV;
						m.arg1 = percent;
						mHandler.sendMessage(m);
					}
				}
			}

		}
	};

	/**
	 * Created without a looper argument, so it runs on the looper of the thread that builds the
	 * view and calls the listener there, not on the counting thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (null != mWipeListener) {
				int percent = msg.arg1;
				mWipeListener.onWipe(percent);
			}
		}
	};

	/**
	 * percent is the whole-number share, 0 to 100, of the measured area that is transparent.
	 */
	public interface onWipeListener {
		/**
		 * 擦去的百分比
		 * 
		 * @param percent
		 */
		void onWipe(int percent);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only after a detach has recycled the bitmaps; the stored constructor arguments rebuild
		// them and restart the counting thread.
		if (mBitmap.isRecycled()) {
			init(getContext(), sBitmap, sTip, sContent, sTipTextSize, sContentTextSize, sw, sh);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the counting loop, then frees the bitmaps. Drawing needs mBitmap, so
		// onAttachedToWindow rebuilds them if the view is attached again.
		mRun = false;
		// Same lock the counting thread holds while reading pixels.
		synchronized (this) {
			if(!mBitmap.isRecycled()){
				mBitmap.recycle();
			}
			if(!rotateBitmap.isRecycled()){
				rotateBitmap.recycle();
			}
			if(!rectBitmap.isRecycled()){
				rectBitmap.recycle();
			}
		}
	}
}

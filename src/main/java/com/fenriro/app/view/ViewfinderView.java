/*
 * Paints the scanner overlay on each draw, using the framing rectangle that CameraManager
 * supplies: four mask strips, a 2-pixel border, a scan line that moves down 5 pixels per draw, and
 * a dot for each point collected since the last draw. Points come in through
 * addPossibleResultPoint, and onDraw reads and empties the same list, so both hold the list's
 * lock. Each draw schedules the next one 100 ms later over the frame area only, so the line keeps
 * moving without outside calls; drawViewfinder asks for a full redraw.
 */
package com.fenriro.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.fenriro.app.camera.CameraManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn over the camera preview: a dimmed mask around the framing rectangle, its border, a moving
 * scan line and the points the decoder has found.
 */
public final class ViewfinderView extends View {

	/**
	 * One shared paint; its colour is reset before each group of shapes, so the order of setColor
	 * calls in onDraw matters.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Coordinates are relative to the preview framing rectangle, because onDraw scales them from
	 * that rectangle into the on-screen frame.
	 */
	private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();
	/**
	 * How far the scan line sits below frame.top; it stays in the range from 0 to just under the
	 * frame height.
	 */
	private int lineOffset;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// With no framing rectangle nothing is drawn and no redraw is scheduled, so drawing starts
		// again only after a later invalidate, such as from drawViewfinder.
		Rect frame = CameraManager.get().getFramingRect();
		if (frame == null) {
			return;
		}
		int width = getWidth();
		int height = getHeight();
		paint.setColor(0x60000000);
		// The top, left, right and bottom strips cover everything outside the frame without
		// overlapping; the two side strips span only frame.top to frame.bottom.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setColor(0xFF00CC00);
		// Four 2-pixel bars drawn just inside the frame edges form the border.
		canvas.drawRect(frame.left, frame.top, frame.right, frame.top + 2, paint);
		canvas.drawRect(frame.left, frame.bottom - 2, frame.right, frame.bottom, paint);
		canvas.drawRect(frame.left, frame.top, frame.left + 2, frame.bottom, paint);
		canvas.drawRect(frame.right - 2, frame.top, frame.right, frame.bottom, paint);
		// Example: with a 300-pixel-high frame the offset runs 5, 10, … 295, and then 300 % 300 =
		// 0 sends the line back to the top.
		lineOffset = (lineOffset + 5) % frame.height();
		// The scan line is inset 4 pixels from each side and is 2 pixels tall.
		canvas.drawRect(frame.left + 4, frame.top + lineOffset, frame.right - 4, frame.top + lineOffset + 2, paint);
		Rect previewFrame = CameraManager.get().getFramingRectInPreview();
		paint.setColor(0xC0FFBD21);
		synchronized (possibleResultPoints) {
			for (ResultPoint point : possibleResultPoints) {
				// Example: a point at x = 120 in a 240-wide preview rectangle lands halfway across
				// the frame, at frame.left + 120 * frame.width() / 240.
				canvas.drawCircle(frame.left + point.getX() * frame.width() / previewFrame.width(), frame.top + point.getY() * frame.height() / previewFrame.height(), 4, paint);
			}
			// The list is emptied after drawing, so each point is shown for one frame only.
			possibleResultPoints.clear();
		}
		// Only the frame area is invalidated for the next step; the mask outside it is not
		// repainted by this call.
		postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
	}

	public void drawViewfinder() {
		invalidate();
	}

	/**
	 * Takes the same lock as the drawing loop, so adding a point while onDraw is iterating does
	 * not disturb that loop; the point appears on the next draw.
	 */
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}
	}
}

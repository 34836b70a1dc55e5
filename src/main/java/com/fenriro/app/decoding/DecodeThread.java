/*
 * Runs its own looper and decodes frames sent with the decode message, using one
 * MultiFormatReader. The reader is set up with the chosen formats, an optional character set and a
 * callback that passes candidate points to the viewfinder. Each frame's outcome goes back to the
 * activity's handler as decode_succeeded or decode_failed, and the quit message ends the loop.
 * getHandler blocks until run has created the handler, so it can be called right after start.
 */
package com.fenriro.app.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.fenriro.app.R;
import com.fenriro.app.activity.home.capture.CaptureActivity;
import com.fenriro.app.camera.CameraManager;
import com.fenriro.app.view.ViewfinderView;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, off the main thread.
 */
final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	private final Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
	/**
	 * Released in run once handler is set, and getHandler waits on it.
	 */
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		this.activity = activity;
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			// The 1D product and industrial formats, QR Code and Data Matrix.
			decodeFormats = new Vector<BarcodeFormat>(EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
					BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR, BarcodeFormat.RSS_14,
					BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));
		}
		// Set on the reader once and reused for every frame.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		final ViewfinderView viewfinderView = activity.getViewfinderView();
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointCallback() {
			public void foundPossibleResultPoint(ResultPoint point) {
				// Called on this decode thread while a frame is being decoded, not on the main
				// thread.
				viewfinderView.addPossibleResultPoint(point);
			}
		});
	}

	Handler getHandler() {
		try {
			handlerInitLatch.await();
		} catch (InterruptedException e) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		// The looper is prepared before the Handler is created, so the handler binds to this
		// thread and not to the main one.
		Looper.prepare();
		final MultiFormatReader reader = new MultiFormatReader();
		reader.setHints(hints);
		handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				if (message.what == R.id.decode) {
					decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
				} else if (message.what == R.id.quit) {
					// Ends Looper.loop, so run returns and quitSynchronously's join can finish.
					Looper.myLooper().quit();
				}
			}
		};
		handlerInitLatch.countDown();
		Looper.loop();
	}

	// The camera delivers a landscape frame: turn it upright, then decode inside the framing rectangle.
	private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
		byte[] rotated = new byte[data.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rotates the image a quarter turn clockwise: pixel (x, y) goes to row x, column
				// height-1-y of a height-wide image. For example, in a 4x2 frame, (0,0) goes to
				// index 1 and (3,1) to index 6. Only the first width*height luminance bytes are
				// moved.
				rotated[x * height + height - y - 1] = data[y * width + x];
			}
		}
		// Width and height are passed swapped because the image is now upright.
		PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotated, height, width);
		Result rawResult = null;
		try {
			rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// not found
		} finally {
			// Clears the reader's state after every frame, whether or not a code was found.
			reader.reset();
		}
		// An outcome is sent for every frame, so the main-thread handler can always ask for the
		// next one.
		Message.obtain(activity.getHandler(), rawResult != null ? R.id.decode_succeeded : R.id.decode_failed, rawResult).sendToTarget();
	}
}

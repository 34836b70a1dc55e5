/*
 * Holds one process-wide camera session for the scanner. init creates the shared instance, and
 * openDriver opens the back camera on a surface and sizes its preview. startPreview must come
 * before frame or focus requests, which are ignored otherwise. Both kinds of request are one-shot:
 * each stores a handler and a message id, and the callback sends one message and then clears the
 * handler, so the caller must ask again for more. The framing square is worked out from the screen
 * size and then mapped into preview coordinates for decoding.
 */
package com.fenriro.app.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Opens the camera in portrait, runs its preview and hands single preview frames to a handler.
 */
public final class CameraManager {

	/**
	 * Set once by init, so get returns null until init has run.
	 */
	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private Point screen;
	private Point preview;
	private Rect framingRect;
	private Rect framingRectInPreview;
	private boolean previewing;
	private Handler previewHandler;
	private int previewMessage;
	private Handler focusHandler;
	private int focusMessage;

	private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			// One frame per request: the handler is dropped once used.
			if (previewHandler != null) {
				// arg1 and arg2 carry the preview's width and height in the camera's landscape
				// order, which the decoder needs in order to unpack the frame.
				previewHandler.obtainMessage(previewMessage, preview.x, preview.y, data).sendToTarget();
				previewHandler = null;
			}
		}
	};

	private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {
			if (focusHandler != null) {
				// The result reaches the handler 1.5 s later, which spaces out focus cycles when
				// the handler asks again.
				focusHandler.sendMessageDelayed(focusHandler.obtainMessage(focusMessage, success), 1500L);
				focusHandler = null;
			}
		}
	};

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.context = context;
	}

	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				// Camera.open returns null when the device has no back-facing camera.
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);
			configure();
		}
	}

	// Picks the preview size nearest the screen turned on its side, and turns the preview upright.
	private void configure() {
		screen = new Point();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(screen);
		Camera.Parameters parameters = camera.getParameters();
		Camera.Size best = null;
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			// Compares the preview width with the screen height and the preview height with the
			// screen width, because the preview is landscape and the screen is portrait. For
			// example, on a 1080x1920 screen, 1920x1080 scores 0 and 1280x720 scores 640+360=1000.
			if (best == null || Math.abs(size.width - screen.y) + Math.abs(size.height - screen.x) < Math.abs(best.width - screen.y) + Math.abs(best.height - screen.x)) {
				best = size;
			}
		}
		// preview keeps the camera's landscape size, with x as width and y as height.
		preview = new Point(best.width, best.height);
		parameters.setPreviewSize(best.width, best.height);
		camera.setParameters(parameters);
		// Only the on-screen picture is rotated. Frames still arrive in landscape, which is why
		// DecodeThread rotates them.
		camera.setDisplayOrientation(90);
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			// Both rectangles are worked out again the next time they are needed.
			framingRect = null;
			framingRectInPreview = null;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			// Removes the pending one-shot callback and clears the handlers, so no frame or focus
			// message arrives after the stop.
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			focusHandler = null;
			previewing = false;
		}
	}

	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(previewCallback);
		}
	}

	public void requestAutoFocus(Handler handler, int message) {
		if (camera != null && previewing) {
			focusHandler = handler;
			focusMessage = message;
			camera.autoFocus(autoFocusCallback);
		}
	}

	// The square on the screen where the code should be held.
	public Rect getFramingRect() {
		if (framingRect == null && screen != null) {
			// The square's side is five eighths of the shorter screen side, and it is centred. For
			// example, a 1080x1920 screen gives a 675-pixel square from (202, 622) to (877, 1297).
			int side = Math.min(screen.x, screen.y) * 5 / 8;
			int left = (screen.x - side) / 2;
			int top = (screen.y - side) / 2;
			framingRect = new Rect(left, top, left + side, top + side);
		}
		return framingRect;
	}

	// The framing rectangle in the upright preview frame (preview.y wide, preview.x high).
	public Rect getFramingRectInPreview() {
		// Stays null until openDriver has measured the screen.
		if (framingRectInPreview == null && getFramingRect() != null) {
			Rect rect = new Rect(framingRect);
			// Screen x is scaled to the upright width preview.y, and screen y to preview.x. For
			// example, a 1920x1080 preview on a 1080x1920 screen gives a ratio of 1 on both axes,
			// so the rectangle is unchanged.
			rect.left = rect.left * preview.y / screen.x;
			rect.right = rect.right * preview.y / screen.x;
			rect.top = rect.top * preview.x / screen.y;
			rect.bottom = rect.bottom * preview.x / screen.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}

	// data is an upright frame of width x height.
	public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		// Crops the frame to the framing rectangle so that the decoder looks only there. The crop
		// must fit within width x height, or PlanarYUVLuminanceSource throws.
		return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
	}

	// Torch on.
	public void openF() {
		flash(Camera.Parameters.FLASH_MODE_TORCH);
	}

	// Torch off.
	public void stopF() {
		flash(Camera.Parameters.FLASH_MODE_OFF);
	}

	private void flash(String mode) {
		// Does nothing while no camera is open.
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(mode);
			camera.setParameters(parameters);
		}
	}
}

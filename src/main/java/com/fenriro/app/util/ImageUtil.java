/*
 * Loads bitmaps from files, at full size or subsampled to save memory, and uploads a bitmap as a
 * multipart JPEG POST on a background thread. The parsed reply goes back through
 * UploadImageCallback on the main thread.
 */
package com.fenriro.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.fenriro.app.parser.BaseParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {

	public interface UploadImageCallback {
		void uploadImageCallback(Object object);
	}

	// Decodes the file scaled down by a power of two, no smaller than the size asked.
	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// Example: a 4000×3000 file asked at 1000×700 gives 2 (2000×1500), then 4 (1000×750); 8
		// would give 500, below 1000, so 4 is used.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	// The picture stored at path, or null.
	public static Bitmap getImageFromLocal(String path) {
		return BitmapFactory.decodeFile(path);
	}

	// Posts the bitmap as the JPEG multipart part "file" off the main thread; the answer, parsed
	// by parser, goes to callback on the main thread. A failed request calls nothing.
	public static void uploadImage(final Bitmap bitmap, final String url,
			final BaseParser<?> parser, final UploadImageCallback callback) {
		new Thread() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					// The body is one part: its header, the JPEG bytes, then the closing boundary
					// line ending in "--".
					String boundary = "----upload" + System.currentTimeMillis();
					ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
					// The JPEG is compressed fully in memory at quality 90 before the connection
					// opens.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setDoOutput(true);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					OutputStream out = conn.getOutputStream();
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"image.jpg\"\r\n"
							+ "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
					jpeg.writeTo(out);
					out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
					out.close();
					// Any status outside 200–299 ends the thread without calling back; for example
					// 404 / 100 is 4.
					if (conn.getResponseCode() / 100 != 2) {
						conn.disconnect();
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) != -1;) {
						body.write(buf, 0, n);
					}
					in.close();
					conn.disconnect();
					final Object result = parser.parseJSON(body.toString("UTF-8"));
					// A null parse result also calls nothing; otherwise the callback is posted to
					// the main looper, so it may touch views.
					if (result != null) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								callback.uploadImageCallback(result);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}
}

/*
 * Downloads a picture on a three-thread pool, decodes it and shows it on the main thread, either
 * as an ImageView's image or as another view's background. Every instance shares the bitmap cache,
 * the pool and the map of pending views, while each instance keeps its own placeholder and failure
 * images. display records the URL a view waits for before loading, and the main-thread step checks
 * that URL again, so only a view's newest request is drawn.
 */
package com.fenriro.app.afinal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Loads a URL's picture off the main thread into an ImageView (or another view's background), kept in memory.
public class FinalBitmap {

	/**
	 * Holds up to an eighth of the heap, counted in bitmap bytes, and evicts the least recently
	 * used pictures beyond that. For example, a 256 MB heap gives a 32 MB cache.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/**
	 * The threads are daemons, so pending downloads do not keep the process alive.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "FinalBitmap");
		t.setDaemon(true);
		return t;
	});
	// The URL each view waits for, so a reused list row shows only its last one.
	private static final Map<View, String> waiting = new WeakHashMap<View, String>();

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int loadingImage;
	private int loadfailImage;

	public static FinalBitmap create(Context context) {
		// Each call returns a new instance, and the context is not used.
		return new FinalBitmap();
	}

	public void configLoadingImage(int resId) {
		loadingImage = resId;
	}

	public void configLoadfailImage(int resId) {
		loadfailImage = resId;
	}

	public Bitmap getBitmapFromCache(String url) {
		return url == null ? null : cache.get(url);
	}

	public void display(final View view, final String uri) {
		// An empty or null URL cancels the view's pending load and shows the failure image, if one
		// is set.
		if (TextUtils.isEmpty(uri)) {
			waiting.remove(view);
			show(view, null, loadfailImage);
			return;
		}
		// Recorded before the cache check, so a cache hit also replaces an earlier pending URL,
		// and the late result for that URL is dropped.
		waiting.put(view, uri);
		Bitmap cached = cache.get(uri);
		if (cached != null) {
			show(view, cached, 0);
			return;
		}
		show(view, null, loadingImage);
		pool.execute(() -> {
			Bitmap bitmap = null;
			try (InputStream in = new URL(uri).openStream()) {
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception | OutOfMemoryError e) {
				e.printStackTrace();
			}
			final Bitmap loaded = bitmap;
			if (loaded != null) {
				cache.put(uri, loaded);
			}
			handler.post(() -> {
				// Runs on the main thread. If the view has since asked for another URL, or for
				// none, this result is ignored.
				if (uri.equals(waiting.get(view))) {
					waiting.remove(view);
					show(view, loaded, loadfailImage);
				}
			});
		});
	}

	private static void show(View view, Bitmap bitmap, int resId) {
		// A resource id of 0 means none is configured, so with no bitmap the view is left
		// unchanged.
		if (bitmap == null && resId == 0) {
			return;
		}
		if (view instanceof ImageView) {
			if (bitmap != null) {
				((ImageView) view).setImageBitmap(bitmap);
			} else {
				((ImageView) view).setImageResource(resId);
			}
		} else if (bitmap != null) {
			view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
		} else {
			view.setBackgroundResource(resId);
		}
	}
}

/*
 * Runs GET requests, form POSTs and file downloads over HttpURLConnection on a three-thread daemon
 * pool, and reports to an AjaxCallBack through a main-thread handler. Each request posts onStart,
 * then either onFailure, or onLoading followed by onSuccess. The whole body is read before any
 * result callback: into a UTF-8 string for get and post, or into the target file for download.
 */
package com.fenriro.app.afinal;

import android.os.Handler;
import android.os.Looper;

import com.fenriro.app.afinal.core.exception.HttpException;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Requests run on a small pool; every callback arrives on the main thread.
public class FinalHttp {

	private static final ExecutorService pool = Executors.newFixedThreadPool(3, r -> {
		Thread t = new Thread(r, "FinalHttp");
		t.setDaemon(true);
		return t;
	});

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void get(String url, AjaxCallBack<String> callBack) {
		send(url, null, null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		// A null params still sends a POST with an empty body, because only a null body means GET.
		send(url, params == null ? "" : params.toString(), null, callBack);
	}

	public void download(String url, String target, AjaxCallBack<File> callBack) {
		// The target file is created or overwritten only after a 2xx status has arrived.
		send(url, null, new File(target), callBack);
	}

	@SuppressWarnings("unchecked")
	private <T> void send(final String url, final String body, final File file, final AjaxCallBack<T> callBack) {
		// Posted before the work is queued, so onStart always reaches the main thread ahead of
		// this request's result callbacks.
		handler.post(() -> callBack.onStart());
		pool.execute(() -> {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				if (body != null) {
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(body.getBytes("UTF-8"));
					out.close();
				}
				final int code = conn.getResponseCode();
				// Any status outside 200 to 299 goes to onFailure with that code and the reason
				// phrase, and the body is not read.
				if (code < 200 || code > 299) {
					final String msg = conn.getResponseMessage();
					handler.post(() -> callBack.onFailure(new HttpException(), code, msg));
					return;
				}
				InputStream in = conn.getInputStream();
				OutputStream out = null;
				long read = 0;
				try {
					out = file != null ? new FileOutputStream(file) : new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) != -1; read += n) {
						out.write(buf, 0, n);
					}
				} finally {
					try {
						in.close();
					} finally {
						if (out != null) {
							out.close();
						}
					}
				}
				final long total = read;
				// A text reply is decoded as UTF-8, whatever charset the server declares.
				final Object result = file != null ? file : ((ByteArrayOutputStream) out).toString("UTF-8");
				handler.post(() -> {
					// onLoading is called only once, after the whole body has arrived, with both
					// values equal to the byte count. For example, a 12000-byte reply gives
					// onLoading(12000, 12000).
					callBack.onLoading(total, total);
					callBack.onSuccess((T) result);
				});
			} catch (final IOException e) {
				// I/O errors, a malformed URL among them, are reported with code 0.
				handler.post(() -> callBack.onFailure(e, 0, e.getMessage()));
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		});
	}
}

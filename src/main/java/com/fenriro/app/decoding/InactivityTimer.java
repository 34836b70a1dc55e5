/*
 * Keeps one pending finish of the given activity on a single daemon thread. Each onActivity call
 * cancels the pending finish and starts the countdown over. shutdown cancels it and stops the
 * executor, after which the executor rejects new schedules, so it must be the last call.
 */
package com.fenriro.app.decoding;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Finishes the activity after five minutes without a scan, so the camera does not run on forever.
 */
public final class InactivityTimer {

	private static final int INACTIVITY_DELAY_SECONDS = 5 * 60;

	/**
	 * A daemon thread, so a pending countdown does not keep the process alive.
	 */
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			return thread;
		}
	});
	private final Activity activity;
	private ScheduledFuture<?> inactivityFuture;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		// The countdown starts as soon as the timer is built.
		onActivity();
	}

	public void onActivity() {
		if (inactivityFuture != null) {
			// Cancelling first leaves at most one finish pending at a time.
			inactivityFuture.cancel(true);
		}
		inactivityFuture = timer.schedule(new Runnable() {
			public void run() {
				activity.finish();
			}
		}, INACTIVITY_DELAY_SECONDS, TimeUnit.SECONDS);
	}

	public void shutdown() {
		if (inactivityFuture != null) {
			inactivityFuture.cancel(true);
		}
		timer.shutdown();
	}
}

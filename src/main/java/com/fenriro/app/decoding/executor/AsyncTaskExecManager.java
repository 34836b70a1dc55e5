package com.fenriro.app.decoding.executor;

import android.os.AsyncTask;

/**
 * Builds the AsyncTaskExecInterface: tasks run on AsyncTask's thread pool.
 */
public final class AsyncTaskExecManager {

	public AsyncTaskExecInterface build() {
		return new AsyncTaskExecInterface() {
			public <T> void execute(AsyncTask<T, ?, ?> task, T... params) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
			}
		};
	}
}

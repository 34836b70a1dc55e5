package com.fenriro.app.decoding.executor;

import android.os.AsyncTask;

/**
 * Interface to wrapper on 'AsyncTask::executeOnExecutor ' method since it is available on api
 * levels 11 and higher. For older api levels {@link AsyncTask#execute} method is used
 * 
 */
public interface AsyncTaskExecInterface {
  // CHECKSTYLE:OFF
  <T> void execute(AsyncTask<T, ?, ?> task, T... params);
  // CHECKSTYLE:ON
}

package com.fenriro.app.afinal.core;

// afinal's AsyncTask, run by the platform's.
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}

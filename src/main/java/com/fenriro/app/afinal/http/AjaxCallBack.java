/*
 * Request callbacks whose defaults do nothing, so a subclass overrides only what it needs.
 */
package com.fenriro.app.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}

/*
 * Bitmap cache keyed by strings, offering lookup, insert, single removal and clearing everything.
 */
package com.fenriro.app.afinal.bitmap.core;

import android.graphics.Bitmap;

public interface IMemoryCache {

	Bitmap get(String key);

	void put(String key, Bitmap bm);

	void remove(String key);

	void evictAll();

}

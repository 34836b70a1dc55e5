package com.fenriro.app.handmark.pulltorefresh.library.internal;

import android.view.View;

/**
 * This class is used to expose accessor methods form AdapterView, without
 * making them public. The public equivalents are final and cannot be
 * overridden.
 *
 */
public interface EmptyViewMethodAccessor {
	public void setEmptyView(View emptyView);

	public void setEmptyViewInternal(View emptyView);
}

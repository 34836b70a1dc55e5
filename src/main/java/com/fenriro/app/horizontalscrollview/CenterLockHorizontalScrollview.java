package com.fenriro.app.horizontalscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A HorizontalScrollView whose row (its one child, made here if the layout gives none) holds one
 * view per adapter item.
 */
public class CenterLockHorizontalScrollview extends HorizontalScrollView {

	public CenterLockHorizontalScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(Context context, ListAdapter adapter) {
		if (getChildCount() == 0) {
			addView(new LinearLayout(context));
		}
		ViewGroup parent = (ViewGroup) getChildAt(0);
		parent.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			parent.addView(adapter.getView(i, null, parent));
		}
	}
}

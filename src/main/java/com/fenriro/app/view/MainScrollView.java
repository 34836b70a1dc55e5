package com.fenriro.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the home page (Fragment1); a plain ScrollView.
 */
public class MainScrollView extends ScrollView {

	public MainScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

package com.fenriro.app.horizontalscrollview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The reward rules' row of products: the same scroll view as the home page's.
 */
public class ReportRewardHorizontalScrollview extends CenterLockHorizontalScrollview {

	public ReportRewardHorizontalScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

// Stand-in for ActionBarSherlock's activity: a plain Activity whose support action bar is the platform's own.
package com.actionbarsherlock.app;

import android.app.Activity;

public class SherlockActivity extends Activity {

	/** Null when the platform shows no action bar (e.g. a NoTitleBar theme). */
	public ActionBar getSupportActionBar() {
		android.app.ActionBar actionBar = getActionBar();
		return actionBar == null ? null : new ActionBar(actionBar);
	}
}

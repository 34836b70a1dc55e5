package com.fenriro.app.activity;

import android.os.Bundle;

/**
 * The product encyclopedia page handed over under "baikeHtmlUrl", shown in the browser screen.
 */
public class TheProductDetailActivity extends BrowserActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getIntent().putExtra("browserUri", getIntent().getStringExtra("baikeHtmlUrl"));
		super.onCreate(savedInstanceState);
	}
}

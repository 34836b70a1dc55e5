/*
 * Loads the address passed as "baikeHtmlUrl" into a WebView built in code, keeping link navigation
 * inside that WebView.
 */
package com.fenriro.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The product encyclopedia page handed over under "baikeHtmlUrl".
 */
public class TheProductDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView wv = new WebView(this);
		wv.setWebViewClient(new WebViewClient());
		wv.loadUrl(getIntent().getStringExtra("baikeHtmlUrl"));
		setContentView(wv);
	}
}

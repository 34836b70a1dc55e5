/*
 * Shows a web page in an embedded WebView with JavaScript turned on. The address comes from the
 * launching intent, and the back arrow closes the screen.
 */
package com.fenriro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.common.Constant;

/**
 * Opens the address handed over under "browserUri" in a WebView.
 */
public class BrowserActivity extends FinalActivity {

	@ViewInject(click = "ib_top_left_arrow_click", id = R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;
	@ViewInject(id = R.id.wv_browser)
	WebView wv_browser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_browser);
		String url = getIntent().getStringExtra("browserUri");
		// the old screens put it under "browser_url"
		if (url == null) {
			url = getIntent().getStringExtra(Constant.BROWSER_URL);
		}
		wv_browser.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an outside browser.
		wv_browser.setWebViewClient(new WebViewClient());
		wv_browser.loadUrl(url);
	}

	public void ib_top_left_arrow_click(View v) {
		finish();
	}
}

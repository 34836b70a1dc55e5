package com.fenriro.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The trace content handed over under "content" (contentType "text": html or plain text).
 */
public class TheProductTraceActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setPadding(20, 20, 20, 20);
		String content = getIntent().getStringExtra("content");
		tv.setText(Html.fromHtml(content == null ? "" : content));
		ScrollView sv = new ScrollView(this);
		sv.addView(tv);
		setContentView(sv);
	}
}

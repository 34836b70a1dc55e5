/*
 * Displays a fixed agreement screen from its layout and closes when the back arrow is tapped.
 */
package com.fenriro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;

/**
 * The reporting agreement.
 */
public class ReportProtocolActivity extends FinalActivity {

	@ViewInject(click = "ib_top_left_arrow_click", id = R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered with the application singleton before its layout is set, like the other
		// screens.
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_report_protocol);
	}

	public void ib_top_left_arrow_click(View v) {
		finish();
	}
}

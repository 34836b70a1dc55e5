/*
 * Shows the scanned value from the "codeValue" extra, prefixed by a fixed Chinese label, and lets
 * the user open ReportActivity from the report text. The top-left arrow and the top-left text both
 * close the screen. Resume and pause are forwarded to MobclickAgent analytics.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;

public class TheFalseActivity extends FinalActivity{
	
	@ViewInject(id=R.id.tv_false_value)
	TextView tv_false_value;
	
	/**
	 * The click value is the name of the handler method tv_false_report_click below, so the string
	 * and the method name must change together.
	 */
	@ViewInject(id=R.id.tv_false_report,click="tv_false_report_click")
	TextView tv_false_report;
	
	@ViewInject(id=R.id.ib_top_left_arrow,click="ib_top_left_arrow_click")
	ImageButton ib_top_left_arrow;
	@ViewInject(id=R.id.tv_top_left_text,click="tv_top_left_text_click")
	TextView tv_top_left_text;
	
	private String codeValue;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		// The layout is set before the injected tv_false_value is written two lines below.
		setContentView(R.layout.activity_false);
		// If the extra is absent, codeValue is null, and string concatenation shows the label
		// followed by the text "null".
		codeValue=getIntent().getStringExtra("codeValue");
		tv_false_value.setText("原始信息："+codeValue);
	}
	
	public void ib_top_left_arrow_click(View v){
		finish();
	}
	public void tv_top_left_text_click(View v){
		finish();
	}
	
	public void tv_false_report_click(View v){
		Intent intent=new Intent(this, ReportActivity.class);
		startActivity(intent);
	}
}

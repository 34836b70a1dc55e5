/*
 * Shows a scanned code that holds a web address. onCreate takes the description and code value
 * from the ScanHistoryVO in the "ScanHistoryVo" extra, sets the header to a fixed title and shows
 * the description. The open row sends the code value to BrowserActivity, and the report link sends
 * the same value to ReportActivity, both under the "browser_url" key. The left button and Back
 * close the screen with a slide, and Umeng analytics is told of each resume and pause.
 */
package com.fenriro.app.activity.home.capture;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.home.more.ReportActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.ScanHistoryVO;

/**
 * 网址
 */
public class Uri extends FinalActivity {

	// 扫描结果
	private ScanHistoryVO scanHistoryVO;

	// 扫描结果参数
	private String ThreeQrCodeJoinVO_description;

	// 二维码内容 跳转用
	private String ThreeQrCodeJoinVO_codeValue;

	@ViewInject(id = R.id.tv_text)
	TextView tv_text;

	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	@ViewInject(click = "b_right_click", id = R.id.b_right)
	Button b_right;// 右按钮

	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;// 左键

	/**
	 * The click string names rl_open_uri_click, so the method and this value must stay in step.
	 */
	@ViewInject(click = "rl_open_uri_click", id = R.id.rl_open_uri)
	RelativeLayout rl_open_uri;

	/**
	 * Tapping the report text calls uri_report_click.
	 */
	@ViewInject(click = "uri_report_click", id = R.id.uri_report)
	TextView uri_report;// 举报

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);

		scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra(
				"ScanHistoryVo");
		// The extra may be missing. finish() does not stop this method, so the layout is still set
		// and the description shown is null.
		if (scanHistoryVO == null) {
			finish();
		} else {
			ThreeQrCodeJoinVO_description = scanHistoryVO
					.getThreeQrCodeJoinVO_description();
			ThreeQrCodeJoinVO_codeValue = scanHistoryVO
					.getThreeQrCodeJoinVO_codeValue();
		}

		setContentView(R.layout.uri);

		// The header title is fixed here, not taken from the scan record.
		tv_top_title.setText("网址");

		tv_text.setText(ThreeQrCodeJoinVO_description);

	}

	/**
	 * 打开网址
	 * 
	 * @param v
	 */
	public void rl_open_uri_click(View v) {
		// Opens the scanned address in the in-app browser with a roll-up animation instead of the
		// usual side slide.
		Intent i = new Intent(this, BrowserActivity.class);
		i.putExtra("browser_url", ThreeQrCodeJoinVO_codeValue);
		startActivity(i);
		this.overridePendingTransition(R.anim.capture_roll_up, R.anim.capture_roll);
	}

	/**
	 * 举报
	 * 
	 * @param v
	 */
	public void uri_report_click(View v) {
		// The report screen gets the same raw code value, under the same "browser_url" key that
		// the browser screen reads.
		Intent i = new Intent(Uri.this, ReportActivity.class);
		i.putExtra("browser_url", ThreeQrCodeJoinVO_codeValue);
		startActivity(i);
		this.overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	public void ib_left_click(View v) {
		finish();
		this.overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	/**
	 * Back closes with the same slide as the left button, then the key is handed to the
	 * superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * onResume and onPause must stay paired so that the Umeng session for this page opens and
	 * closes.
	 */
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
}

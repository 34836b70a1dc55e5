/*
 * Shows content linked to a scanned code. The title goes in the top bar, the description goes in a
 * text view, and an icon is loaded by FinalBitmap. All of these are copied once from the
 * TheScanResultVO extra in onCreate. Tapping the content area opens BrowserActivity and passes the
 * stored code value as "browserUri". Both top-left controls finish the activity, and lifecycle
 * events go to MobclickAgent.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.db.TheScanResultVO;

public class TheQrcodeShowActivity extends FinalActivity{

	@ViewInject(id=R.id.ib_top_left_arrow,click="ib_top_left_arrow_click")
	ImageButton ib_top_left_arrow;
	@ViewInject(id=R.id.tv_top_left_text,click="tv_top_left_text_click")
	TextView tv_top_left_text;
	
	@ViewInject(id=R.id.iv_qrcode_show)
	ImageView iv_qrcode_show;
	@ViewInject(id=R.id.tv_qrcode_show)
	TextView tv_qrcode_show;
	
	@ViewInject(id=R.id.rl_qrcode_show,click="rl_qrcode_show_click")
	RelativeLayout rl_qrcode_show;
	
	private TheScanResultVO theScanResultVO;
	
	/**
	 * These are filled from the VO in onCreate and keep their defaults when the extra is missing.
	 * Every field here except description starts as an empty string, and description starts as
	 * null.
	 */
	private String ThreeQrCodeJoinVO_type="",
			ThreeQrCodeJoinVO_title="",
			ThreeQrCodeJoinVO_description,
			ThreeQrCodeJoinVO_codeValue="",
			ThreeQrCodeJoinVO_iconUrl="";
	
	private FinalBitmap finalBitmap;
	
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
		// getSerializableExtra returns null when no "theScanResultVO" extra was supplied.
		theScanResultVO=(TheScanResultVO)getIntent().getSerializableExtra("theScanResultVO");
		if(theScanResultVO==null){
			// finish() only requests closing and does not return from onCreate, so the layout and
			// view setup below still run with the default field values.
			finish();
		}else{
			ThreeQrCodeJoinVO_type=theScanResultVO.getThreeQrCodeJoinVO_type();
			ThreeQrCodeJoinVO_title=theScanResultVO.getThreeQrCodeJoinVO_title();
			ThreeQrCodeJoinVO_description=theScanResultVO.getThreeQrCodeJoinVO_description();
			ThreeQrCodeJoinVO_codeValue=theScanResultVO.getThreeQrCodeJoinVO_codeValue();
			ThreeQrCodeJoinVO_iconUrl=theScanResultVO.getThreeQrCodeJoinVO_iconUrl();
		}
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_qrcode_show);
		
		// The check is for null only, so an empty URL string still reaches display.
		if(ThreeQrCodeJoinVO_iconUrl!=null){
			// The FinalBitmap instance is created only when there is a URL to show, so the field
			// stays null otherwise.
			finalBitmap = FinalBitmap.create(TheQrcodeShowActivity.this);
			finalBitmap.display(iv_qrcode_show, ThreeQrCodeJoinVO_iconUrl);
		}
		tv_top_left_text.setText(ThreeQrCodeJoinVO_title);
		tv_qrcode_show.setText(ThreeQrCodeJoinVO_description);
	}
	
	public void ib_top_left_arrow_click(View v){
		finish();
	}
	public void tv_top_left_text_click(View v){
		finish();
	}
	
	/**
	 * The code value read from the VO is handed over unchanged as the URI for the browser screen.
	 */
	public void rl_qrcode_show_click(View v){
		Intent intent=new Intent(this, BrowserActivity.class);
		intent.putExtra("browserUri", ThreeQrCodeJoinVO_codeValue);
		startActivity(intent);
	}
}

/*
 * Shows one help image whose URL comes from the "BarcodeDigitVO_secTipPicUrl" extra. FinalBitmap
 * loads the image into a TouchImageView. Tapping the image, the top-left arrow or the top-left
 * text closes the screen, and resume and pause are reported to MobclickAgent.
 */
package com.fenriro.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.touch.TouchImageView;

public class TheQueryQuestionActivity extends FinalActivity{
	
	@ViewInject(id=R.id.ib_top_left_arrow,click="ib_top_left_arrow_click")
	ImageButton ib_top_left_arrow;
	
	@ViewInject(id=R.id.tv_top_left_text,click="tv_top_left_text_click")
	TextView tv_top_left_text;
	
	@ViewInject(id=R.id.pb_search_question_progressbar)
	ProgressBar pb_search_question_progressbar;
	
	@ViewInject(id=R.id.iv_search_question_image,click="iv_search_question_image_click")
	TouchImageView iv_search_question_image;
	
	private String BarcodeDigitVO_secTipPicUrl;
	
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
		ZhenjiatongApplication.getInstance().addActivity(this);
		
		BarcodeDigitVO_secTipPicUrl=getIntent().getStringExtra("BarcodeDigitVO_secTipPicUrl");
		// Both null and "" count as missing. finish() does not end onCreate, so the layout and the
		// image load below still execute.
		if(BarcodeDigitVO_secTipPicUrl==null || "".equals(BarcodeDigitVO_secTipPicUrl)){
			finish();
		}
		setContentView(R.layout.activity_search_question);
		// The loader is created after setContentView so that the injected iv_search_question_image
		// is the view from this layout.
		finalBitmap = FinalBitmap.create(TheQueryQuestionActivity.this);
		finalBitmap.display(iv_search_question_image, BarcodeDigitVO_secTipPicUrl);
	}
	
	public void ib_top_left_arrow_click(View v){
		finish();
	}
	public void tv_top_left_text_click(View v){
		finish();
	}
	/**
	 * The image acts as a dismiss target, just like the two top-bar controls.
	 */
	public void iv_search_question_image_click(View v){
		finish();
	}
}

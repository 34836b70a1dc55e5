/*
 * Shows the result screen for a code that failed identification. It reads a ScanHistoryVO from the
 * launching intent, prints its code value and colours part of the layout's warning text. A row on
 * the screen opens HistoryActivity. The back key and the top-left button both close the screen
 * with the same slide-out animation, and page visits are reported to MobclickAgent in onResume and
 * onPause.
 */
package com.fenriro.app.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.home.more.HistoryActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.ScanHistoryVO;

public class TheIdentificationResults_false extends FinalActivity {

	 @ViewInject(id = R.id.rl_identification_false_report)
	 RelativeLayout rl_identification_false_report;
	 @ViewInject(id = R.id.iv_identification_false_report_arrow)
	 ImageView iv_identification_false_report_arrow;
	 @ViewInject(id = R.id.ib_text_left,click="ib_the_identification_results_left_click")
	 ImageButton ib_the_identification_results_left;
	 @ViewInject(id = R.id.tv_identification_false_value)
	 TextView tv_identification_false_value;
	 @ViewInject(id = R.id.tv_identification_false_warn)
	 TextView tv_identification_false_warn;
	 
	 /**
	  * Read from the "ScanHistoryVo" intent extra in onCreate; only its code value is used, copied
	  * into code_value for display.
	  */
	 private ScanHistoryVO scanHistoryVO;
	 private String code_value;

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
	  scanHistoryVO=(ScanHistoryVO) getIntent().getSerializableExtra("ScanHistoryVo");
	  // finish() does not return from onCreate, so the layout below is still built, with
	  // code_value left null in this case.
	  if(scanHistoryVO==null){
		  this.finish();
	  }else {
		code_value= scanHistoryVO.getCodeValue();
	}
	  // The injected view fields are first used after this call, so the text and span setup must
	  // stay below it.
	  this.setContentView(R.layout.the_identification_results_false_activity);
	  
	  tv_identification_false_value.setText("二维码编号："+code_value);
	  //把提示文字中第5到第10个字变成红色
	  SpannableStringBuilder textStyle=new SpannableStringBuilder(tv_identification_false_warn.getText().toString());
	  ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.text_color));
	  ForegroundColorSpan fcs_red=new ForegroundColorSpan(Color.RED);// 红色字体
	  textStyle.setSpan(fcs, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  textStyle.setSpan(fcs_red, 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  textStyle.setSpan(fcs, 10, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	  tv_identification_false_warn.setText(textStyle);
	  
	  // 按键监听
	  rl_identification_false_report.setOnTouchListener(new rl_listener());
	 }
	 
	 //按返回键
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	  // Back key closes with the reverse slide animation, then the event is still passed on to
	  // super.
	  switch (keyCode) {
	  case KeyEvent.KEYCODE_BACK:
	   finish();
	   overridePendingTransition(R.anim.activity_left_in,R.anim.activity_right_out);
	   break;
	  }
	  return super.onKeyDown(keyCode, event);
	 }

	 /**
	  * 顶部导航返回键（事件）
	  * 
	  * @param view
	  */
	 public void ib_the_identification_results_left_click(View view) {
	  finish();
	  overridePendingTransition(R.anim.activity_left_in,
	    R.anim.activity_right_out);
	 }
	 
	 /**
	  * Gives the report row press feedback and navigation from raw touch events rather than from
	  * clicks.
	  */
	 private class rl_listener implements View.OnClickListener, View.OnTouchListener{
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				default:
					break;
				}
			}

			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (view.getId()) {
				
				case R.id.rl_identification_false_report://上报问题
					// ACTION_DOWN swaps in the pressed arrow, and ACTION_UP opens HistoryActivity
					// and restores the normal arrow, so the arrow image acts as the row's pressed
					// state.
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						iv_identification_false_report_arrow.setImageResource(R.drawable.right_arrow_pressed);
					}
					if (event.getAction() == MotionEvent.ACTION_UP) {
						startActivity(new Intent(TheIdentificationResults_false.this, HistoryActivity.class));//上报问题
						TheIdentificationResults_false.this.
						overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
						iv_identification_false_report_arrow.setImageResource(R.drawable.set_arrow);
					}
					break;

				default:
					break;
				}
	   // Returning true consumes every touch on the view, moves included, so this listener
	   // receives the whole gesture through to ACTION_UP.
	   return true;
	  }
	 }
}

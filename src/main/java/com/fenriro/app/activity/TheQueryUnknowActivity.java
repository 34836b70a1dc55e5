/*
 * Handles products that cannot be checked directly. It shows an HTML-styled tip, renders
 * server-supplied HTML guidance in a WebView, and takes an SMS query number and a security code.
 * On submit it opens the device SMS composer addressed to that number, with the code as the body.
 * It then posts the same pair, the stored user ids and the recordId extra to a validation endpoint
 * through FinalHttp. The request callbacks hide the title text and show a progress bar while the
 * request runs, then restore both.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.CommonRespVO;

import org.json.JSONException;

public class TheQueryUnknowActivity extends FinalActivity{

	@ViewInject(id=R.id.ib_top_left_arrow,click="ib_top_left_arrow_click")
	ImageButton ib_top_left_arrow;
	@ViewInject(id=R.id.tv_top_left_text,click="tv_top_left_text_click")
	TextView tv_top_left_text;
	
	@ViewInject(id=R.id.wv_search_unknow)
	WebView webView;
	
	@ViewInject(id=R.id.tv_query_tip)
	TextView tv_query_tip;
	
	@ViewInject(id=R.id.et_search_unknow_message)
	EditText et_search_unknow_message;
	@ViewInject(id=R.id.et_search_unknow_security_code)
	EditText et_search_unknow_security_code;
	
	@ViewInject(id=R.id.rl_the_search_unknow,click="rl_the_search_unknow_click")
	RelativeLayout rl_the_search_unknow;
	
	@ViewInject(id=R.id.pb_search_unknow_progressbar)
	ProgressBar pb_search_unknow_progressbar;
	
	/**
	 * This is an HTML string passed in by the caller and loaded unchanged into the WebView.
	 */
	private String BarcodeDigitVO_netSecurityKnowledge;
	
	private FinalDb finalDb;
	/**
	 * It defaults to 0 when the "recordId" extra is absent and is sent as a string by postDigit.
	 */
	private long recordId;
	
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
		setContentView(R.layout.activity_query_unknow);
		
		// postDigit uses this only to read the first stored TheInitInfoVO and UserVO rows.
		finalDb=FinalDb.create(TheQueryUnknowActivity.this);
		
		BarcodeDigitVO_netSecurityKnowledge=getIntent().getStringExtra("BarcodeDigitVO_netSecurityKnowledge");
		recordId=getIntent().getLongExtra("recordId", 0);
		
		
		String source="产品包装上印有<font color='black'><strong>防伪码</strong></font>（一串十多位随机数字）以及<font color='black'><strong>短信查询号码</strong></font>的产品才能直接辨别真假。否则，请参考其他辨别产品真假方法。";
		// Html.fromHtml turns the font and strong tags into spans, so the two key terms render
		// bold in black.
		tv_query_tip.setText(Html.fromHtml(source));
		
		// JavaScript is enabled so that scripts inside the supplied HTML can run when it is loaded
		// below.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setAllowFileAccess(true);
		
		// Returning true consumes the long press, so the WebView's default long-press handling,
		// such as text selection, does not start.
		webView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		
		// Both the base URL and the history URL are empty strings, and the content is declared as
		// UTF-8 text/html.
		webView.loadDataWithBaseURL("", BarcodeDigitVO_netSecurityKnowledge, "text/html", "UTF-8", "");
		
		
	}
	
	public void ib_top_left_arrow_click(View v){
		finish();
	}
	public void tv_top_left_text_click(View v){
		finish();
	}
	
	/**
	 * The number field is checked first and the code field second. Only the first blank field
	 * shakes, and nothing is sent until both are non-empty after trimming.
	 */
	public void rl_the_search_unknow_click(View v){
		if(TextUtils.isEmpty(et_search_unknow_message.getText().toString().trim())){
			Animation shake=AnimationUtils.loadAnimation(this, R.anim.shake);
			et_search_unknow_message.startAnimation(shake);
		}else if(TextUtils.isEmpty(et_search_unknow_security_code.getText().toString().trim())){
			Animation shake=AnimationUtils.loadAnimation(this, R.anim.shake);
			et_search_unknow_security_code.startAnimation(shake);
		}else{
			// ACTION_SENDTO with an "smsto:" URI targets SMS apps with the recipient prefilled,
			// and "sms_body" prefills the message text.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + et_search_unknow_message.getText().toString().trim()));
			intent.putExtra("sms_body", et_search_unknow_security_code.getText().toString().trim());
			intent.putExtra("compose_mode", true);
			// This flag lets the composer be cleared from the task when the task is reset.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(intent);
			// The post is made right after the composer is launched, whether or not the user goes
			// on to send the SMS.
			postDigit(et_search_unknow_message.getText().toString().trim(), et_search_unknow_security_code.getText().toString().trim());
		}
	}
	/**
	 * POST请求
	 * 
	 * @param digitValue
	 *            短信查询号码
	 * @param digitContent
	 *            防伪码
	 */
	private void postDigit(String digitValue,String digitContent) {
		// It builds the form parameters and posts them asynchronously. The UI changes happen only
		// inside the AjaxCallBack methods.
		AjaxParams params=new AjaxParams();
		
		// Each lookup is wrapped on its own. If a table is empty, get(0) throws, the trace is
		// printed, and only that parameter is left out while the request still goes ahead.
		try{
			params.put("userId", ""+finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			params.put("officialUserId", ""+finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// When no extra was supplied this sends "0", the default from onCreate.
		params.put("recordId", String.valueOf(recordId));
		params.put("digitValue", digitValue);
		params.put("digitContent", digitContent);
		
		FinalHttp fh = new FinalHttp();
		// The URL is the host string resource followed by the path string resource.
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_codevalidate_othercodevalidate), params, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}
			
			@Override
			public void onStart() {
				super.onStart();
				// The title text is swapped for the progress bar here, and onFailure and onSuccess
				// both swap them back.
				tv_top_left_text.setVisibility(View.GONE);
				pb_search_unknow_progressbar.setVisibility(View.VISIBLE);
			}
			
			@Override
			public void onFailure(Throwable t, int errorNo,String strMsg) {
				super.onFailure(t, errorNo,strMsg);
				
				tv_top_left_text.setVisibility(View.VISIBLE);
				pb_search_unknow_progressbar.setVisibility(View.GONE);
				
			}
			@Override
			public void onSuccess(String t) {
				tv_top_left_text.setVisibility(View.VISIBLE);
				pb_search_unknow_progressbar.setVisibility(View.GONE);
				
				// A JSONException from the parser is printed and leaves obj null, so the cast
				// below is skipped.
				Object obj=null;
				BaseParser<?> jsonParser=new CommonRespParser();
				try {
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(obj!=null){
					CommonRespVO commonRespVO=(CommonRespVO) obj;
				}
			}
		});
	}
}

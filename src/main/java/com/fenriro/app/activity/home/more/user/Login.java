/*
 * Handles the login screen: it validates the phone number and password fields, posts them to the
 * login URL, and on success saves the login tags and routes onward. Where it goes next depends on
 * the "in_login" extra, which also travels to the register and forget-password screens. When the
 * caller is the scratch-card flow, the scratch-card extras received in onCreate are sent back to
 * ScratchLotto after login, so that screen can be rebuilt. A short timer opens the soft keyboard
 * once the layout is shown.
 */
package com.fenriro.app.activity.home.more.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.activity.home.ScratchLotto;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.UserLoginRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.response.UserLoginRespVO;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class Login extends FinalActivity {

	@ViewInject(click = "b_login_click", id = R.id.b_login)
	Button b_login;

	@ViewInject(click = "b_register_click", id = R.id.b_register)
	Button b_register;
	
	@ViewInject(id = R.id.et_login_telephone_code)
	EditText et_login_telephone_code;
	
	@ViewInject(id = R.id.et_login_password)
	EditText et_login_password;
	
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;
	
	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;
	
	@ViewInject(click = "tv_login_forget_password_click", id = R.id.tv_login_forget_password)
	TextView tv_login_forget_password;
	
	@ViewInject(click = "b_right_click", id = R.id.b_right)
	Button b_right;
	
	//获取上一个activity传递过来的值
	private long recordId;
	/**
	 * These scratch-card extras are only read back when in_login is
	 * "theidentificationresults_true_login"; recordId falls back to -1 when its extra is absent.
	 */
	private String IntegralVO_backGroudPicUrl;
	private String IntegralVO_coveragePicUrl;
	private String IntegralVO_titlePicUrl;
	private String IntegralVO_tips;
	private String IntegralVO_coverageTips;
	/**
	 * Caller tag that selects the post-login destination and is forwarded when the user switches
	 * to register or password recovery.
	 */
	private String in_login;
	
	private String mdn;
	private String userName;
	private String password;

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//刮刮乐页面传递过来的值
		recordId = getIntent().getLongExtra("scratchlotto_record_id", -1);
		IntegralVO_backGroudPicUrl = getIntent().getStringExtra("scratchlotto_backgroud_pic_url");
		IntegralVO_coveragePicUrl = getIntent().getStringExtra("scratchlotto_coverage_pic_url");
		IntegralVO_titlePicUrl = getIntent().getStringExtra("scratchlotto_title_pic_url");
		IntegralVO_tips = getIntent().getStringExtra("scratchlotto_tips");
		IntegralVO_coverageTips = getIntent().getStringExtra("scratchlotto_coverage_tips");
		in_login = getIntent().getStringExtra("in_login");   //接收传递过来的值,用来判断从哪个页面跳转到登录页面来登录的！
				
		setContentView(R.layout.login_activity);
		tv_top_title.setText("登 录");
		b_right.setVisibility(View.GONE);
		
		// The stored phone number is copied into the field only after a registration or login has
		// saved the "register_success" tag.
		mdn = SharedPreferencesUtil.getTelephoneCode(this, "telephone_code", "telephone_code_");
		if ("register_success".equalsIgnoreCase(SharedPreferencesUtil.getRegisterTag(this, "register_tag", "register_tag_"))) {
			et_login_telephone_code.setText(mdn);
		}
		
		//延时弹出软键盘
		final Timer timer = new Timer();
        // The 500 ms delay gives the window time to show before the keyboard is toggled; the task
        // runs once and then cancels its timer, ending the timer thread.
        timer.schedule(new TimerTask()
        {
            public void run()
            {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 500);
	}
	
	/**
	 * Both this and b_register_click open RegisterTelephoneCode and finish this screen; the extra
	 * 11 marks password recovery and 12 marks registration.
	 */
	public void tv_login_forget_password_click(View view){
		Intent forget_password_intent = new Intent(this,RegisterTelephoneCode.class);
		forget_password_intent.putExtra("in_login", in_login);
		forget_password_intent.putExtra("login_forget_password_or_register_intent",11);
		startActivity(forget_password_intent);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
		finish();
	}
	
	public void b_register_click(View view){
		Intent register_intent = new Intent(this,RegisterTelephoneCode.class);
		register_intent.putExtra("in_login", in_login);
		register_intent.putExtra("login_forget_password_or_register_intent",12);
		startActivity(register_intent);
		overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
		finish();
	}

	public void b_login_click(View view) {
		userName = et_login_telephone_code.getText().toString();
		password = et_login_password.getText().toString();
		// Only the first empty field shakes: the password is checked only once the phone number is
		// non-empty, and the request is sent only when both are filled.
		if (TextUtils.isEmpty(userName)) {
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);// 加载动画资源文件
			et_login_telephone_code.startAnimation(shake); // 给组件播放动画效果
		}else if (TextUtils.isEmpty(password)){
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);// 加载动画资源文件
			et_login_password.startAnimation(shake); // 给组件播放动画效果
		}else{
			postLogin();
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        }  
        // Only the back key is consumed; other keys reach the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
	
	public void ib_left_click(View view) {
		finish();
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}
	
	/**
	 * Post登录数据
	 */
	private void postLogin() {
		// The phone number field's text is sent as "userName" and the password as "passwd", both
		// read in b_login_click just before this call.
		AjaxParams params = new AjaxParams();
		FinalHttp finalHttp = new FinalHttp();
		params.put("userName",userName);
		params.put("passwd",password);
		finalHttp.post(getString(R.string.app_host)+getString(R.string.request_url_user_login), params,
				new AjaxCallBack<String>() {

					private BaseParser<?> jsonParser;

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {

						jsonParser = new UserLoginRespParser();
						Object obj = null;
						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (obj != null) {
							UserLoginRespVO userLoginRespVO = (UserLoginRespVO)obj;
							if (userLoginRespVO.getStateVO().getCode() == 0) {
								// Saving both tags on code 0 makes the next open prefill the phone
								// number and records the successful login.
								SharedPreferencesUtil.saveRegisterTag(Login.this,"register_tag", "register_tag_", "register_success");
								SharedPreferencesUtil.saveLoginTag(Login.this, "login_tag", "login_tag_", "login_success");
								
								Toast.makeText(Login.this, userLoginRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
								// equalsIgnoreCase returns false for a null argument, so a missing
								// or unknown in_login matches no branch and leaves this screen
								// open after the toast.
								if ("theidentificationresults_true_login".equalsIgnoreCase(in_login)) {
									Intent login_intent = new Intent(Login.this,ScratchLotto.class);
									login_intent.putExtra("scratchlotto_record_id", recordId);
									login_intent.putExtra("scratchlotto_backgroud_pic_url", IntegralVO_backGroudPicUrl);
									login_intent.putExtra("scratchlotto_coverage_pic_url", IntegralVO_coveragePicUrl);
									login_intent.putExtra("scratchlotto_title_pic_url", IntegralVO_titlePicUrl);
									login_intent.putExtra("scratchlotto_tips", IntegralVO_tips);
									login_intent.putExtra("scratchlotto_coverage_tips", IntegralVO_coverageTips);
									startActivity(login_intent);
									overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
									finish();
								}else if ("fragment5_login".equalsIgnoreCase(in_login)){
									Intent login_intent = new Intent(Login.this,PersonalCenter.class);
									startActivity(login_intent);
									overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
									finish();
								}else if ("comment_login".equalsIgnoreCase(in_login)){
									overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
									finish();
								}
							}else if(userLoginRespVO.getStateVO().getCode() == -1){
								Toast.makeText(Login.this, userLoginRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
							}
						}

					}
				});
	}
	
	
}

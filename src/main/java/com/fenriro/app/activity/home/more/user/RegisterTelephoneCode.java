/*
 * Collects a phone number of exactly 11 characters and forwards it to RegisterIdentifyingCode, in
 * either password-recovery mode or registration mode. The mode comes from the intent extra
 * "login_forget_password_or_register_intent". The mode and the "in_login" extra are passed on
 * unchanged, and the number is sent as "mdn". The back button and the back key both close the
 * screen with the reverse slide animation.
 */
package com.fenriro.app.activity.home.more.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.util.SharedPreferencesUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterTelephoneCode extends FinalActivity {

	/**
	 * Never read here; it is only handed on to the next screen.
	 */
	private String in_login;
	/**
	 * A value of 11 means password recovery and 12 means registration; a missing extra gives 0,
	 * and 0 or any other value keeps the layout's own title.
	 */
	int forget_password_or_register;

	//上一步
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;

	//下一步
	@ViewInject(id = R.id.b_right)
	Button b_right;

	//头部标题栏
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	//填写电话号码提示TextView
	@ViewInject(id = R.id.tv_register_telephone_tip_1)
	TextView tv_register_telephone_tip_1;

	//填写电话号码EditText
	@ViewInject(id = R.id.et_register_telephone_code, click = "et_register_telephone_code_click")
	EditText et_register_telephone_code;

	//下一步
	@ViewInject(id = R.id.b_register_telephone_code_next, click = "b_register_telephone_code_next_click")
	Button b_register_telephone_code_next;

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
		forget_password_or_register = getIntent().getIntExtra(
				"login_forget_password_or_register_intent", 0);
		in_login = getIntent().getStringExtra("in_login");
		setContentView(R.layout.register_telephone_code);

		// The view fields are first touched after setContentView, because that call creates the
		// layout they belong to.
		if (forget_password_or_register == 11) {
			tv_top_title.setText("找回密码");
			tv_register_telephone_tip_1.setVisibility(View.GONE);
			// Only recovery mode hides the tip and prefills the number saved in preferences.
			et_register_telephone_code.setText(SharedPreferencesUtil.getTelephoneCode(RegisterTelephoneCode.this,
					"telephone_code", "telephone_code_"));
		} else if (forget_password_or_register == 12) {
			tv_top_title.setText("用户注册");
		}
		b_right.setVisibility(View.GONE);
		// A one-shot delay of 500 ms toggles the soft keyboard once the layout is up; cancelling
		// inside run ends the timer's thread after that single run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, 500);
	}

	public void ib_left_click(View v) {// 上一步
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	public void b_register_telephone_code_next_click(View v) {// 下一步

		// An empty field only shakes, while a wrong length also shows a toast, so "1380013800" (10
		// characters) is rejected; only the length is checked, not whether the characters are
		// digits.
		if (et_register_telephone_code.getText().toString().isEmpty()) {
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_register_telephone_code.startAnimation(shake);
		} else if (11 != et_register_telephone_code.getText().toString()
				.length()) {
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_register_telephone_code.startAnimation(shake);
			Toast.makeText(RegisterTelephoneCode.this, "您输入电话号码不存在！",
					Toast.LENGTH_LONG).show();
		} else {
			// Finishing after the start means going back from the code screen skips this one.
			Intent intent = new Intent(RegisterTelephoneCode.this,
					RegisterIdentifyingCode.class);
			intent.putExtra("in_login", in_login);
			intent.putExtra("login_forget_password_or_register_intent",
					forget_password_or_register);
			intent.putExtra("mdn", et_register_telephone_code.getText()
					.toString());
			startActivity(intent);
			overridePendingTransition(R.anim.activity_right_in,
					R.anim.activity_left_out);
			finish();
		}
	}

	// 监听Back键按下事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key still goes on to super after the finish, and its result is returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

}

/*
 * Sets a new password in the recovery flow that RegisterIdentifyingCode opens in mode 11. It
 * reuses the user-info endpoint used for registration and sends the stored user id, the user name
 * already held in preferences as nickName, and the typed password. When the server state is 0, it
 * writes the same tags and credentials as RegisterNamePassword. It then routes by in_login to
 * ScratchLotto or PersonalCenter.
 */
package com.fenriro.app.activity.home.more.user;

import android.content.Context;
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
import com.fenriro.app.activity.home.ScratchLotto;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.response.CommonRespVO;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class RegisterSetNewPassword extends FinalActivity {

	// register_set_new_password 页面动态控件
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;// 左上角一级标头的返回按钮
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;// 顶部大标题
	@ViewInject(id = R.id.b_right)
	Button b_right;
	@ViewInject(id = R.id.et_register_set_new_password_password)
	EditText et_register_set_new_password_password;

	@ViewInject(id = R.id.b_register_set_new_password_sure, click = "b_register_set_new_password_sure_click")
	Button b_register_set_new_password_sure;

	String mdn;
	String userName = null;
	String password = null;

	private String in_login;// 来源页面标记，决定设置成功后跳转的页面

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

		// 获取 RegisterIdentifyingCode 页面传入的值
		Intent intent_in = getIntent();

		in_login = intent_in.getStringExtra("in_login");
		// userName comes from preferences, not from input, so the nickName sent below and saved
		// back after success is the name already stored.
		userName = SharedPreferencesUtil.getUserName(
				RegisterSetNewPassword.this, "user_name", "user_name_");

		setContentView(R.layout.register_set_new_password);
		mdn = getIntent().getStringExtra("mdn");
		tv_top_title.setText("找回密码");// 修改标题
		b_right.setVisibility(View.GONE);// 隐藏右上角按钮

		// 获取焦点，显示输入键盘
		final Timer timer = new Timer();
		// After 500 ms, on the Timer's thread, the soft keyboard is toggled once and the timer
		// cancels itself.
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, 500);
	}

	public void ib_left_click(View view) {
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	/**
	 * 设置用户的新密码
	 */
	public void b_register_set_new_password_sure_click(View view) {
		password = et_register_set_new_password_password.getText().toString();

		// toString always gives a string, so the null test is only a guard. An empty password
		// shakes the field and sends nothing, while whitespace passes.
		if (password == null || password.isEmpty()) {
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_register_set_new_password_password.startAnimation(shake);
		} else {
			set_user_info();
		}
	}

	/**
	 * 请求设置person的信息
	 */
	private void set_user_info() {
		AjaxParams params = new AjaxParams();// 请求参数
		// No phone number or verification code is sent; the account is chosen by the stored user
		// id alone.
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(RegisterSetNewPassword.this, "user_id", "user_id_")));
		params.put("nickName", userName);
		params.put("passwd", password);
		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_user_info_set), params,
				new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						BaseParser<?> jsonParser = new CommonRespParser();
						Object obj = null;

						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
							// A parse error shows the failure toast and leaves obj null, so
							// nothing below runs.
							Toast.makeText(RegisterSetNewPassword.this,
									"找回密码失败！", Toast.LENGTH_LONG).show();
						}

						if (obj != null) {
							CommonRespVO commonRespVO = (CommonRespVO) obj;
							// 从底层的状态提取出来
							int code = commonRespVO.getStateVO().getCode();
							// Zero is success; any other state shows the failure toast and keeps
							// the screen open for another try.
							if (code == 0) {
								// On success a toast is shown, then the same register and login
								// tags as after registration are written, followed by the name,
								// the new password and the phone number.
								Toast.makeText(RegisterSetNewPassword.this,
										"设置成功！", Toast.LENGTH_SHORT).show();

								// 保存设置临时文件，注册成功
								SharedPreferencesUtil
										.saveRegisterTag(RegisterSetNewPassword.this,
												"register_tag",
												"register_tag_",
												"register_success");
								// 保存设置临时文件，登录成功
								SharedPreferencesUtil
										.saveLoginTag(RegisterSetNewPassword.this,
												"login_tag", "login_tag_",
												"login_success");
								// 保存设置临时文件，登录名和密码
								SharedPreferencesUtil
										.saveUserName(RegisterSetNewPassword.this,
												"user_name", "user_name_",
												userName);
								// The new password overwrites the saved one, and mdn from the
								// intent is stored under telephone_code.
								SharedPreferencesUtil.saveUserPassword(
										RegisterSetNewPassword.this,
										"user_password", "user_password_",
										password);
								SharedPreferencesUtil
										.saveTelephoneCode(RegisterSetNewPassword.this,
												"telephone_code",
												"telephone_code_", mdn);
								
								// Routing ignores case; with any other in_login, or none, the
								// values are saved but this screen stays open.
								if ("theidentificationresults_true_login"
										.equalsIgnoreCase(in_login)) {
									Intent login_intent = new Intent(
											RegisterSetNewPassword.this,
											ScratchLotto.class);
									startActivity(login_intent);
									overridePendingTransition(
											R.anim.activity_right_in,
											R.anim.activity_left_out);
									finish();

								} else if ("fragment5_login"
										.equalsIgnoreCase(in_login)) {
									Intent intent = new Intent(
											RegisterSetNewPassword.this,
											PersonalCenter.class);
									startActivity(intent);
									overridePendingTransition(
											R.anim.activity_right_in,
											R.anim.activity_left_out);
									finish();
								}
							} else {
								Toast.makeText(RegisterSetNewPassword.this,
										"找回密码失败！", Toast.LENGTH_LONG).show();
							}
						}
					}
				});
	}

	/**
	 * 重写返回键的点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the reverse slide used by the top-left button, and the event still
		// reaches the superclass afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

}

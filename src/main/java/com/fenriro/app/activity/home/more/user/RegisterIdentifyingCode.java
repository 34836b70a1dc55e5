/*
 * Drives the SMS verification step shared by password recovery and new-user registration. On
 * creation it reads the phone number and a mode flag (11 recovery, 12 registration), starts a
 * resend countdown and at once asks the server to send a code. Submitting the typed code posts it
 * with the phone number and stored user id. When the server state is 0, the returned user record
 * is saved to the local FinalDb store and the flow moves to RegisterSetNewPassword or
 * RegisterNamePassword, carrying mdn and in_login forward. The countdown Runnable and its Handler
 * share recLen, and onDestroy removes pending posts.
 */
package com.fenriro.app.activity.home.more.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.UserRegiestRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.UserBaseVO;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.UserRegiestRespVO;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class RegisterIdentifyingCode extends FinalActivity {

	// register_identifying_code 页面控件
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;// 左上角一级标头的返回按钮
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;// 顶部大标题
	@ViewInject(id = R.id.b_right)
	Button b_right;
	@ViewInject(id = R.id.tv_register_identifying_tip_1)
	TextView tv_register_identifying_tip_1;// 验证码将发送到...提示
	@ViewInject(id = R.id.tv_register_identifying_tip_2, click = "tv_register_identifying_tip_2_click")
	TextView tv_register_identifying_tip_2;// 获取验证码
	@ViewInject(id = R.id.et_identifying_code)
	EditText et_identifying_code;// 验证码填写框
	@ViewInject(id = R.id.b_register_identifying_code_next, click = "b_register_identifying_code_next_click")
	Button b_register_identifying_code_next;// 下一步

	private int recLen = 60;// 60秒倒计时
	/**
	 * Created while the activity is constructed on the main thread, so runnable's view updates run
	 * there; onDestroy removes pending posts from this same instance.
	 */
	Handler handler = new Handler();

	private String mdn;// 需要注册登录的电话号码
	// 11:忘记密码 or 12:注册新用户
	private int forget_password_or_register;
	private String code;// 验证码

	private String in_login;// 来源页面标记，传给下一步页面决定完成后的跳转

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
	protected void onDestroy() {
		// Removing the pending post first keeps runnable from touching the views of a destroyed
		// activity, since it reposts itself every second while counting.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取上一页面传入的值
		Intent intent_in = getIntent();
		// Defaults to 0 when the extra is absent; then neither title is set, and a verified code
		// opens no next screen.
		forget_password_or_register = intent_in.getIntExtra(
				"login_forget_password_or_register_intent", 0);

		in_login = intent_in.getStringExtra("in_login");

		setContentView(R.layout.register_identifying_code);
		mdn = getIntent().getStringExtra("mdn");

		// 根据不同的情况进行判断
		tv_register_identifying_tip_1.setText("验证码将发送到：" + mdn);
		if (forget_password_or_register == 11) {
			tv_top_title.setText("找回密码");
		} else if (forget_password_or_register == 12) {
			tv_top_title.setText("用户注册");
		}
		b_right.setVisibility(View.GONE);

		// 获取焦点，显示输入键盘
		final Timer timer = new Timer();
		// The task runs once on the Timer's own background thread after 500 ms; cancelling inside
		// run ends that thread after its single use.
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, 500);

		// 进入就开始计时
		handler.postDelayed(runnable, 0);

		// 页面转过来就发送验证码到电话
		register_send_identifying_code();
	}

	public void ib_left_click(View view) {
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	/**
	 * The resend text is unclickable while runnable is counting, so a click here normally starts a
	 * fresh chain from recLen 60 rather than a second overlapping one.
	 */
	public void tv_register_identifying_tip_2_click(View view) {
		// 重新开始计时
		handler.postDelayed(runnable, 0);

		// 重新发送验证码到电话
		register_send_identifying_code();
	}

	public void b_register_identifying_code_next_click(View view) {
		code = et_identifying_code.getText().toString();
		// An empty entry only shakes the field, and no request is sent.
		if (code.isEmpty()) {
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_identifying_code.startAnimation(shake);
		} else {
			register_input_code();
		}
	}

	/**
	 * 验证码 输入结果
	 */
	private void register_input_code() {
		AjaxParams params = new AjaxParams();// 请求参数
		// The check request sends the stored user id, the typed code and the phone number passed
		// in from the previous screen.
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(RegisterIdentifyingCode.this, "user_id", "user_id_")));
		params.put("code", code);
		params.put("mdn", mdn);
		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_user_regieststep2), params,
				new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						BaseParser<?> jsonParser = new UserRegiestRespParser();
						// obj stays null when parsing throws, and then no message is shown at all.
						Object obj = null;

						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (obj != null) {
							UserRegiestRespVO userRegiestRespVO = (UserRegiestRespVO) obj;
							// 从底层的状态提取出来
							int code = userRegiestRespVO.getStateVO().getCode();
							if (code == 0) {
								FinalDb finalDb = FinalDb
										.create(RegisterIdentifyingCode.this);
								// Stored UserBaseVO rows are deleted with a null condition before
								// the record from this response is saved in their place.
								finalDb.deleteByWhere(UserBaseVO.class, null);
								finalDb.save(userRegiestRespVO.getUserBaseVO());
								// 成功进入下一步
								if (forget_password_or_register == 11) {
									// Mode 11 goes to the new-password screen and mode 12 to the
									// name-and-password screen; both forward in_login and mdn and
									// finish this screen so Back does not return to it.
									Intent intent = new Intent(
											RegisterIdentifyingCode.this,
											RegisterSetNewPassword.class);
									intent.putExtra("in_login", in_login);
									intent.putExtra("mdn", mdn);
									startActivity(intent);
									overridePendingTransition(
											R.anim.activity_right_in,
											R.anim.activity_left_out);
									finish();
								} else if (forget_password_or_register == 12) {
									Intent intent = new Intent(
											RegisterIdentifyingCode.this,
											RegisterNamePassword.class);
									intent.putExtra("in_login", in_login);
									intent.putExtra("mdn", mdn);
									startActivity(intent);
									overridePendingTransition(
											R.anim.activity_right_in,
											R.anim.activity_left_out);
									finish();
								}
							} else {
								// Any nonzero state, such as a wrong code, ends here, and the user
								// stays on the screen to retry.
								Toast.makeText(RegisterIdentifyingCode.this,
										"验证失败！", Toast.LENGTH_LONG).show();
							}
						}
					}
				});
	}

	/**
	 * 请求发送验证码到手机上
	 */
	private void register_send_identifying_code() {
		AjaxParams params = new AjaxParams();// 请求参数
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(RegisterIdentifyingCode.this, "user_id", "user_id_")));
		// Unlike the check request, the send request also carries the stored IMEI.
		params.put("imei",
				SharedPreferencesUtil.getImei(RegisterIdentifyingCode.this, "imei", "imei_"));
		params.put("mdn", mdn);
		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_user_regieststep1), params,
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
						}

						if (obj != null) {
							CommonRespVO commonRespVO = (CommonRespVO) obj;
							// 从底层的状态提取出来
							int code = commonRespVO.getStateVO().getCode();
							// State 0 only means the server accepted the send request; a failed
							// parse shows nothing.
							if (code == 0) {
								Toast.makeText(RegisterIdentifyingCode.this,
										"请稍等！", Toast.LENGTH_LONG).show();
							} else {
								Toast.makeText(RegisterIdentifyingCode.this,
										"验证码重发失败！", Toast.LENGTH_LONG).show();
							}
						}
					}
				});

	}

	// 倒计时用的Runnable
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Trace from recLen 60: the first tick runs at once and shows 59. Each later tick
			// shows one less, a second apart, and the tick showing 1 comes at 58 s. The next tick,
			// at 59 s, resets recLen to 60 and makes the text clickable again as the resend link.
			if (recLen > 1) {
				recLen--;
				tv_register_identifying_tip_2.setClickable(false);
				tv_register_identifying_tip_2.setText(recLen + "");
				handler.postDelayed(this, 1000);
			} else {
				recLen = 60;
				tv_register_identifying_tip_2.setClickable(true);
				tv_register_identifying_tip_2.setText("发送验证码");
			}
		}
	};

	/**
	 * 重写返回键的点击事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the same reverse slide as the top-left button; the event is still
		// passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

}

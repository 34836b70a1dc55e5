/*
 * Lets a user log in or register with an 11-character phone number and a password, then records
 * the result locally. onClick validates the visible form and, if it passes, calls login,
 * send_identifying_code or register. Each of these posts form parameters with FinalHttp and
 * handles the reply in an AjaxCallBack. All three requests read the same two stored rows for
 * userId and officialUserId and drive the same progress bar and top-left text. Registration
 * expects a verification code to have been requested first, but onClick only checks that the code
 * field is non-empty. Success sets the shared-preferences login flag and replaces the stored
 * UserVO rows.
 */
package com.fenriro.app.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.UserLoginRespParser;
import com.fenriro.app.parser.UserRegiestRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.util.TelephoneUtil;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.UserLoginRespVO;
import com.fenriro.app.vo.response.UserRegiestRespVO;

import org.json.JSONException;

/**
 * Holds the login and register forms on one screen as two ScrollViews; only one is made visible at
 * a time. Both flows end with setResult(RESULT_OK) and then finish, so the
 * caller can tell a successful login apart from a back press.
 */
public class CommentLoginActivity extends FinalActivity implements
		View.OnClickListener {

	private ImageButton ib_top_left_arrow;
	/**
	 * Top-left text that also closes the screen; it is hidden while a request is in flight, but
	 * ib_top_left_arrow stays clickable.
	 */
	private TextView tv_top_left_text;
	/**
	 * Shown by every request's onStart and hidden again in its onFailure or onSuccess, alternating
	 * with tv_top_left_text.
	 */
	private ProgressBar pb_comment_login_progressbar;

	/**
	 * Paired with onPause so the analytics library can time the session on this screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPause(this);
	}

	/**
	 * Register form: phone, verification code and password; it becomes visible through
	 * the_login_register.
	 */
	private ScrollView sv_register;
	private EditText et_register_telephone;
	private Button btn_register_get_validate_code; // 获取验证码
	private EditText et_register_validate_code;
	private EditText et_register_user_password;
	private RelativeLayout rl_the_register;
	private TextView the_register_login;

	/**
	 * Login form; it is made visible in onCreate when no login is stored, or through
	 * the_register_login.
	 */
	private ScrollView sv_login;
	private EditText et_login_telephone;
	private EditText et_login_password;
	private RelativeLayout rl_the_login;
	private TextView the_login_register;

	/**
	 * Created in onCreate before any click can reach the requests; each request reads the first
	 * TheInitInfoVO and UserVO rows from it, and a successful login or registration rewrites the
	 * UserVO table.
	 */
	private FinalDb finalDb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 自定义的结束Act的维护类
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_comment_login);
		findView();
		finalDb = FinalDb.create(this);
		// The flag is read from the same preference name and key that saveLogin writes after
		// success. When it is already true this code makes neither form visible, so what shows
		// depends on the layout's initial visibility.
		if (!SharedPreferencesUtil.isLogin(this, "login", "login_")) {
			sv_login.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Binds every view and routes all seven clickable views to onClick; it must run after
	 * setContentView because findViewById searches the inflated layout.
	 */
	private void findView() {
		ib_top_left_arrow = (ImageButton) findViewById(R.id.ib_top_left_arrow);
		tv_top_left_text = (TextView) findViewById(R.id.tv_top_left_text);

		pb_comment_login_progressbar = (ProgressBar) findViewById(R.id.pb_comment_login_progressbar);

		sv_register = (ScrollView) findViewById(R.id.sv_register);
		et_register_telephone = (EditText) findViewById(R.id.et_register_telephone);
		btn_register_get_validate_code = (Button) findViewById(R.id.btn_register_get_validate_code);
		et_register_validate_code = (EditText) findViewById(R.id.et_register_validate_code);
		et_register_user_password = (EditText) findViewById(R.id.et_register_user_password);
		rl_the_register = (RelativeLayout) findViewById(R.id.rl_the_register);
		the_register_login = (TextView) findViewById(R.id.the_register_login);
		// Paint.setFlags replaces the whole flag set, so any other paint flags this TextView had
		// are cleared along with the underline being added.
		the_register_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

		sv_login = (ScrollView) findViewById(R.id.sv_login);
		et_login_telephone = (EditText) findViewById(R.id.et_login_telephone);
		et_login_password = (EditText) findViewById(R.id.et_login_password);
		rl_the_login = (RelativeLayout) findViewById(R.id.rl_the_login);
		the_login_register = (TextView) findViewById(R.id.the_login_register);
		the_login_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

		ib_top_left_arrow.setOnClickListener(this);
		tv_top_left_text.setOnClickListener(this);
		rl_the_login.setOnClickListener(this);
		the_login_register.setOnClickListener(this);
		the_register_login.setOnClickListener(this);
		btn_register_get_validate_code.setOnClickListener(this);
		rl_the_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both top-left controls only finish; setResult is not called on this path, so the caller
		// gets the default canceled result.
		case R.id.ib_top_left_arrow:
			finish();
			break;
		case R.id.tv_top_left_text:
			finish();
			break;
		case R.id.rl_the_login:
			// 登录中
			if (et_login_telephone.getText().toString().trim().length() != 11) {// 判断手机号码完整性
				if (et_login_telephone.getText().toString().trim().length() == 0) {
					Toast.makeText(CommentLoginActivity.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(CommentLoginActivity.this, "没有此号码,请重新输入",
							Toast.LENGTH_SHORT).show();
				}
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.shake); // 加载动画资源文件
				et_login_telephone.startAnimation(shake); // 给组件播放动画效果
				return;
			} else if (TextUtils.isEmpty(et_login_password.getText().toString()
					.trim())) {// 判断密码
				// 提示用户输入密码
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.shake); // 加载动画资源文件
				// An empty password only shakes the field, with no toast, and falls through to
				// break without sending anything.
				et_login_password.startAnimation(shake); // 给组件播放动画效果
			} else {
				// 密码和手机号都输入无误
				login(et_login_telephone.getText().toString().trim(),
						et_login_password.getText().toString().trim());
			}
			break;
		case R.id.the_login_register:
			// Switching forms only hides views, so text typed into either form is kept when the
			// user switches back.
			sv_login.setVisibility(View.GONE);
			sv_register.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_register_get_validate_code:

			// Same phone check as the login form; a valid number sends a code request for that
			// number.
			if (et_register_telephone.getText().toString().trim().length() != 11) {// 判断手机号码完整性
				if (et_register_telephone.getText().toString().trim().length() == 0) {
					Toast.makeText(CommentLoginActivity.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(CommentLoginActivity.this, "没有此号码,请重新输入",
							Toast.LENGTH_SHORT).show();
				}
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.shake); // 加载动画资源文件
				et_register_telephone.startAnimation(shake); // 给组件播放动画效果
				return;
			} else {
				// 发送验证码
				send_identifying_code(et_register_telephone.getText()
						.toString().trim());
			}

			break;
		case R.id.rl_the_register:
			// Checks run in the order phone, code, password, password length, and return at the
			// first failure, so only one field shakes per tap.
			if (et_register_telephone.getText().toString().trim().length() != 11) {// 判断手机号码完整性
				if (et_register_telephone.getText().toString().trim().length() == 0) {
					Toast.makeText(CommentLoginActivity.this, "请输入手机号码",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(CommentLoginActivity.this, "没有此号码,请重新输入",
							Toast.LENGTH_SHORT).show();
				}
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.shake); // 加载动画资源文件
				et_register_telephone.startAnimation(shake); // 给组件播放动画效果
				return;
			} else if (et_register_validate_code.getText().toString().trim()
					.length() == 0) {
				Toast.makeText(CommentLoginActivity.this, "请输入验证码",
						Toast.LENGTH_SHORT).show();
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.shake); // 加载动画资源文件
				et_register_validate_code.startAnimation(shake); // 给组件播放动画效果
				return;
			} else if (et_register_user_password.getText().toString().trim()
					.length() == 0) {
				Toast.makeText(CommentLoginActivity.this, "请输入密码",
						Toast.LENGTH_SHORT).show();
				Animation shake = AnimationUtils.loadAnimation(this,
						R.anim.shake); // 加载动画资源文件
				et_register_user_password.startAnimation(shake); // 给组件播放动画效果
				return;
			} else {
				// Length is measured after trim and must be 6 to 12 inclusive: 'abc12' (5) is
				// rejected with a toast and shake, while 'abc123' (6) passes. Arguments go to
				// register in the order code, phone, password.
				if (et_register_user_password.getText().toString().trim()
						.length() >= 6
						&& et_register_user_password.getText().toString()
								.trim().length() <= 12) {
					register(et_register_validate_code.getText().toString()
							.trim(), et_register_telephone.getText().toString()
							.trim(), et_register_user_password.getText()
							.toString().trim());
				} else {
					Toast.makeText(CommentLoginActivity.this, "密码只能是6到12位数，请重新设置密码", Toast.LENGTH_SHORT).show();
					Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake); // 加载动画资源文件
					et_register_user_password.startAnimation(shake); // 给组件播放动画效果
					return;
				}
			}
			break;
		case R.id.the_register_login:
			sv_register.setVisibility(View.GONE);
			sv_login.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Posts the phone number (mdn) and the device IMEI from TelephoneUtil to the first
	 * registration step, whose reply says whether a verification code was sent.
	 */
	private void send_identifying_code(String mdn) {
		AjaxParams params = new AjaxParams();
		// If the TheInitInfoVO table is empty, get(0) throws; the exception is caught and userId
		// is left out of the request instead of aborting it. The same holds for officialUserId
		// below.
		try {
			params.put("userId", ""
					+ finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", ""
					+ finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("imei", TelephoneUtil.getStartInitReqVO(this).getImei());
		params.put("mdn", mdn);

		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_user_regieststep1), params,
				new AjaxCallBack<String>() {
					@Override
					public void onStart() {
						// Runs before the request is sent: the progress bar takes the place of the
						// top-left text.
						super.onStart();
						pb_comment_login_progressbar
								.setVisibility(View.VISIBLE);
						tv_top_left_text.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						// A network or HTTP failure only restores the title views; no toast is
						// shown on this path.
						super.onFailure(t, errorNo, strMsg);
						pb_comment_login_progressbar.setVisibility(View.GONE);
						tv_top_left_text.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						pb_comment_login_progressbar.setVisibility(View.GONE);
						tv_top_left_text.setVisibility(View.VISIBLE);
						Object obj = null;
						BaseParser<?> jsonParser = new CommonRespParser();
						try {
							// If parsing fails, obj stays null and the failure toast is shown.
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(CommentLoginActivity.this,
									"验证码重发失败！", Toast.LENGTH_LONG).show();
						}
						if (obj != null) {
							CommonRespVO commonRespVO = (CommonRespVO) obj;
							int code = commonRespVO.getStateVO().getCode();
							// Code 0 gives the success toast and any other code the failure toast;
							// no state is stored for this step.
							if (code == 0) {
								// 重发成功
								Toast.makeText(CommentLoginActivity.this,
										"验证码发送成功，请稍等！", Toast.LENGTH_LONG).show();
							} else {
								// 重发失败
								Toast.makeText(CommentLoginActivity.this,
										"验证码重发失败！", Toast.LENGTH_LONG).show();
							}
						}
					}
				});
	}

	/**
	 * Second registration step: sends the entered code, phone and password, plus the two stored
	 * ids when present. The server's state code decides success.
	 */
	private void register(String code, String mdn, String password) {
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId", ""
					+ finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", ""
					+ finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("code", code);
		params.put("mdn", mdn);
		params.put("passwd", password);

		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_user_regieststep2), params,
				new AjaxCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						pb_comment_login_progressbar
								.setVisibility(View.VISIBLE);
						tv_top_left_text.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						pb_comment_login_progressbar.setVisibility(View.GONE);
						tv_top_left_text.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						pb_comment_login_progressbar.setVisibility(View.GONE);
						tv_top_left_text.setVisibility(View.VISIBLE);
						UserRegiestRespVO userRegiestRespVO = null;
						Object obj = null;
						BaseParser<?> jsonParser = new UserRegiestRespParser();
						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(CommentLoginActivity.this,
									"注册失败，请试一下重新注册！",
									Toast.LENGTH_LONG).show();
						}
						if (obj != null) {
							userRegiestRespVO = (UserRegiestRespVO) obj;
							int code = userRegiestRespVO.getStateVO().getCode();
							if (code == 0) {
								// 注册成功
								Toast.makeText(CommentLoginActivity.this,
										"欢迎您成为真假通用户！", Toast.LENGTH_LONG).show();
								// 将用户已经成功登录保存成功
								SharedPreferencesUtil.saveLogin(
										CommentLoginActivity.this, "login",
										"login_", true);
								// Builds the local user from the new account's id and the phone
								// just registered. deleteAll before save leaves this as the only
								// UserVO row, and later requests read it through their get(0)
								// lookups.
								UserVO userVO = new UserVO();
								userVO.setOfficialUserId(userRegiestRespVO.getUserBaseVO().getUserId());
								userVO.setMdn(mdn);
								finalDb.deleteAll(UserVO.class);
								finalDb.save(userVO);
								setResult(RESULT_OK);
								finish();
							} else {
								// 注册失败
								Toast.makeText(CommentLoginActivity.this,
										"注册失败，请试一下重新注册！",
										Toast.LENGTH_LONG).show();
							}
						}
					}
				});
	}

	/**
	 * Logs in with the phone number as userName, sending the two stored ids too when present. On
	 * success the response carries a UserVO that becomes the stored user.
	 */
	private void login(String userName, String password) {
		AjaxParams params = new AjaxParams();
		FinalHttp finalHttp = new FinalHttp();
		try {
			params.put("userId", ""
					+ finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", ""
					+ finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("userName", userName);
		params.put("passwd", password);

		finalHttp.post(getString(R.string.app_host)
				+ getString(R.string.request_url_user_login), params,
				new AjaxCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						pb_comment_login_progressbar
								.setVisibility(View.VISIBLE);
						tv_top_left_text.setVisibility(View.GONE);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						pb_comment_login_progressbar.setVisibility(View.GONE);
						tv_top_left_text.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						pb_comment_login_progressbar.setVisibility(View.GONE);
						tv_top_left_text.setVisibility(View.VISIBLE);
						UserLoginRespVO userLoginRespVO = null;
						Object obj = null;
						BaseParser<?> jsonParser = new UserLoginRespParser();
						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(CommentLoginActivity.this,
									"登录失败，请重试！", Toast.LENGTH_LONG).show();
						}
						if (obj != null) {
							userLoginRespVO = (UserLoginRespVO) obj;
							// Code 0 means the login succeeded, and -1 shows the server's message.
							// Any other code gives no feedback, and the progress bar is already
							// hidden. A parse failure shows a failure toast.
							if (userLoginRespVO.getStateVO().getCode() == 0) {
								// 登陆成功
								// 将用户已经成功登录保存成功
								SharedPreferencesUtil.saveLogin(
										CommentLoginActivity.this, "login",
										"login_", true);
								// Same replace-then-save as registration, but the stored row is
								// the server's UserVO rather than one built here.
								finalDb.deleteAll(UserVO.class);
								finalDb.save(userLoginRespVO.getUserVO());
								setResult(RESULT_OK);
								finish();

							} else if (userLoginRespVO.getStateVO().getCode() == -1) {
								// 登陆失败
								Toast.makeText(
										CommentLoginActivity.this,
										userLoginRespVO.getStateVO().getMsg(),
										Toast.LENGTH_LONG).show();
							}
						}
					}
				});
	}
}

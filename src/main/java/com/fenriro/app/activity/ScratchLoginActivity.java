/*
 * Lets a user log in or register with an 11-character phone number, then opens ScratchActivity.
 * Extras from the launching intent are kept in fields and passed on unchanged once either flow
 * succeeds. onClick checks the input and switches between the login and register scroll views. It
 * then calls send_identifying_code, register or login, and each of these posts form params that
 * partly come from the first TheInitInfoVO and UserVO rows in FinalDb. Their callbacks show the
 * top progress bar in place of the left text while a request runs and parse the JSON reply. On
 * state code 0, register and login save a login flag and replace the stored UserVO before handing
 * off.
 */
package com.fenriro.app.activity;

import android.content.Intent;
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

public class ScratchLoginActivity extends FinalActivity implements
		View.OnClickListener {

	private ImageButton ib_top_left_arrow;// 顶部左上角的返回键
	/**
	 * Despite its comment, this is the text next to the arrow; clicking it also finishes the
	 * activity, and it is hidden while a request is in flight.
	 */
	private TextView tv_top_left_text;// 顶部左上角的返回键

	private ProgressBar pb_scratch_login_progressbar;// 顶部进度条

	private ScrollView sv_register;//注册的scrollView
	private EditText et_register_telephone;// 输入手机号的EditText
	private Button btn_register_get_validate_code;// 获取验证码的Button
	private EditText et_register_validate_code;//输入验证码的EditText
	private EditText et_register_user_password;//输入密码的EditText
	private RelativeLayout rl_the_register;//注册的按钮
	private TextView the_register_login;//已有账号，点击登录

	private ScrollView sv_login;//登录的scrollView
	private EditText et_login_telephone;//输入手机号/用户名的EditText
	private EditText et_login_password;//输入密码的EditText
	private RelativeLayout rl_the_login;//登录的按钮
	private TextView the_login_register;//还没有账号，点击注册

	/**
	 * Local database: userId and officialUserId are read from it for every request, and
	 * register/login rewrite its UserVO table.
	 */
	private FinalDb finalDb;

	/**
	 * These four strings and recordId are only carried through: read from the incoming intent in
	 * onCreate and put back, under the same keys, on the intent to ScratchActivity.
	 */
	private String IntegralVO_integralTips;
	private String IntegralVO_IntegralResBaseVO_backGroudPicUrl;
	private String IntegralVO_IntegralResBaseVO_titlePicUrl;
	private String IntegralVO_IntegralResBaseVO_tips;
	private long recordId;
	
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Defaults to -1 when the launching intent has no recordId extra; that -1 is then
		// forwarded as is.
		recordId = this.getIntent().getLongExtra("recordId", -1);
		IntegralVO_integralTips = this.getIntent().getStringExtra("IntegralVO_integralTips");
		IntegralVO_IntegralResBaseVO_backGroudPicUrl = this.getIntent().getStringExtra("IntegralVO_IntegralResBaseVO_backGroudPicUrl");
		IntegralVO_IntegralResBaseVO_titlePicUrl = this.getIntent().getStringExtra("IntegralVO_IntegralResBaseVO_titlePicUrl");
		IntegralVO_IntegralResBaseVO_tips = this.getIntent().getStringExtra("IntegralVO_IntegralResBaseVO_tips");
		ZhenjiatongApplication.getInstance().addActivity(this);
		
		setContentView(R.layout.activity_scratch_login);

		findView();
		
		finalDb = FinalDb.create(this);
		
		// Reads the flag that register and login store through saveLogin with the same
		// "login"/"login_" keys; only the not-logged-in case forces the login panel visible here.
		boolean isLogin = SharedPreferencesUtil.isLogin(this, "login","login_");
		if(!isLogin){//如果没有登录过
			sv_login.setVisibility(View.VISIBLE);
		}
	}

	private void findView() {
		/* 顶部左上角的返回键 */
		ib_top_left_arrow = (ImageButton) findViewById(R.id.ib_top_left_arrow);
		tv_top_left_text = (TextView) findViewById(R.id.tv_top_left_text);
		/* 顶部进度条 */
		pb_scratch_login_progressbar = (ProgressBar) findViewById(R.id.pb_scratch_login_progressbar);

		sv_register = (ScrollView) findViewById(R.id.sv_register);
		et_register_telephone = (EditText) findViewById(R.id.et_register_telephone);// 输入手机号的EditText
		btn_register_get_validate_code = (Button) findViewById(R.id.btn_register_get_validate_code);// 获取验证码的Button
		et_register_validate_code = (EditText) findViewById(R.id.et_register_validate_code);//输入验证码的EditText
		et_register_user_password = (EditText) findViewById(R.id.et_register_user_password);//输入密码的EditText
		rl_the_register = (RelativeLayout) findViewById(R.id.rl_the_register);//注册的按钮
		the_register_login = (TextView) findViewById(R.id.the_register_login);//已有账号，点击登录
		// setFlags replaces the paint's whole flag set with just the underline flag, rather than
		// adding it to the existing flags.
		the_register_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		sv_login = (ScrollView) findViewById(R.id.sv_login);
		et_login_telephone = (EditText) findViewById(R.id.et_login_telephone);//输入手机号的EditText
		et_login_password = (EditText) findViewById(R.id.et_login_password);//输入密码的EditText
		rl_the_login = (RelativeLayout) findViewById(R.id.rl_the_login);//登录的按钮
		the_login_register = (TextView) findViewById(R.id.the_login_register);//还没有账号，点击注册
		the_login_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		// All seven clickable views share this activity as listener, so onClick tells them apart
		// by view id.
		ib_top_left_arrow.setOnClickListener(this);
		tv_top_left_text.setOnClickListener(this);
		rl_the_login.setOnClickListener(this);
		the_login_register.setOnClickListener(this);
		the_register_login.setOnClickListener(this);
		btn_register_get_validate_code.setOnClickListener(this);
		rl_the_register.setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_top_left_arrow:
			finish();
			break;
		case R.id.tv_top_left_text:
			finish();
			break;
		case R.id.rl_the_login:
			// The length is taken after trim, so " 13800000000 " passes as 11; "1380000000" (10)
			// shows the "没有此号码" toast and shakes the field; an empty field gets its own toast.
			if(et_login_telephone.getText().toString().trim().length()!=11){
				if (et_login_telephone.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, "没有此号码,请重新输入", Toast.LENGTH_SHORT).show();
				}
				Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
				et_login_telephone.startAnimation(shake);
			}else{
				// An empty password only shakes the field, with no toast, and stops before any
				// request.
				if(TextUtils.isEmpty(et_login_password.getText().toString().trim())){
					Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
					et_login_password.startAnimation(shake);
					return;
				}
				login(et_login_telephone.getText().toString().trim(),et_login_password.getText().toString().trim());
			}
			break;
		// Only visibility is swapped; text typed in the hidden panel stays in place.
		case R.id.the_login_register:
			sv_login.setVisibility(View.GONE);
			sv_register.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_register_get_validate_code:
			// Same 11-character check as login; only a passing number triggers the code request,
			// and nothing here stops repeated taps.
			if(et_register_telephone.getText().toString().trim().length()!=11){
				if (et_register_telephone.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, "没有此号码,请重新输入", Toast.LENGTH_SHORT).show();
				}
				Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
				et_register_telephone.startAnimation(shake);
			}else{
				send_identifying_code(et_register_telephone.getText().toString().trim());
			}
			break;
		case R.id.rl_the_register:
			// Checks run in order phone, code, password, and each failure returns at once, so only
			// the first problem is reported.
			if(et_register_telephone.getText().toString().trim().length()!=11){
				if (et_register_telephone.getText().toString().trim().length() == 0) {
					Toast.makeText(this, "请输入手机号码", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(this, "没有此号码,请重新输入", Toast.LENGTH_SHORT).show();
				}
				Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
				et_register_telephone.startAnimation(shake);
				return;
			}
			if(et_register_validate_code.getText().toString().trim().length()==0){
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
				et_register_validate_code.startAnimation(shake);
				return;
			}
			if(et_register_user_password.getText().toString().trim().length()==0){
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
				et_register_user_password.startAnimation(shake);
				return;
			}
			// Length 6 to 12 inclusive after trim: "12345" (5) is rejected, "123456789012" (12) is
			// accepted, 13 characters are rejected again.
			if(et_register_user_password.getText().toString().trim().length()>=6&&et_register_user_password.getText().toString().trim().length()<=12){
				register(et_register_validate_code.getText().toString().trim(),et_register_telephone.getText().toString().trim(),et_register_user_password.getText().toString().trim());
			} else{
				Toast.makeText(this, "密码只能是6到12位数，请重新设置密码", Toast.LENGTH_SHORT).show();
				Animation shake = AnimationUtils.loadAnimation(this,R.anim.shake);
				et_register_user_password.startAnimation(shake);
				return;
			}
			break;
		case R.id.the_register_login:
			sv_register.setVisibility(View.GONE);
			sv_login.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
	/**
	 * 获取验证码
	 * @param mdn	手机号
	 */
	private void send_identifying_code(String mdn) {
		// Request for a verification code to be sent to mdn; the reply only decides which toast
		// appears.
		AjaxParams params = new AjaxParams();
		try {
			// get(0) throws on an empty table; the catch swallows it, so the request is still
			// sent, just without userId. The same holds for officialUserId below.
			params.put("userId",finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId",finalDb.findAll(UserVO.class).get(0).getOfficialUserId()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("imei",TelephoneUtil.getStartInitReqVO(this).getImei());
		params.put("mdn",mdn);
		FinalHttp fh = new FinalHttp();
		// Full URL is the app_host string followed by the step-1 path; register uses the step-2
		// path on the same host.
		fh.post(getString(R.string.app_host) + getString(R.string.request_url_user_regieststep1), params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				// The progress bar takes the left text's place until onFailure or onSuccess
				// restores it; onFailure shows no message.
				pb_scratch_login_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pb_scratch_login_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				pb_scratch_login_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				BaseParser<?> jsonParser = new CommonRespParser();
				Object obj = null;
				try {
					// If parsing throws, obj stays null and no toast appears at all.
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (obj != null) {
					CommonRespVO commonRespVO = (CommonRespVO)obj;
					int code = commonRespVO.getStateVO().getCode();
					// State code 0 means the code was sent; any other code gives the resend-failed
					// toast.
					if(code==0){
						Toast.makeText(ScratchLoginActivity.this, "验证码发送成功，请稍等！", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(ScratchLoginActivity.this, "验证码重发失败！", Toast.LENGTH_LONG).show();
					}
				}

			}
		});
	}
	
	/**
	 * 注册
	 * @param code	验证码
	 * @param mdn	手机号
	 * @param password	密码
	 */
	private void register(String code, String mdn, String password) {
		// Registers mdn with the code the user typed and the password; success logs the user in
		// without a separate login call.
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId",finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId",finalDb.findAll(UserVO.class).get(0).getOfficialUserId()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("code",code);
		params.put("mdn",mdn);
		params.put("passwd",password);
		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host) + getString(R.string.request_url_user_regieststep2), params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				pb_scratch_login_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pb_scratch_login_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				pb_scratch_login_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				BaseParser<?> jsonParser = new UserRegiestRespParser();
				Object obj = null;
				try {
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure shows the failure toast here and leaves obj null, so the
					// block below is skipped.
					Toast.makeText(ScratchLoginActivity.this, "注册失败，请试一下重新注册！", Toast.LENGTH_LONG).show();
				}
				if (obj != null) {
					UserRegiestRespVO userRegiestRespVO = (UserRegiestRespVO)obj;
					int code = userRegiestRespVO.getStateVO().getCode();
					if(code==0){
						Toast.makeText(ScratchLoginActivity.this, "欢迎您成为真假通用户！", Toast.LENGTH_LONG).show();
						// Saved before switching screens, so a later onCreate of this activity
						// sees the user as logged in.
						SharedPreferencesUtil.saveLogin(ScratchLoginActivity.this, "login","login_", true);
						UserVO userVO = new UserVO();
						// The server's new user id from userBaseVO becomes the local
						// officialUserId that later requests send.
						userVO.setOfficialUserId(userRegiestRespVO.getUserBaseVO().getUserId());
						userVO.setMdn(mdn);
						// Clearing the table before saving leaves this record as the one later
						// get(0) lookups read.
						finalDb.deleteAll(UserVO.class);
						finalDb.save(userVO);
						// Hands the forwarded extras to ScratchActivity; finish() then removes
						// this screen from the back stack.
						Intent intent = new Intent(ScratchLoginActivity.this, ScratchActivity.class);
						intent.putExtra("recordId",recordId);
						intent.putExtra("IntegralVO_integralTips",IntegralVO_integralTips);
						intent.putExtra("IntegralVO_IntegralResBaseVO_backGroudPicUrl",IntegralVO_IntegralResBaseVO_backGroudPicUrl);
						intent.putExtra("IntegralVO_IntegralResBaseVO_titlePicUrl",IntegralVO_IntegralResBaseVO_titlePicUrl);
						intent.putExtra("IntegralVO_IntegralResBaseVO_tips",IntegralVO_IntegralResBaseVO_tips);
						startActivity(intent);
						finish();
					}else{
						Toast.makeText(ScratchLoginActivity.this, "注册失败，请试一下重新注册！", Toast.LENGTH_LONG).show();
					}
				}

			}
		});
	}

	/**
	 * 验证登录
	 * @param userName	用户名/手机号
	 * @param password	密码
	 */
	private void login(String userName, String password) {
		// Logs in with the phone/user name and password; the server's user record replaces the
		// local one.
		AjaxParams params = new AjaxParams();
		FinalHttp finalHttp = new FinalHttp();
		try {
			params.put("userId",finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId",finalDb.findAll(UserVO.class).get(0).getOfficialUserId()+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("userName",userName);
		params.put("passwd",password);
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_user_login), params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				pb_scratch_login_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pb_scratch_login_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				pb_scratch_login_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				BaseParser<?> jsonParser = new UserLoginRespParser();
				Object obj = null;
				try {
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure shows the failure toast and leaves obj null, so nothing
					// below runs.
					Toast.makeText(ScratchLoginActivity.this, "登录失败，请重试！", Toast.LENGTH_LONG).show();
				}
				if (obj != null) {
					UserLoginRespVO userLoginRespVO = (UserLoginRespVO)obj;
					if(userLoginRespVO.getStateVO().getCode()==0){
						SharedPreferencesUtil.saveLogin(ScratchLoginActivity.this, "login","login_", true);
						// The table is cleared even when the reply has no user; the table then
						// stays empty and later requests omit officialUserId through the caught
						// exception.
						finalDb.deleteAll(UserVO.class);
						if(userLoginRespVO.getUserVO()!=null){
							// Every field of the server's user, including officialUserId, is
							// copied into a new UserVO, which is then saved.
							UserVO userVO = new UserVO();
							userVO.setEmail(userLoginRespVO.getUserVO().getEmail());
							userVO.setImei(userLoginRespVO.getUserVO().getImei());
							userVO.setMdn(userLoginRespVO.getUserVO().getMdn());
							userVO.setNickName(userLoginRespVO.getUserVO().getNickName());
							userVO.setPasswd(userLoginRespVO.getUserVO().getPasswd());
							userVO.setRefreshCache(userLoginRespVO.getUserVO().isRefreshCache());
							userVO.setPlatform(userLoginRespVO.getUserVO().getPlatform());
							userVO.setSex(userLoginRespVO.getUserVO().getSex());
							userVO.setVersion(userLoginRespVO.getUserVO().getVersion());
							userVO.setUserId(userLoginRespVO.getUserVO().getUserId());
							userVO.setOfficialUserId(userLoginRespVO.getUserVO().getOfficialUserId());
							finalDb.save(userVO);
						}
						Intent intent = new Intent(ScratchLoginActivity.this, ScratchActivity.class);
						intent.putExtra("recordId",recordId);
						intent.putExtra("IntegralVO_integralTips",IntegralVO_integralTips);
						intent.putExtra("IntegralVO_IntegralResBaseVO_backGroudPicUrl",IntegralVO_IntegralResBaseVO_backGroudPicUrl);
						intent.putExtra("IntegralVO_IntegralResBaseVO_titlePicUrl",IntegralVO_IntegralResBaseVO_titlePicUrl);
						intent.putExtra("IntegralVO_IntegralResBaseVO_tips",IntegralVO_IntegralResBaseVO_tips);
						startActivity(intent);
						finish();
					}else if(userLoginRespVO.getStateVO().getCode()==-1){
						Toast.makeText(ScratchLoginActivity.this, userLoginRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
					}
				}

			}
		});
	}
}

/*
 * Drives the user-center tab, which has three panels in one layout: login, registration and the
 * personal page. The login flag in SharedPreferences picks the panel shown on create. Login and
 * registration POST to the server through FinalHttp, parse the JSON reply, store the user row in
 * FinalDb and then call personal_center. personal_center fills the personal page and mirrors the
 * name and avatar URL into static fields on ZhenjiatongApplication. onResume and other screens
 * read those fields back. Request progress goes to the activity's MainHandler as messages whose
 * "what" is a view id.
 */
package com.fenriro.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.ChangePersonalInfoActivity;
import com.fenriro.app.activity.ContactsActivity;
import com.fenriro.app.activity.ExchangeFactoryActivity;
import com.fenriro.app.activity.FactoryIntegralActivity;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.activity.MessageMasterActivity;
import com.fenriro.app.activity.ReceiverAddressActivity;
import com.fenriro.app.activity.SelectPicActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.UploadPicParser;
import com.fenriro.app.parser.UserCenterRespParser;
import com.fenriro.app.parser.UserLoginRespParser;
import com.fenriro.app.parser.UserRegiestRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.util.TelephoneUtil;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.RecieverAddressVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.UploadPicRespVO;
import com.fenriro.app.vo.response.UserCenterRespVO;
import com.fenriro.app.vo.response.UserLoginRespVO;
import com.fenriro.app.vo.response.UserRegiestRespVO;

import org.json.JSONException;

public class UserCenterFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Set only by the one-argument constructor. It stays null when the no-argument constructor is
	 * used, so every send below is guarded by a null check.
	 */
	private MainActivity.MainHandler mainHandler;
	
	private ScrollView sv_register;
	private EditText et_register_telephone,et_register_validate_code,et_register_user_password;
	private Button btn_register_get_validate_code;
	private RelativeLayout rl_the_register;
	private TextView the_register_login;
	
	private ScrollView sv_login;
	private EditText et_login_telephone,et_login_password;
	private RelativeLayout rl_the_login;
	private TextView the_login_register;
	
	/**
	 * Seconds left on the validation-code button. The countdown runnable changes it and resets it
	 * to 60 when the countdown ends.
	 */
	private int recLen=60;
	private InputMethodManager inputMethodManager;
	
	private ScrollView sv_personal_page;
	private RelativeLayout rl_personal_page_user_info,rl_personal_page_prize,rl_personal_page_activity,rl_personal_page_address,
							rl_personal_page_invite,rl_personal_page_message,rl_personal_page_quit;
	private ImageView iv_personal_page_head_image;
	private TextView tv_personal_page_user_name,tv_personal_page_coin_count,tv_personal_page_address;
	private TextView tv_user_center_prize,tv_user_center_integral,tv_user_center_message;
	
	/**
	 * Filled by personal_center from the server reply. The user-info click copies userName and
	 * userPicUrl into the application statics.
	 */
	private String userName,phone,userPicUrl;
	
	private FinalDb finalDb;
	private FinalBitmap finalBitmap;
	
	/**
	 * Public and static, so the last picked photo path outlives this instance. It is written only
	 * in onActivityResult.
	 */
	public static String picPath = null;
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserCenterFragment");
		// Assumes onCreateView has already run, because sv_personal_page is null before findView.
		// The refresh runs only while the personal page is showing, picking up a name or avatar
		// changed on another screen.
		if(sv_personal_page.getVisibility()==View.VISIBLE){
			if(ZhenjiatongApplication.userCenterUrlChange!=null&& 
					!"".endsWith(ZhenjiatongApplication.userCenterUrlChange)&&
					!"NULL".equalsIgnoreCase(ZhenjiatongApplication.userCenterUrlChange)){
				finalBitmap.display(iv_personal_page_head_image, 
						ZhenjiatongApplication.userCenterUrlChange);
			}
			if(ZhenjiatongApplication.userCenterNameChange != null&&
					!"".endsWith(ZhenjiatongApplication.userCenterNameChange)&&
					!"NULL".equals(ZhenjiatongApplication.userCenterNameChange)){
				tv_personal_page_user_name.setText(ZhenjiatongApplication.userCenterNameChange);
			}else{
				tv_personal_page_user_name.setText("游客");
			}
			
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UserCenterFragment");
	}

	/**
	 * Used when the system re-creates the fragment. mainHandler then stays null and no progress
	 * messages are sent.
	 */
	public UserCenterFragment(){
		
	}
	
	public UserCenterFragment(MainActivity.MainHandler handler){
		mainHandler = handler;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// FinalDb, FinalBitmap and the input manager are created before findView and before the
		// branch below, because personal_center and the click handlers depend on them.
		finalDb = FinalDb.create(getActivity());
		finalBitmap = FinalBitmap.create(getActivity());
		inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		View rootView = inflater.inflate(R.layout.fragment_user_center, container, false);
		findView(rootView);
		// Only the chosen panel is made visible here. The registration panel is reached only
		// through the login panel's register link.
		if(!SharedPreferencesUtil.isLogin(getActivity(), "login", "login_")){
			sv_login.setVisibility(View.VISIBLE);
		}else{
			sv_personal_page.setVisibility(View.VISIBLE);
			personal_center();
		}
		String recieverAddress = "";
		try {
			// Shows the receive address of the first stored RecieverAddressVO row. If the table is
			// empty, get(0) throws, the exception is caught, and the text stays empty.
			recieverAddress = finalDb.findAll(RecieverAddressVO.class).get(0).getReceiveAddr();
		} catch (Exception e) {
			e.printStackTrace();
		}
		tv_personal_page_address.setText(recieverAddress);
		return rootView;
	}

	private void findView(View rootView){
		sv_register = (ScrollView)rootView.findViewById(R.id.sv_register);
		et_register_telephone = (EditText)rootView.findViewById(R.id.et_register_telephone);
		btn_register_get_validate_code = (Button)rootView.findViewById(R.id.btn_register_get_validate_code);
		et_register_validate_code = (EditText)rootView.findViewById(R.id.et_register_validate_code);
		et_register_user_password = (EditText)rootView.findViewById(R.id.et_register_user_password);
		rl_the_register = (RelativeLayout)rootView.findViewById(R.id.rl_the_register);
		the_register_login = (TextView)rootView.findViewById(R.id.the_register_login);
		// Underlines the two links that switch between the login and registration panels.
		the_register_login.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		sv_login = (ScrollView)rootView.findViewById(R.id.sv_login);
		et_login_telephone = (EditText)rootView.findViewById(R.id.et_login_telephone);
		et_login_password = (EditText)rootView.findViewById(R.id.et_login_password);
		rl_the_login = (RelativeLayout)rootView.findViewById(R.id.rl_the_login);
		the_login_register = (TextView)rootView.findViewById(R.id.the_login_register);
		the_login_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		sv_personal_page = (ScrollView)rootView.findViewById(R.id.sv_personal_page);
		rl_personal_page_user_info = (RelativeLayout)rootView.findViewById(R.id.rl_personal_page_user_info);
		iv_personal_page_head_image = (ImageView)rootView.findViewById(R.id.iv_personal_page_head_image);
		tv_personal_page_user_name = (TextView)rootView.findViewById(R.id.tv_personal_page_user_name);
		tv_personal_page_coin_count = (TextView)rootView.findViewById(R.id.tv_personal_page_coin_count);
		rl_personal_page_prize = (RelativeLayout)rootView.findViewById(R.id.rl_personal_page_prize);
		rl_personal_page_activity = (RelativeLayout)rootView.findViewById(R.id.rl_personal_page_activity);
		rl_personal_page_address = (RelativeLayout)rootView.findViewById(R.id.rl_personal_page_address);
		rl_personal_page_invite = (RelativeLayout)rootView.findViewById(R.id.rl_personal_page_invite);
		rl_personal_page_message = (RelativeLayout)rootView.findViewById(R.id.rl_personal_page_message);
		rl_personal_page_quit = (RelativeLayout)rootView.findViewById(R.id.rl_personal_page_quit);
		tv_user_center_prize = (TextView)rootView.findViewById(R.id.tv_user_center_prize);
		tv_user_center_integral = (TextView)rootView.findViewById(R.id.tv_user_center_integral);
		tv_user_center_message = (TextView)rootView.findViewById(R.id.tv_user_center_message);
		tv_personal_page_address = (TextView)rootView.findViewById(R.id.tv_personal_page_address);
		
		// Every clickable view uses this fragment as its listener, so onClick dispatches on the
		// view id.
		rl_the_login.setOnClickListener(this);
		the_login_register.setOnClickListener(this);
		the_register_login.setOnClickListener(this);
		btn_register_get_validate_code.setOnClickListener(this);
		rl_the_register.setOnClickListener(this);
		rl_personal_page_user_info.setOnClickListener(this);
		rl_personal_page_prize.setOnClickListener(this);
		rl_personal_page_activity.setOnClickListener(this);
		rl_personal_page_address.setOnClickListener(this);
		rl_personal_page_invite.setOnClickListener(this);
		rl_personal_page_message.setOnClickListener(this);
		rl_personal_page_quit.setOnClickListener(this);
		iv_personal_page_head_image.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.rl_the_login:
				// A phone number is accepted only when it is exactly 11 characters after trimming.
				// For example, "1380000" has length 7, so it gets the invalid-number toast and the
				// field shakes.
				if(et_login_telephone.getText().toString().trim().length()==11){
						// An empty password only shakes the password field, with no toast. The
						// login request is sent only when both checks pass.
						if(TextUtils.isEmpty(et_login_password.getText().toString().trim())){
							Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
							et_login_password.startAnimation(shake);
						}else{
							login(et_login_telephone.getText().toString().trim(),
									et_login_password.getText().toString().trim());
						}
				}else{
					if(et_login_telephone.getText().toString().trim().length()==0){
						Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getActivity(), "没有此号码,请重新输入", Toast.LENGTH_SHORT).show();
					}
					Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
					et_login_telephone.startAnimation(shake);
				}
				break;
			case R.id.the_login_register:
				sv_login.setVisibility(View.GONE);
				sv_register.setVisibility(View.VISIBLE);
				break;
			case R.id.the_register_login:
				sv_register.setVisibility(View.GONE);
				sv_login.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_register_get_validate_code:
				if(et_register_telephone.getText().toString().trim().length()==11){
					// Posting with delay 0 starts the countdown at once. The runnable then makes
					// the button unclickable, so another tap cannot start a second countdown or a
					// second code request.
					handler.postDelayed(runnable, 0);
					send_identifying_code(et_register_telephone.getText().toString().trim());
				}else{
					if(et_register_telephone.getText().toString().trim().length()==0){
						Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getActivity(), "没有此号码,请重新输入", Toast.LENGTH_SHORT).show();
					}
					Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
					et_register_telephone.startAnimation(shake);
				}
				
				break;
			case R.id.rl_the_register:
				// The checks run in order: phone length, code present, password present, then
				// password length. Only the first failure is reported.
				if(et_register_telephone.getText().toString().trim().length()!=11){
					if(et_register_telephone.getText().toString().trim().length()==0){
						Toast.makeText(getActivity(), "请输入手机号码", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(getActivity(), "没有此号码,请重新输入", Toast.LENGTH_SHORT).show();
					}
					Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
					et_register_telephone.startAnimation(shake);
				}else if(et_register_validate_code.getText().toString().trim().length()==0){
					Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
					Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
					et_register_validate_code.startAnimation(shake);
				}else if(et_register_user_password.getText().toString().trim().length()==0){
					Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
					Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
					et_register_user_password.startAnimation(shake);
				}else{
					// Trimmed password length must be 6 to 12 inclusive. For example, "abc12" has
					// length 5 and is rejected with a toast and a shake.
					if(et_register_user_password.getText().toString().trim().length()>=6&&et_register_user_password.getText().toString().trim().length()<=12){
						register(et_register_validate_code.getText().toString().trim(),
								et_register_telephone.getText().toString().trim(),
								et_register_user_password.getText().toString().trim());
					}else{
						Toast.makeText(getActivity(), "密码只能是6到12位数，请重新设置密码", Toast.LENGTH_SHORT).show();
						Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
						et_register_user_password.startAnimation(shake);
					}
				}
				break;
				
				
			//个人页面
			case R.id.rl_personal_page_user_info:
				Intent change_personal_info = new Intent(getActivity(),ChangePersonalInfoActivity.class);
				// Copies the current name and avatar URL into the application statics before the
				// edit screen opens. onResume later shows whatever those fields hold on return.
				ZhenjiatongApplication.userCenterNameChange= userName;
				ZhenjiatongApplication.userCenterUrlChange = userPicUrl;
				startActivity(change_personal_info);
				break;
			case R.id.iv_personal_page_head_image:
				Intent head_image = new Intent(getActivity(),SelectPicActivity.class);
				// Request code 100 is the one onActivityResult handles for the picked head image.
				startActivityForResult(head_image, 100);
				break;
			case R.id.rl_personal_page_activity:
				// Opening a section hides its count badge. The badge comes back only if a later
				// personal_center reply sets it visible again.
				if(tv_user_center_integral.getVisibility()==View.VISIBLE){
					tv_user_center_integral.setVisibility(View.GONE);
				}
				Intent activity = new Intent(getActivity(),FactoryIntegralActivity.class);
				startActivity(activity);
				break;
			case R.id.rl_personal_page_prize:
				if(tv_user_center_prize.getVisibility()==View.VISIBLE){
					tv_user_center_prize.setVisibility(View.GONE);
				}
				Intent prize = new Intent(getActivity(),ExchangeFactoryActivity.class);
				// Tells ExchangeFactoryActivity, through this extra, that it was opened from the
				// personal page.
				prize.putExtra("in_my_prize", "personal_in_my_prize");
				startActivity(prize);
				break;
			case R.id.rl_personal_page_address:
				Intent receiver_address = new Intent(getActivity(),ReceiverAddressActivity.class);
				startActivity(receiver_address);
				break;
			case R.id.rl_personal_page_invite:
				Intent invite = new Intent(getActivity(),ContactsActivity.class);
				startActivity(invite);
				break;
			case R.id.rl_personal_page_message:
				if(tv_user_center_message.getVisibility()==View.VISIBLE){
					tv_user_center_message.setVisibility(View.GONE);
				}
				Intent message = new Intent(getActivity(),MessageMasterActivity.class);
				startActivity(message);
				break;
			case R.id.rl_personal_page_quit:
				// Logging out only swaps the panels, clears the password and stores false in the
				// login flag. The stored UserVO rows are kept, so the next request still sends
				// their officialUserId.
				sv_personal_page.setVisibility(View.GONE);
				sv_login.setVisibility(View.VISIBLE);
				et_login_password.setText("");
				SharedPreferencesUtil.saveLogin(getActivity(), "login", "login_", false);
				break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Cancelled or failed picks (any result other than RESULT_OK) leave the current avatar
			// untouched.
			if(resultCode == Activity.RESULT_OK){
				switch (requestCode) {
				case 100:
					// Clears the avatar before the upload, so the image view stays empty until the
					// callback displays the new URL.
					iv_personal_page_head_image.setImageBitmap(null);
					picPath = data.getStringExtra("photo_path");
					UploadPicParser uploadPicParser = new UploadPicParser();
					// Decodes the photo through a sampled decode sized for 100 by 100 pixels,
					// keeping the bitmap small before upload.
					Bitmap bm1 = ImageUtil.decodeSampledBitmapFromFile(picPath,100,100);
					String URL;
					try {
						// The upload URL is the host plus "/android/upload/", then the userId of
						// the first TheInitInfoVO row, then the officialUserId of the first UserVO
						// row, then "/uploaduserpic.json". If either table is empty, the lookup
						// throws and the break skips the upload.
						URL = getString(R.string.app_host)+
						"/android/upload/"+
						finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+
						"/"+
						finalDb.findAll(UserVO.class).get(0).getOfficialUserId()+"/uploaduserpic.json";
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
					ImageUtil.uploadImage(bm1,URL, uploadPicParser,new ImageUtil.UploadImageCallback() {
						@Override
						public void uploadImageCallback(Object object) {
							// The parser passed in decides the object type, so the callback casts
							// to UploadPicRespVO. The static URL and the avatar change only when
							// the reply carries a non-empty picture URL.
							UploadPicRespVO uploadPicRespVO = (UploadPicRespVO)object;
							if(uploadPicRespVO.getPictureVO()!=null&&
								!"".endsWith(uploadPicRespVO.getPictureVO().getPictureUrl())){
								ZhenjiatongApplication.userCenterUrlChange = uploadPicRespVO.getPictureVO().getPictureUrl();
								finalBitmap.display(iv_personal_page_head_image, ZhenjiatongApplication.userCenterUrlChange);
							}
						}
					});
					break;
				}
			}
	}
	/**
	 * The no-argument Handler binds to the Looper of the thread that creates the fragment. The
	 * countdown runnable therefore runs on that thread when it touches the button.
	 */
	Handler handler = new Handler();
	//验证码倒计时
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Counts down from 60, one tick per second. The button shows 59, 58 and so on down to
			// 1. The run after "1" finds recLen equal to 1, resets it to 60 and makes the button
			// clickable again.
			if(recLen>1){
				recLen--;
				btn_register_get_validate_code.setClickable(false);
				btn_register_get_validate_code.setText(recLen+"");
				handler.postDelayed(this,1000);
			}else{
				recLen=60;
				btn_register_get_validate_code.setClickable(true);
				btn_register_get_validate_code.setText("验 证");
			}
		}
	};
	
	private void send_identifying_code(String mdn){
		AjaxParams params = new AjaxParams();
		try{
			// Each database lookup has its own try block, so a missing row only leaves that
			// parameter out and the request is still sent.
			params.put("userId", finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+"");
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			params.put("officialUserId", finalDb.findAll(UserVO.class).get(0).getOfficialUserId()+"");
		}catch(Exception e){
			e.printStackTrace();
		}
		// Besides the phone number, the step-one request carries the device IMEI taken from
		// TelephoneUtil.
		params.put("imei", TelephoneUtil.getStartInitReqVO(getActivity()).getImei());
		params.put("mdn",mdn);
		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)+
				getString(R.string.request_url_user_regieststep1), 
				params, new AjaxCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						// The pb_main_progressbar message is sent when the request starts, and a
						// current_page_name message when it finishes or fails. What MainHandler
						// does with them is up to the activity.
						Message message = Message.obtain(mainHandler, R.id.pb_main_progressbar);
						if(mainHandler!=null) mainHandler.sendMessage(message);
					}
			@Override
			public void onLoading(long count, long current) {
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Message message = Message.obtain(mainHandler, R.id.current_page_name);
				if(mainHandler!=null) mainHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(String t) {
				Message message = Message.obtain(mainHandler, R.id.current_page_name);
				if(mainHandler!=null) mainHandler.sendMessage(message);
				Object obj = null;
				BaseParser<?> jsonParser = new CommonRespParser();
				try {
					// If parsing throws, obj stays null and no toast is shown. A reply with state
					// code 0 counts as the code being sent.
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(obj!=null){
					CommonRespVO commonRespVO = (CommonRespVO)obj;
					int code = commonRespVO.getStateVO().getCode();
					if(code == 0){
						Toast.makeText(getActivity(), "验证码发送成功，请稍等！", Toast.LENGTH_LONG).show();
					}else{
						Toast.makeText(getActivity(), "验证码重发失败！", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}
	private void register(String code,final String mdn,final String password){
		AjaxParams params = new AjaxParams();
		// Same parameter pattern as send_identifying_code. It adds the code, phone number and
		// password for the second registration step.
		try{
			params.put("userId", finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+"");
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			params.put("officialUserId", finalDb.findAll(UserVO.class).get(0).getOfficialUserId()+"");
		}catch(Exception e){
			e.printStackTrace();
		}
		params.put("code",code);
		params.put("mdn", mdn);
		params.put("passwd", password);
		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)+
				getString(R.string.request_url_user_regieststep2), 
				params, new AjaxCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						Message message = Message.obtain(mainHandler, R.id.pb_main_progressbar);
						if(mainHandler!=null) mainHandler.sendMessage(message);
					}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Message message = Message.obtain(mainHandler, R.id.current_page_name);
				if(mainHandler!=null) mainHandler.sendMessage(message);
			}
			@Override
			public void onLoading(long count, long current) {
			}
			@Override
			public void onSuccess(String t) {
				Message message = Message.obtain(mainHandler, R.id.current_page_name);
				if(mainHandler!=null) mainHandler.sendMessage(message);
				Object obj = null;
				BaseParser<?> jsonParser = new UserRegiestRespParser();
				try {
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(obj!=null){
					UserRegiestRespVO userRegiestRespVO = (UserRegiestRespVO)obj;
					int code = userRegiestRespVO.getStateVO().getCode();
					if(code == 0){//成功
						// On success, the fragment sets the login flag and replaces all stored
						// UserVO rows with one holding the new official id and phone number.
						// personal_center is called only after the save, because it reads
						// officialUserId from that row.
						hideSoftInput();
						Toast.makeText(getActivity(), "欢迎您成为真假通用户！", Toast.LENGTH_LONG).show();
						sv_register.setVisibility(View.GONE);
						sv_personal_page.setVisibility(View.VISIBLE);
						SharedPreferencesUtil.saveLogin(getActivity(), "login", "login_", true);
						UserVO userVO = new UserVO();
						// The official user id comes from getUserId of the reply's UserBaseVO.
						userVO.setOfficialUserId(userRegiestRespVO.getUserBaseVO().getUserId());
						userVO.setMdn(mdn);
						finalDb.deleteAll(UserVO.class);
						finalDb.save(userVO);
						personal_center();
					}else{
						Toast.makeText(getActivity(), "注册失败，请试一下重新注册！", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}
	private void login(String userName,String password){
		AjaxParams params = new AjaxParams();
		FinalHttp finalHttp = new FinalHttp();
		try{
			params.put("userId", finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+"");
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			params.put("officialUserId", finalDb.findAll(UserVO.class).get(0).getOfficialUserId()+"");
		}catch(Exception e){
			e.printStackTrace();
		}
		params.put("userName", userName);
		params.put("passwd", password);
		// Sends the entered phone number as "userName" with the password, plus the stored ids when
		// their rows exist.
		finalHttp.post(getString(R.string.app_host)+getString(R.string.request_url_user_login), 
				params,new AjaxCallBack<String>() {
					@Override
					public void onStart() {
						super.onStart();
						Message message = Message.obtain(mainHandler, R.id.pb_main_progressbar);
						if(mainHandler!=null) mainHandler.sendMessage(message);
					}
			@Override
			public void onLoading(long count, long current) {
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				Message message = Message.obtain(mainHandler, R.id.current_page_name);
				if(mainHandler!=null) mainHandler.sendMessage(message);
			}
			@Override
			public void onSuccess(String t) {
				Message message = Message.obtain(mainHandler, R.id.current_page_name);
				if(mainHandler!=null) mainHandler.sendMessage(message);
				Object obj = null;
				BaseParser<?> jsonParser = new UserLoginRespParser();
				try {
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(obj!=null){
					UserLoginRespVO userLoginRespVO = (UserLoginRespVO)obj;
					if(userLoginRespVO.getStateVO().getCode() == 0){//成功
						hideSoftInput();
						SharedPreferencesUtil.saveLogin(getActivity(), "login", "login_", true);
						sv_login.setVisibility(View.GONE);
						sv_personal_page.setVisibility(View.VISIBLE);
						// Clears the table before the user check. If the reply has no user object,
						// the UserVO table stays empty and personal_center sends no
						// officialUserId.
						finalDb.deleteAll(UserVO.class);
						if(userLoginRespVO.getUserVO()!=null){
							UserVO userVO = new UserVO();
							// Copies each field of the server's user object into a new UserVO row,
							// so later requests read the ids from the database.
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
						personal_center();
					}else if(userLoginRespVO.getStateVO().getCode() == -1){
						
					}
					// Runs for every reply that parses, success or not, so the server's own
					// message text is always shown.
					Toast.makeText(getActivity(), userLoginRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
				}
			}
		});
		
	}
	/**
	 * No onStart override here, so this request sends no progress messages to MainHandler. It only
	 * fills the personal page.
	 */
	private void personal_center(){
		AjaxParams params = new AjaxParams();
		try{
			params.put("userId", finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+"");
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			params.put("officialUserId", finalDb.findAll(UserVO.class).get(0).getOfficialUserId()+"");
		}catch(Exception e){
			e.printStackTrace();
		}
		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)+getString(R.string.request_url_user_usercenter),
				params, new AjaxCallBack<String>() {
			@Override
			public void onLoading(long count, long current) {
			}
			@Override
			public void onSuccess(String t) {
				Object obj = null;
				BaseParser<?> jsonParser = new UserCenterRespParser();
				try {
					obj = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(obj!=null){
					UserCenterRespVO userCenterRespVO = (UserCenterRespVO)obj;
					if(userCenterRespVO!=null&&userCenterRespVO.getUserBaseVO()!=null){//基本信息
						userName = userCenterRespVO.getUserBaseVO().getUserName();
						phone = userCenterRespVO.getUserBaseVO().getUserPhone();
						userPicUrl = userCenterRespVO.getUserBaseVO().getUserPicUrl();
						// The server values overwrite the statics each time, which is what
						// onResume and the edit screen read.
						ZhenjiatongApplication.userCenterNameChange = userName;
						ZhenjiatongApplication.userCenterUrlChange = userPicUrl;
						// Uses the same empty and "NULL" checks as onResume. A failing avatar URL
						// leaves the current image in place.
						if(ZhenjiatongApplication.userCenterUrlChange!=null&& 
								!"".endsWith(ZhenjiatongApplication.userCenterUrlChange)&&
								!"NULL".equalsIgnoreCase(ZhenjiatongApplication.userCenterUrlChange)){
							finalBitmap.display(iv_personal_page_head_image, 
									ZhenjiatongApplication.userCenterUrlChange);
						}
						if(ZhenjiatongApplication.userCenterNameChange != null&&
								!"".endsWith(ZhenjiatongApplication.userCenterNameChange)&&
								!"NULL".equals(ZhenjiatongApplication.userCenterNameChange)){
							tv_personal_page_user_name.setText(ZhenjiatongApplication.userCenterNameChange);
						}else{
							tv_personal_page_user_name.setText("游客");
						}
						// The view named for the coin count is filled with the user's phone number
						// from the reply.
						tv_personal_page_coin_count.setText(phone);
					}
					// Each badge is shown only for a nonzero count. A zero count leaves the badge
					// as it was, and nothing here hides it.
					if(userCenterRespVO!=null&&userCenterRespVO.getMessageBaseVO()!=null&&
							userCenterRespVO.getMessageBaseVO().getMessageCount()!=0){//消息
						tv_user_center_message.setVisibility(View.VISIBLE);
						tv_user_center_message.setText(userCenterRespVO.getMessageBaseVO().getMessageCount()+"");
					}
					if(userCenterRespVO!=null&&userCenterRespVO.getFactoryIntegralBaseNumVO()!=null&&
							userCenterRespVO.getFactoryIntegralBaseNumVO().getFactoryIntegralCount()!=0){//积分
						tv_user_center_integral.setVisibility(View.VISIBLE);
						tv_user_center_integral.setText(userCenterRespVO.getFactoryIntegralBaseNumVO().getFactoryIntegralCount()+"");
					}
				}
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// The reply can arrive after the fragment has detached. In that case getActivity
				// is null and the toast is skipped.
				if(getActivity()!=null){
					Toast.makeText(getActivity(), "用户信息请求失败", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	private void hideSoftInput(){
		if(inputMethodManager!=null){
			// Hides the keyboard through the window token of whichever view has focus. If no view
			// has focus, nothing happens.
			View v = getActivity().getCurrentFocus();
			if(v!=null){
				inputMethodManager.hideSoftInputFromWindow
				(v.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}

/*
 * Lets the user set a new password, typed twice, and posts it to the same user-info endpoint the
 * nickname screen uses. The caller must pass the current name as userName. That name is sent back
 * unchanged as nickName, together with the new password and the two ids read from the local
 * database. On a zero response code, the first stored UserVO row gets the new password so later
 * requests read it, and the screen closes. A failure code or a network error shows a toast and
 * keeps the screen open.
 */
package com.fenriro.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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

public class ChangePasswordActivity extends FinalActivity{

	@ViewInject(id = R.id.et_change_password)
	EditText et_change_password;
	@ViewInject(id = R.id.et_change_password_repeat)
	EditText et_change_password_repeat;
	@ViewInject(id = R.id.tv_change_password_send, click = "tv_change_password_send_click")
	TextView tv_change_password_send;
	@ViewInject(id = R.id.ib_top_left_arrow, click = "ib_top_left_arrow_click")
	ImageButton ib_top_left_arrow;
	@ViewInject(id = R.id.tv_top_left_text, click = "tv_top_left_text_click")
	TextView tv_top_left_text;
	@ViewInject(id = R.id.pb_change_password_progressbar)
	ProgressBar pb_change_password_progressbar;
	String userName;
	
	private FinalDb finalDb;
	
	private InputMethodManager inputMethodManager;
	
	@Override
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
		userName = getIntent().getStringExtra("userName");
		// finish() does not stop onCreate, so the layout is still set even when the name is
		// missing.
		if (userName==null||"".equals(userName)) {
			finish();
		}
		ZhenjiatongApplication.getInstance().addActivity(this);
		finalDb  = FinalDb.create(this);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		setContentView(R.layout.activity_change_password);
	}
	
	public void ib_top_left_arrow_click(View view) {
		hideSoftInput();
		finish();
	}
	
	public void tv_top_left_text_click(View view) {
		hideSoftInput();
		finish();
	}
	
	/**
	 * The checks run in order and stop at the first problem. An empty first field shakes that
	 * field, an empty repeat field shakes the repeat field, and differing values show a mismatch
	 * toast.
	 */
	public void tv_change_password_send_click(View view) {
		if (TextUtils.isEmpty(et_change_password.getText().toString().trim())) {
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_change_password.startAnimation(shake);
		}else if (TextUtils.isEmpty(et_change_password_repeat.getText().toString().trim())) {
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_change_password_repeat.startAnimation(shake);
		}
		else if(!et_change_password.getText().toString().trim().equals(et_change_password_repeat.getText().toString().trim())) {
			Toast.makeText(ChangePasswordActivity.this, "您输入的两次密码不匹配", Toast.LENGTH_LONG).show();
			
		}
		
		else {
			//发送网络请求，修改密码
			request_url_user_userinfoset(userName, et_change_password.getText().toString().trim());
		}
	}
	
	private void hideSoftInput(){
		if (inputMethodManager != null) {
			View view = getCurrentFocus();
			if (view != null) {
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
		                InputMethodManager.HIDE_NOT_ALWAYS);
			}
				
		}
	}
	
	/**
	 * setUserName is the unchanged name from the intent; password is the trimmed new value.
	 */
	private void request_url_user_userinfoset(String setUserName,String password){
		AjaxParams params = new AjaxParams();
		// Each id comes from the first row of its table inside its own try block, so an empty
		// table drops only that parameter and the request still goes out.
		try {
			params.put("userId", ""+finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			params.put("officialUserId", ""+finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("passwd", password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The existing name is sent as nickName, so this request carries the same fields as the
		// one in ChangeNameActivity.
		params.put("nickName", setUserName);
		
		
		FinalHttp fh = new FinalHttp();		   	      
		fh.post(getString(R.string.app_host)+getString(R.string.request_url_user_userinfoset), params, new AjaxCallBack<String>() {
			
			@Override
			public void onStart() {
				super.onStart();
				// The progress bar replaces the top-left text until onSuccess or onFailure
				// restores it.
				pb_change_password_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}
			
		    @Override
		    public void onLoading(long count, long current) {
		    	
		    }
		    
		    @Override
		    public void onSuccess(String t) {   
		    	
		    	pb_change_password_progressbar.setVisibility(View.GONE);
		    	tv_top_left_text.setVisibility(View.VISIBLE);
		    	CommonRespVO commonRespVO = null;
		        BaseParser jsonParser = new CommonRespParser();
				try {
					// On a JSONException commonRespVO stays null. In that case the progress bar is
					// hidden, no toast is shown and the screen stays open.
					commonRespVO = (CommonRespVO)jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
		        if (commonRespVO!=null) {
		        	
		        	int code = commonRespVO.getStateVO().getCode();
		        	
		        	// Only code 0 updates the local copy; other codes leave the stored password as
		        	// it was.
		        	if (0==code) {
		        		
		        		// The stored password is the one the nickname screen sends later.
		        		try {
		        			// A missing UserVO row makes get(0) throw. The exception is only
		        			// logged, and the success toast and finish still follow.
		        			UserVO userVO = finalDb.findAll(UserVO.class).get(0);
		        			userVO.setPasswd(password);
		        			finalDb.update(userVO, null);
		        		} catch (Exception e) {
		        			e.printStackTrace();
		        		}
		        		Toast.makeText(ChangePasswordActivity.this, "密码修改成功！", Toast.LENGTH_LONG).show();
		        		hideSoftInput();
		        		// No result is set, so the caller receives the default RESULT_CANCELED.
		        		finish();
		        	}else {
		        		Toast.makeText(ChangePasswordActivity.this, "修改密码失败！", Toast.LENGTH_LONG).show();
		        	}
		        	
		        }
		        
		    }

		    @Override
		    public void onFailure(Throwable t, int errorNo, String strMsg) {
		    	// Restores the top-left text and hides the progress bar so the user can try again.
		    	super.onFailure(t, errorNo, strMsg);
		    	pb_change_password_progressbar.setVisibility(View.GONE);
		    	tv_top_left_text.setVisibility(View.VISIBLE);
		    	Toast.makeText(ChangePasswordActivity.this, "修改密码失败！", Toast.LENGTH_LONG).show();
		    }

		});
	}
}

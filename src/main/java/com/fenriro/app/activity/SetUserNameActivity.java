/*
 * Asks for a user name and returns it to the caller under the extra "setUserName", attached to the
 * intent it was started with and sent back with RESULT_OK. The @ViewInject click attributes route
 * taps to the two handler methods. Any exit other than a successful send finishes without
 * setResult, so the caller gets the default cancelled result.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;

public class SetUserNameActivity extends FinalActivity {

	private Intent lastIntent;

	@ViewInject(id = R.id.et_set_user_name)
	EditText et_set_user_name;

	@ViewInject(id = R.id.rl_set_user_name, click = "rl_set_user_name_click")
	RelativeLayout rl_set_user_name;

	@ViewInject(id = R.id.set_user_name_send, click = "set_user_name_send_click")
	TextView set_user_name_send;
	
	private String setUserName;


	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * 隐藏键盘
	 */
	private void hideSoftInput() {
		// inputMethodManager is only set in onCreate; with no focused view there is no window
		// token to hide.
		if(inputMethodManager != null) {
			View v = getCurrentFocus();
	 		if(v != null) {
	 			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
	  
	private InputMethodManager inputMethodManager;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.set_user_name_activity);
		lastIntent = getIntent();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);  
	}

	/**
	 * Activity.onTouchEvent only receives touches that no view consumed, so a tap outside the
	 * input widgets closes the screen.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		hideSoftInput();
		finish();
		return super.onTouchEvent(event);
	}

	public void rl_set_user_name_click(View view) {
		hideSoftInput();
		finish();
	}

	public void set_user_name_send_click(View view) {
		// Not trimmed, so a name of only spaces counts as entered and is returned.
		setUserName = et_set_user_name.getText().toString();
		if (TextUtils.isEmpty(setUserName)) {
			Toast.makeText(SetUserNameActivity.this, "您没有输入用户名！",
					Toast.LENGTH_SHORT).show();
		} else {
			lastIntent.putExtra("setUserName", setUserName);
			setResult(RESULT_OK, lastIntent);
			hideSoftInput();
			finish();
		}
	}

}

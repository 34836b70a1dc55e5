/*
 * Prompts for a user name and returns it to the caller. A non-empty entry is added to the
 * launching intent under set_user_name_request_back and sent back with RESULT_OK. A touch not
 * consumed by a child view, or a click on the root layout, closes the screen without setting a
 * result.
 */
package com.fenriro.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;

/**
 * 设置用户名
 */
public class SetUserNameActivity extends FinalActivity {
	@ViewInject(id = R.id.et_set_user_name)
	EditText et_set_user_name;
	@ViewInject(id = R.id.set_user_name_send, click = "set_user_name_send_click")
	TextView set_user_name_send;
	private String setUserName;
	/**
	 * The launching intent, reused as the result intent, so the caller's extras go back together
	 * with the name.
	 */
	private Intent lastIntent;
	@ViewInject(id = R.id.rl_set_user_name, click = "rl_set_user_name_click")
	RelativeLayout rl_set_user_name;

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
		setContentView(R.layout.set_user_name_activity);
		lastIntent = getIntent();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch event that reaches the activity because no view consumed it finishes the
		// activity.
		finish();
		return super.onTouchEvent(event);
	}

	public void rl_set_user_name_click(View view) {
		finish();
	}

	public void set_user_name_send_click(View view) {
		// The text is not trimmed, so a name of only spaces passes the empty check.
		setUserName = et_set_user_name.getText().toString();
		if (TextUtils.isEmpty(setUserName)) {
			Toast.makeText(SetUserNameActivity.this, "您没有输入用户名！", Toast.LENGTH_SHORT).show();
		} else {
			lastIntent.putExtra("set_user_name_request_back", setUserName);
			setResult(RESULT_OK, lastIntent);
			finish();
		}
	}
}

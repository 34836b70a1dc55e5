/*
 * Lets the user set a nickname. The confirm button checks that the field is not empty, then posts
 * userId, nickName and passwd to the user-info endpoint. When the server returns state code 0, the
 * name is saved to preferences and sent back to the caller with RESULT_OK under
 * "user_name_set_back". UserCenterActivity then shows it. Any other outcome shows a failure toast
 * and keeps the screen open.
 */
package com.fenriro.app.activity.home.more.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.response.CommonRespVO;

import org.json.JSONException;

public class UserNameSet extends FinalActivity {

	//上一步
	@ViewInject(id= R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;

	//确定
	@ViewInject(id= R.id.b_right, click = "b_right_click")
	Button b_right;

	//头部标题栏
	@ViewInject(id= R.id.tv_top_title)
	TextView tv_top_title;

	@ViewInject(id= R.id.et_user_name_set)
	EditText et_user_name_set;

	//用户名称
	private String setName;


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
		setContentView(R.layout.user_name_set);
		tv_top_title.setText("设置用户名");
		b_right.setText("确 定");
	}

	public void b_right_click(View v){//确定
		setName=et_user_name_set.getText().toString();
		// isEmpty only rejects zero length, so a name made of spaces is still sent.
		if(setName.isEmpty()){
			Toast.makeText(UserNameSet.this, "您还没有输入用户名！",
					Toast.LENGTH_SHORT).show();
		}else{	
			user_name_set();
		}
		
	}
	
	public void ib_left_click(View v) {// 上一步
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}


	// 监听Back键按下事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	
	
	
	// 用户名设置
		private void user_name_set() {
			AjaxParams params = new AjaxParams();
			// The user id is read from preferences, not from the calling screen.
			params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(
					UserNameSet.this,
					"user_id", "user_id_")));
			params.put("nickName", setName);
			// The password field is always sent as the fixed string "0".
			params.put("passwd","0");

			FinalHttp fh = new FinalHttp();
			fh.post(
					getString(R.string.app_host)
							+ getString(R.string.request_url_user_userinfoset), params,
					new AjaxCallBack<String>() {

						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(String t) {
							CommonRespVO commonRespVO = null;
							BaseParser<?> jsonParser = new CommonRespParser();
							try {
								commonRespVO = (CommonRespVO) jsonParser
										.parseJSON(t);
							} catch (JSONException e) {
								e.printStackTrace();
								Toast.makeText(
										UserNameSet.this,
										"用户名设置失败！",
										Toast.LENGTH_SHORT).show();
							}
							// A parse failure leaves commonRespVO null, so only the failure toast
							// is shown and the screen stays open.
							if (commonRespVO != null) {
								// Code 0 is the only success; any other code shows the failure
								// toast and leaves the field as typed.
								int code = commonRespVO.getStateVO().getCode();
								if (code == 0) {// 用户名设置成功
									Toast.makeText(
											UserNameSet.this,
											"用户名设置成功！",
											Toast.LENGTH_SHORT).show();
									SharedPreferencesUtil.saveUserName(UserNameSet.this,
											"user_name", "user_name_", setName);// 保存用户名
									Intent intent=new Intent();
									// The returned name is read from the field again, not from
									// setName.
									intent.putExtra("user_name_set_back", et_user_name_set.getText().toString());
									// The result must be set before finish for the caller's
									// onActivityResult to receive it.
									setResult(RESULT_OK, intent); 									
									finish();
									overridePendingTransition(R.anim.activity_left_in_,
											R.anim.activity_right_out);
								} else {// 用户名设置失败
									Toast.makeText(
											UserNameSet.this,
											"用户名设置失败！",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					});
		}

}

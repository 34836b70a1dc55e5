/*
 * Asks the user for a product anti-counterfeit code and an SMS query number and hands both back to
 * the calling activity. onCreate keeps the launching intent. The confirm handler validates both
 * fields, writes them into that intent and finishes with RESULT_OK. A touch that no view handles
 * closes the screen without setting a result.
 */
package com.fenriro.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;

public class InquiryActivity extends FinalActivity {

	/**
	 * The click attribute routes taps to the security_0_sure_click method below by name.
	 */
	@ViewInject(id=R.id.security_0_sure,click="security_0_sure_click")
	TextView security_0_sure;
	
	/**
	 * The launching intent is reused as the result intent, so the two extras are added on top of
	 * whatever it already carries.
	 */
	private Intent lastIntent;
	
	@ViewInject(id=R.id.ll_security_0)
	LinearLayout ll_security_0;
	
	@ViewInject(id=R.id.et_security_0_a)
	EditText et_security_0_a;
	@ViewInject(id=R.id.et_security_0_b)
	EditText et_security_0_b;
	
	private String security_0_a;
	private String security_0_b;
	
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
		
		ZhenjiatongApplication.getInstance().addActivity(this);  //方便finish整个程序
		this.setContentView(R.layout.inquiry_activity);
		
		lastIntent = getIntent();

		ll_security_0.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 校验输入后把防伪码和短信查询号码返回给调用方
	 */
	public void security_0_sure_click(View view){
		// Both inputs are trimmed, so whitespace-only input counts as empty. The code field is
		// checked first, so at most one toast shows per click.
		security_0_a = et_security_0_a.getText().toString().trim();
		security_0_b = et_security_0_b.getText().toString().trim();
		if(TextUtils.isEmpty(security_0_a)){
			Toast.makeText(this, "请输入产品防伪码！", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(security_0_b)){
			Toast.makeText(this, "请输入短信查询号码！", Toast.LENGTH_SHORT).show();
		}else{
			lastIntent.putExtra("inquiry_request_back_security_0_a", security_0_a);
			lastIntent.putExtra("inquiry_request_back_security_0_b", security_0_b);
			setResult(RESULT_OK, lastIntent);
			finish();
		}
	}
	
	/**
	 * Activity.onTouchEvent only receives touches that no view consumed, so tapping outside the
	 * input panel closes the screen with no result set.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {//这里的event是传入的MotionEvent类型
		finish();
		return super.onTouchEvent(event);
		
	}

}

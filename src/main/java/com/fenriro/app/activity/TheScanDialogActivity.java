/*
 * Shows a full-screen prompt without a title bar, displaying the product picture and name from a
 * TheScanResultVO extra, and asks for a validation code. When the code is non-blank, it is stored
 * as "scan_validate_code" on the same intent that started this activity. That intent is returned
 * with RESULT_OK and the activity closes, so a caller that used startActivityForResult receives
 * the trimmed code.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.db.TheScanResultVO;

public class TheScanDialogActivity extends FinalActivity {

	@ViewInject(id=R.id.iv_product_image)
	ImageView iv_product_image;
	@ViewInject(id=R.id.tv_product_name)
	TextView tv_product_name;
	
	@ViewInject(id=R.id.et_scan_dialog)
	EditText et_scan_dialog;
	
	@ViewInject(id=R.id.btn_scan_dialog,click="btn_scan_dialog_click")
	Button btn_scan_dialog;
	
	/**
	 * This is the starting intent, kept so it can be reused as the result intent in
	 * btn_scan_dialog_click.
	 */
	Intent lastIntent;
	
	private TheScanResultVO theScanResultVO;
	private String productName,productImageUrl;
	
	private FinalBitmap finalBitmap;
	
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
		// Both window settings come before setContentView, because requestWindowFeature throws if
		// it is called after content has been added.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		lastIntent=getIntent();
		finalBitmap = FinalBitmap.create(TheScanDialogActivity.this);
		
		theScanResultVO=(TheScanResultVO) lastIntent.getSerializableExtra("theScanResultVO");
		// Without the extra, both product fields stay null and the checks below skip filling the
		// views.
		if(theScanResultVO!=null){
			productImageUrl=theScanResultVO.getRecordVO_goodsPicUrl();
			productName=theScanResultVO.getRecordVO_goodsTitle();
		}
		setContentView(R.layout.activity_scan_dialog);
		// The image and the name are set only when non-blank after trimming, otherwise the
		// layout's defaults remain.
		if(productImageUrl!=null&&!"".equals(productImageUrl.trim())){
			finalBitmap.display(iv_product_image, productImageUrl);
		}
		if(productName!=null&&!"".equals(productName.trim())){
			tv_product_name.setText(productName);
		}
	}
	
	public void btn_scan_dialog_click(View v){
		// A blank or whitespace-only entry shakes the field and keeps the dialog open with no
		// result set.
		if(TextUtils.isEmpty(et_scan_dialog.getText().toString().trim())){
			Animation shake=AnimationUtils.loadAnimation(this, R.anim.shake);
			et_scan_dialog.startAnimation(shake);
		}else{
			// The stored code is trimmed, so an entry of " 1234 " is returned as "1234".
			lastIntent.putExtra("scan_validate_code", et_scan_dialog.getText().toString().trim());
			setResult(RESULT_OK,lastIntent);
			finish();
		}
	}
	
}

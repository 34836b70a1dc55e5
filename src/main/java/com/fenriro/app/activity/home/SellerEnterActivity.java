/*
 * Collects a seller entry application: the applicant's name, a phone number and one of three
 * seller types, chosen through checkboxes that act as a single choice. The send button validates
 * the inputs in order, then posts them with the user id and a record id taken from the intent. It
 * closes the screen without waiting for the reply, and a success toast appears only if the reply
 * parses with code 0. A timer opens the soft keyboard shortly after the name field takes focus.
 */
package com.fenriro.app.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.fenriro.app.util.CheckMobileAndEmailUtil;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.response.CommonRespVO;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class SellerEnterActivity extends FinalActivity {
	/**
	 * Replaced in onCreate by the intent extra and sent as the recordId parameter.
	 */
	private String recordId = "0";

	@ViewInject(id = R.id.et_seller_enter_input_product_name)
	EditText et_seller_enter_input_product_name;
	@ViewInject(id = R.id.et_seller_enter_input_telephone_number)
	EditText et_seller_enter_input_telephone_number;

	@ViewInject(click = "cb_seller_enter_manufacturer_click", id = R.id.cb_seller_enter_manufacturer)
	CheckBox cb_seller_enter_manufacturer;
	@ViewInject(click = "cb_seller_enter_agency_click", id = R.id.cb_seller_enter_agency)
	CheckBox cb_seller_enter_agency;
	@ViewInject(click = "cb_seller_enter_retailers_click", id = R.id.cb_seller_enter_retailers)
	CheckBox cb_seller_enter_retailers;

	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;
	@ViewInject(id = R.id.b_right, click = "b_right_click")
	Button b_right;

	private String name;
	/**
	 * 0, 1 or 2 for the checked box. It keeps its previous value, 0 at the start, when no box is
	 * checked.
	 */
	private int type;
	private String contact;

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
		setContentView(R.layout.seller_enter_activity);

		tv_top_title.setText("入驻申请");
		b_right.setText("发 送");

		recordId = getIntent().getStringExtra("seller_apply_and_bill_record_id");

		et_seller_enter_input_product_name.requestFocus();

		// 延时弹出软键盘
		final Timer timer = new Timer();
		// Runs once after 500 ms: it toggles the soft keyboard for the focused name field, then
		// cancels the timer so the timer's thread ends.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				timer.cancel();
			}
		}, 500);
	}

	public void ib_left_click(View view) {
		finish();
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}

	public void b_right_click(View view) {
		name = et_seller_enter_input_product_name.getText().toString().trim();
		contact = et_seller_enter_input_telephone_number.getText().toString().trim();

		// Later checks win, and the click handlers keep at most one box checked. For example,
		// agency checked alone gives type 1.
		if (cb_seller_enter_manufacturer.isChecked()) {
			type = 0;
		}
		if (cb_seller_enter_agency.isChecked()) {
			type = 1;
		}
		if (cb_seller_enter_retailers.isChecked()) {
			type = 2;
		}

		// Validation order is an empty name, then an empty contact, then a contact rejected by
		// CheckMobileAndEmailUtil.isMobileNO. Each failure shows its toast and stops before
		// posting. Both inputs were trimmed, so text of only spaces counts as empty.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(SellerEnterActivity.this, "请输入申请人姓名！", Toast.LENGTH_SHORT).show();
		}
		else if (TextUtils.isEmpty(contact)) {
			Toast.makeText(SellerEnterActivity.this, "请输入联系电话！", Toast.LENGTH_SHORT).show();
		}
		else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(contact) && !CheckMobileAndEmailUtil.isMobileNO(contact)) {
			Toast.makeText(SellerEnterActivity.this, "您输入的电话号码不存在！", Toast.LENGTH_SHORT).show();
		}
		else {
			// The post starts before finish, and finish does not wait for the reply, so only the
			// callback can show the success toast.
			postInfoSellerApply();
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
	}

	/**
	 * Forces the clicked box back to checked, even if the click just unchecked it, and clears the
	 * other two. The three boxes therefore behave like radio buttons; the other two handlers do
	 * the same.
	 */
	public void cb_seller_enter_manufacturer_click(View view) {// 厂家
		cb_seller_enter_manufacturer.setChecked(true);
		cb_seller_enter_agency.setChecked(false);
		cb_seller_enter_retailers.setChecked(false);
	}

	public void cb_seller_enter_agency_click(View view) {// 代理商
		cb_seller_enter_agency.setChecked(true);
		cb_seller_enter_manufacturer.setChecked(false);
		cb_seller_enter_retailers.setChecked(false);
	}

	public void cb_seller_enter_retailers_click(View view) {// 经销商
		cb_seller_enter_retailers.setChecked(true);
		cb_seller_enter_manufacturer.setChecked(false);
		cb_seller_enter_agency.setChecked(false);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same close path as ib_left_click, and the key is then passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends the user id, record id, name, type as a string, and contact to the seller apply URL.
	 * The state object is checked for null before its code is read, and only code 0 shows the
	 * toast. A parse failure prints the stack trace and shows nothing.
	 */
	private void postInfoSellerApply() {
		AjaxParams params = new AjaxParams();
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
		params.put("recordId", recordId);
		params.put("name", name);
		params.put("type", String.valueOf(type));
		params.put("contact", String.valueOf(contact));
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_info_sellerapply), params, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				BaseParser<?> jsonParser = new CommonRespParser();
				Object object = null;
				try {
					object = jsonParser.parseJSON(t);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
				if (object != null) {
					CommonRespVO commonRespVO = (CommonRespVO) object;
					if (commonRespVO.getStateVO() != null && commonRespVO.getStateVO().getCode() == 0) {
						Toast.makeText(SellerEnterActivity.this, "入驻申请提交成功，我们会尽快联系您，请保持手机畅通，谢谢！", Toast.LENGTH_SHORT).show();
					}
				}
			}

		});
	}
}

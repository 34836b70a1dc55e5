/*
 * Shows the product picture, name, price and maker taken from a ScanHistoryVO passed in the Intent
 * under "ScanHistoryVo", and lets the user go back, open the product detail page or open the
 * points page. onCreate copies the VO's fields into instance fields, sets the layout, and then
 * initData fills the views from those fields. The points button posts a points record to the
 * server, then opens the points URL in BrowserActivity without waiting for the reply. Forward
 * moves use the right-in/left-out animation pair and backward moves use left-in/right-out.
 */
package com.fenriro.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.ScanHistoryVO;

import org.json.JSONException;

public class BarcodeShowActivity extends FinalActivity {

	@ViewInject(id = R.id.barcode_show_pic)
	ImageView barcode_show_pic;

	@ViewInject(id = R.id.tv_product_name)
	TextView tv_product_name;
	@ViewInject(id = R.id.tv_product_price)
	TextView tv_product_price;
	@ViewInject(id = R.id.tv_provide)
	TextView tv_provide;

	/**
	 * Each click attribute names the public handler by string, so renaming a handler method
	 * requires changing the string as well.
	 */
	@ViewInject(click = "integral_btn_click", id = R.id.integral_btn)
	Button integral_btn;
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	@ViewInject(click = "ib_left_click", id = R.id.ib_text_left)
	ImageButton ib_left;

	@ViewInject(click = "rl_look_up_more_click", id = R.id.rl_look_up_more)
	RelativeLayout rl_look_up_more;

	private String productUrl;
	private String productName;// 产品名称
	private String productPrice;// 产品价格
	private String provide;// 厂商
	private ScanHistoryVO scanHistoryVO;
	/**
	 * Sent with the points record; it stays 0 when no VO arrived.
	 */
	private long recordId;
	/**
	 * A value of 1 makes the points button visible; any other value leaves it at its layout
	 * visibility.
	 */
	private int IntegralVO_authType;
	private String integralUrl;
	
	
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

		// The extra key must match the key used by the launching screen and the one re-sent in
		// rl_look_up_more_click.
		scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra(
				"ScanHistoryVo");
		// With no VO the activity finishes, but onCreate still sets the layout and runs initData,
		// so the texts are set from null fields.
		if (scanHistoryVO == null) {
			finish();
		} else {
			// An exception from any getter is logged, and every field not yet assigned keeps its
			// default value.
			try {
				productUrl = scanHistoryVO.getGoodsPicUrl();
				productName = scanHistoryVO.getGoodsTitle();
				productPrice = scanHistoryVO.getPrice();
				provide = scanHistoryVO.getGoodsDescExtend();
				recordId = scanHistoryVO.getRecordId();
				IntegralVO_authType = scanHistoryVO.getIntegralVO_authType();
				integralUrl = scanHistoryVO.getIntegralVO_integralUrl();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("BarcodeShowActivity", "scanHistoryVO传递失败！");
			}
		}
		// The fields are read before this call, and the injected views are used only after it.
		setContentView(R.layout.barcode_show_activity);
		if(IntegralVO_authType==1){
			integral_btn.setVisibility(View.VISIBLE);
		}
		initData();
	}

	private void initData() {
		// A null URL skips the load, so the image view keeps whatever the layout gives it.
		if (productUrl != null) {
			FinalBitmap finalBitmap = FinalBitmap.create(this);
			finalBitmap.display(barcode_show_pic, productUrl);
		}
		tv_product_name.setText(productName);
		tv_product_price.setText(productPrice);
		tv_provide.setText(provide);
	}

	public void integral_btn_click(View view) {
		// The record post is asynchronous, so the browser opens without waiting for the server.
		integralrecord();

		Intent intent=new Intent(this,BrowserActivity.class);
		intent.putExtra("browser_url", integralUrl);
		startActivity(intent);
		
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	/**
	 * 打开商品详情页并关闭当前页
	 */
	public void rl_look_up_more_click(View view) {
		Intent i = new Intent(this, ProductDetailedActivity.class);
		// Passes the same VO under the same key, so ProductDetailedActivity receives the full scan
		// record.
		i.putExtra("ScanHistoryVo", scanHistoryVO);
		startActivity(i);
		// Finishing here removes this screen from the back stack, so Back from the detail page
		// skips it.
		finish();
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishing here lets the reverse slide animation be set; the key event is still passed on
		// to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void ib_left_click(View view) {
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}
	
	/**
	 * 集点记录
	 */
	private void integralrecord() {
		AjaxParams ap = new AjaxParams();
		// The user id is read from shared preferences and sent as a string.
		ap.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this,
				"user_id", "user_id_")));
		ap.put("recordId", String.valueOf(recordId));
		ap.put("integralUrl", integralUrl);
		FinalHttp fh = new FinalHttp();

		// The URL is the host resource followed by the record path resource. A reply is parsed
		// with CommonRespParser and the result is discarded; parse errors are only printed.
		fh.post(
				getString(R.string.app_host)
						+ getString(R.string.request_url_codevalidate_integralrecord),
				ap, new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						BaseParser<?> bp = new CommonRespParser();
						try {
							bp.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}

/*
 * Shows a scan result together with anti-counterfeit check channels, all read from a ScanHistoryVO
 * passed under the "ScanHistoryVo" extra. onCreate copies the VO's fields, sets the layout and
 * title, and then initView decides which result icon, which check rows (SMS, web, phone) and
 * whether the points button are shown. Each channel click finds the matching DigitVO value,
 * reports it through postDigit, and then hands off to the SMS app, BrowserActivity or the dialer.
 * The points button posts a points record and opens the points URL. Server replies are only parsed
 * by CommonRespParser and are not used further.
 */
package com.fenriro.app.activity.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import com.fenriro.app.activity.home.more.ReportActivity;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.ScanHistoryVO;
import com.fenriro.app.vo.base.DigitVO;

import java.util.List;

import org.json.JSONException;

public class BarcodeShowAndQueryActivity extends FinalActivity {

	@ViewInject(id = R.id.barcode_show_and_query_image)
	ImageView barcode_show_and_query_image;

	@ViewInject(id = R.id.barcode_show_and_query_product_name)
	TextView barcode_show_and_query_product_name;
	@ViewInject(id = R.id.barcode_show_and_query_provide)
	TextView barcode_show_and_query_provide;

	@ViewInject(id = R.id.tv_provide)
	TextView tv_provide;

	@ViewInject(click = "barcode_show_and_query_report_click", id = R.id.barcode_show_and_query_report)
	TextView barcode_show_and_query_report;

	@ViewInject(click = "integral_btn_click", id = R.id.integral_btn)
	Button integral_btn;
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	/**
	 * Click attribute strings must match the public handler names below exactly.
	 */
	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;

	@ViewInject(id = R.id.b_right)
	Button b_right;
	@ViewInject(click = "rl_look_up_more_click", id = R.id.rl_look_up_more)
	RelativeLayout rl_look_up_more;

	@ViewInject(id = R.id.barcode_three)
	RelativeLayout barcode_three;
	@ViewInject(id = R.id.barcode_no)
	ImageView barcode_no;
	@ViewInject(id = R.id.barcode_yes)
	ImageView barcode_yes;
	@ViewInject(click = "message_click", id = R.id.rl_barcode_show_and_query_message)
	RelativeLayout rl_barcode_show_and_query_message;
	@ViewInject(click = "web_click", id = R.id.rl_barcode_show_and_query_web)
	RelativeLayout rl_barcode_show_and_query_web;
	@ViewInject(click = "phone_click", id = R.id.rl_barcode_show_and_query_phone)
	RelativeLayout rl_barcode_show_and_query_phone;

	private String product_image_url;
	private String product_name;// 产品名称
	private ScanHistoryVO scanHistoryVO;
	private long recordId;

	/**
	 * 0 shows barcode_no, 1 shows the check rows, and 2 shows barcode_yes and hides the report
	 * link. The default of 0 applies when no VO arrives.
	 */
	private int BarcodeDigitVO_authType = 0;
	private String BarcodeDigitVO_title = "";
	private String BarcodeDigitVO_titleUrl = "";
	private String BarcodeDigitVO_titleSupport = "";
	/**
	 * Each entry's authType selects a channel (1 SMS, 2 web, 3 phone), and its digitValue is the
	 * number or URL used for that channel.
	 */
	private List<DigitVO> BarcodeDigitVO_digitVOList;
	private int IntegralVO_authType = 0;
	/**
	 * A null or blank value keeps the points button hidden.
	 */
	private String IntegralVO_integralUrl = null;

	/**
	 * Used as the identifier in server posts when recordId is 0, and passed to ReportActivity.
	 */
	private long productId;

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

		scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra(
				"ScanHistoryVo");
		// Without a VO the activity finishes but still builds the screen with the field
		// initializers, so authType 0 shows only barcode_no.
		if (scanHistoryVO == null) {
			finish();
		} else {
			recordId = scanHistoryVO.getRecordId();
			productId = scanHistoryVO.getProductId();
			product_image_url = scanHistoryVO.getGoodsPicUrl();
			product_name = scanHistoryVO.getGoodsTitle();
			BarcodeDigitVO_authType = scanHistoryVO.getBarcodeDigitVO_authType();
			BarcodeDigitVO_title = scanHistoryVO.getBarcodeDigitVO_title();
			BarcodeDigitVO_titleUrl = scanHistoryVO
					.getBarcodeDigitVO_titleUrl();
			BarcodeDigitVO_titleSupport = scanHistoryVO
					.getBarcodeDigitVO_titleSupport();
			BarcodeDigitVO_digitVOList = scanHistoryVO
					.getBarcodeDigitVO_digitVOList();
			IntegralVO_authType = scanHistoryVO.getIntegralVO_authType();
			IntegralVO_integralUrl = scanHistoryVO.getIntegralVO_integralUrl();
		}
		setContentView(R.layout.barcode_show_and_query_activity);
		tv_top_title.setText("扫描结果");
		initView();
	}

	private void initView() {

		if (product_image_url != null) {
			// Clears the view before loading, caches on disc, scales exactly to the view, decodes
			// as RGB_565 (2 bytes per pixel instead of 4), and fades the image in over 100 ms.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.resetViewBeforeLoading(true)
					.cacheOnDisc(true)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565)
					.displayer(new FadeInBitmapDisplayer(100))
					.build();
			ImageLoader.getInstance().displayImage(product_image_url,
					barcode_show_and_query_image, options);

		}
		barcode_show_and_query_product_name.setText(product_name);
		barcode_show_and_query_provide.setText(BarcodeDigitVO_title);
		tv_provide.setText(BarcodeDigitVO_titleSupport);

		if (BarcodeDigitVO_authType == 0) { // 没有结果
			barcode_no.setVisibility(View.VISIBLE);
		}
		// Rows are chosen by the list size, for exactly 1, 2 or 3 entries; any other size shows no
		// row.
		if (BarcodeDigitVO_authType == 1) { // 有结果 防伪查询
			barcode_three.setVisibility(View.VISIBLE);
			// With one entry only its own channel row is shown; an authType outside 1 to 3 shows
			// nothing.
			if (BarcodeDigitVO_digitVOList.size() == 1) {
				switch (BarcodeDigitVO_digitVOList.get(0).getAuthType()) {
				case 1:
					rl_barcode_show_and_query_message.setVisibility(View.VISIBLE);
					break;
				case 2:
					rl_barcode_show_and_query_web.setVisibility(View.VISIBLE);
					break;
				case 3:
					rl_barcode_show_and_query_phone.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			// With two entries each row shows if either entry has that authType. For example,
			// authTypes [3, 1] show the message and phone rows but not the web row.
			if (BarcodeDigitVO_digitVOList.size() == 2) {
				if (BarcodeDigitVO_digitVOList.get(0).getAuthType() == 1
						|| BarcodeDigitVO_digitVOList.get(1).getAuthType() == 1) {
					rl_barcode_show_and_query_message
							.setVisibility(View.VISIBLE);
				}
				if (BarcodeDigitVO_digitVOList.get(0).getAuthType() == 2
						|| BarcodeDigitVO_digitVOList.get(1).getAuthType() == 2) {
					rl_barcode_show_and_query_web.setVisibility(View.VISIBLE);
				}
				if (BarcodeDigitVO_digitVOList.get(0).getAuthType() == 3
						|| BarcodeDigitVO_digitVOList.get(1).getAuthType() == 3) {
					rl_barcode_show_and_query_phone.setVisibility(View.VISIBLE);
				}
			}
			// With three entries all three rows show without checking the entries' authTypes.
			if (BarcodeDigitVO_digitVOList.size() == 3) {
				rl_barcode_show_and_query_message.setVisibility(View.VISIBLE);
				rl_barcode_show_and_query_web.setVisibility(View.VISIBLE);
				rl_barcode_show_and_query_phone.setVisibility(View.VISIBLE);
			}
		}
		if (BarcodeDigitVO_authType == 2) {
			barcode_yes.setVisibility(View.VISIBLE);
			barcode_show_and_query_report.setVisibility(View.GONE);
		}

		// Visibility depends only on the points URL being non-blank. For example, "  " trims to ""
		// and keeps the button hidden.
		if (IntegralVO_integralUrl!=null
				&& !("".equalsIgnoreCase(IntegralVO_integralUrl.trim()))) {
			integral_btn.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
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

	public void barcode_show_and_query_report_click(View view) {
		Intent i = new Intent(this, ReportActivity.class);
		// The long productId is turned into a string by concatenation with "".
		i.putExtra("report_product_id", productId+"");
		startActivity(i);
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	/**
	 * The loop keeps the last entry with authType 1. The value is reported first, then the SMS app
	 * opens addressed to it with an empty body.
	 */
	public void message_click(View view) {
		String digitValue=null;
		for (int i = 0; i < BarcodeDigitVO_digitVOList.size(); i++) {
			if(BarcodeDigitVO_digitVOList.get(i).getAuthType()==1){
				digitValue=BarcodeDigitVO_digitVOList.get(i).getDigitValue();
			}
		}
		postDigit(digitValue, "");
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:"+digitValue));
		intent.putExtra("sms_body", "");
		startActivity(intent);
	}

	/**
	 * The entry with authType 2 supplies the URL loaded in BrowserActivity; if several match, the
	 * last one wins.
	 */
	public void web_click(View view) {
		String digitValue=null;
		for (int i = 0; i < BarcodeDigitVO_digitVOList.size(); i++) {
			if(BarcodeDigitVO_digitVOList.get(i).getAuthType()==2){
				digitValue=BarcodeDigitVO_digitVOList.get(i).getDigitValue();
			}
		}
		postDigit(digitValue, "");
		
		Intent intent=new Intent(this,BrowserActivity.class);
		intent.putExtra("browser_url", digitValue);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
		
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in but does not place the call, so no
	 * call permission is needed.
	 */
	public void phone_click(View view) {

		String digitValue=null;
		for (int i = 0; i < BarcodeDigitVO_digitVOList.size(); i++) {
			if(BarcodeDigitVO_digitVOList.get(i).getAuthType()==3){
				digitValue=BarcodeDigitVO_digitVOList.get(i).getDigitValue();
			}
		}
		postDigit(digitValue, "");
		Intent intent = new Intent();
		intent.setAction("android.intent.action.DIAL");
		intent.setData(Uri.parse("tel:" + digitValue+""));
		startActivity(intent);

	}

	public void integral_btn_click(View view) {
		// The record post runs asynchronously, and the browser opens without waiting for it.
		integralrecord();
		
		Intent intent=new Intent(this,BrowserActivity.class);
		intent.putExtra("browser_url", IntegralVO_integralUrl);
		startActivity(intent);
		
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	/**
	 * 打开商品详情页
	 */
	public void rl_look_up_more_click(View view) {
		Intent i = new Intent(this, ProductDetailedActivity.class);
		// This screen stays open, so Back from the detail page returns here.
		i.putExtra("ScanHistoryVo", scanHistoryVO);
		startActivity(i);
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_left_out);
	}

	/**
	 * 集点记录
	 */
	private void integralrecord() {
		AjaxParams ap = new AjaxParams();
		ap.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this,
				"user_id", "user_id_")));
		ap.put("recordId", String.valueOf(recordId));
		// The points URL is sent along with the user and record ids.
		ap.put("integralUrl", IntegralVO_integralUrl);
		FinalHttp fh = new FinalHttp();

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
	/**
	 * Identifies the scan by recordId when it is non-zero, and otherwise by productId, so exactly
	 * one of the two is sent. Callers shown pass "" as digitContent.
	 */
	private void postDigit(String digitValue,String digitContent) {
		AjaxParams ap = new AjaxParams();
		ap.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this,
				"user_id", "user_id_")));
		if (recordId != 0) {
			ap.put("recordId", String.valueOf(recordId));
		}else {
			ap.put("productId", String.valueOf(productId));
		}
		ap.put("digitValue", digitValue);
		ap.put("digitContent", digitContent);
		FinalHttp fh = new FinalHttp();

		fh.post(
				getString(R.string.app_host)
						+ getString(R.string.request_url_codevalidate_digitrecord),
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
	
	/**
	 * Uses the same choice between recordId and productId as postDigit and sends buyFlag as a
	 * string to the buyrecord path.
	 */
	private void post_buyrecord(int buyFlag) {
		AjaxParams ap = new AjaxParams();
		ap.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this,
				"user_id", "user_id_")));
		if (recordId != 0) {
			ap.put("recordId", String.valueOf(recordId));
		}else {
			ap.put("productId", String.valueOf(productId));
		}
		ap.put("buyFlag", String.valueOf(buyFlag));
		FinalHttp fh = new FinalHttp();
		fh.post(
				getString(R.string.app_host)
						+ getString(R.string.codevalidate_buyrecord),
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

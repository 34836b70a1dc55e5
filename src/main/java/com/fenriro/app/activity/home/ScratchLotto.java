/*
 * Runs a points scratch-card screen. onCreate reads the record id and the image and tip URLs from
 * the launching intent, shows the background and title images, then posts an init request. When
 * that reply parses with state code 0, the callback sizes and adds a ScratchView and a tips
 * WebView, and registers a wipe listener. Once more than 40 percent is wiped, a dialog reports the
 * result. Confirming a win posts a claim with the prize ref id and identify code, and a code-0
 * claim reply opens MyPrize. Both the dialog and the claim read the init reply object captured by
 * those callbacks.
 */
package com.fenriro.app.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.home.more.user.MyPrize;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.IntegralInitRespParser;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.view.ScratchView;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.IntegralInitRespVO;

import org.json.JSONException;

public class ScratchLotto extends FinalActivity {
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;
	@ViewInject(id = R.id.scratch_lotto)
	LinearLayout scratchLottoLayout;
	@ViewInject(id = R.id.titlePic)
	ImageView titlePic;

	/**
	 * Cover bitmap read from a fixed local file path in onCreate and passed to the ScratchView
	 * constructor.
	 */
	Bitmap bitmap;
	ScratchView scratchView;
	LinearLayout.LayoutParams sv_params;
	/**
	 * Record id from the intent extra, or -1 when the extra is absent; it is sent with both the
	 * init and the claim requests.
	 */
	private long recordId;
	private String IntegralVO_backGroudPicUrl;
	private String IntegralVO_coveragePicUrl;
	private String IntegralVO_titlePicUrl;
	private String IntegralVO_tips;
	private String IntegralVO_coverageTips;

	TextView content1, content2;
	EditText identify_code;
	Button button;
	/**
	 * Set from the init reply just before a claim is posted, and -1 until then.
	 */
	private long prizeRefId = -1;
	/**
	 * Starts as "0" and is sent as it is unless the prize requires a code, in which case the
	 * dialog's text replaces it.
	 */
	String identifyCode = "0";
	/**
	 * Sent as the mdn parameter of the claim request; this class does not reassign it.
	 */
	String mdn = "";
	FinalBitmap finalBitmap;
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;
	/**
	 * Chosen by the screen-height buckets in the init callback and handed to the ScratchView
	 * constructor together with contentTextSize.
	 */
	private float tipTextSize;
	private float contentTextSize;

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
		bitmap = ImageUtil.getImageFromLocal("/mnt/sdcard/coverage_pic.jpg");
		recordId = getIntent().getLongExtra("scratchlotto_record_id", -1);
		IntegralVO_backGroudPicUrl = getIntent().getStringExtra("scratchlotto_backgroud_pic_url");
		IntegralVO_coveragePicUrl = getIntent().getStringExtra("scratchlotto_coverage_pic_url");
		IntegralVO_titlePicUrl = getIntent().getStringExtra("scratchlotto_title_pic_url");
		IntegralVO_tips = getIntent().getStringExtra("scratchlotto_tips");
		IntegralVO_coverageTips = getIntent().getStringExtra("scratchlotto_coverage_tips");

		finalBitmap = FinalBitmap.create(ScratchLotto.this);
		setContentView(R.layout.scratch_lotto);

		tv_top_title.setText("积分活动");

		// The background URL is displayed on the LinearLayout itself, so it sits behind the
		// scratch view and the tips WebView added later.
		finalBitmap.display(scratchLottoLayout, IntegralVO_backGroudPicUrl);
		finalBitmap.display(titlePic, IntegralVO_titlePicUrl);
		// Everything else on the screen is built only in this request's success callback.
		postIntradayTaskListData();
	}

	/**
	 * Posts the user id and record id to the integral init URL. Only onSuccess does any work, so a
	 * reply that fails to parse or has a nonzero state code leaves the screen with just the
	 * background and title images.
	 */
	private void postIntradayTaskListData() {
		AjaxParams params = new AjaxParams();
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
		params.put("recordId", "" + recordId);
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_integral_init), params, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				BaseParser<?> jsonParser = new IntegralInitRespParser();
				Object object = null;
				try {
					// A JSONException is only printed, which leaves object null so that the whole
					// block below is skipped.
					object = jsonParser.parseJSON(t);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
				if (object != null) {
					final IntegralInitRespVO integralInitRespVO = (IntegralInitRespVO) object;
					if (integralInitRespVO.getStateVO().getCode() == 0) {

						// 按屏幕高度选择刮奖区高度、上边距和字号
						int height = 280;
						int marginTop = 10;
						// Worked example: a screen height of 800 falls in the second bucket,
						// giving a 220 px area, a 5 px top margin, tip size 35 and content size
						// 15. A height of 1280 or more gets 310, 12, 50 and 22.
						if (ZhenjiatongApplication.screen_height < 480) {
							height = 200;
							marginTop = 3;
							tipTextSize = 25f;
							contentTextSize = 12f;
						}
						else if (480 <= ZhenjiatongApplication.screen_height && ZhenjiatongApplication.screen_height < 860) {
							height = 220;
							marginTop = 5;
							tipTextSize = 35f;
							contentTextSize = 15f;
						}
						else if (860 <= ZhenjiatongApplication.screen_height && ZhenjiatongApplication.screen_height < 1280) {
							height = 280;
							marginTop = 8;
							tipTextSize = 45f;
							contentTextSize = 18f;
						}
						else if (1280 <= ZhenjiatongApplication.screen_height) {
							height = 310;
							marginTop = 12;
							tipTextSize = 50f;
							contentTextSize = 22f;
						}

						// The width is the screen width minus 40, which matches the 20 px left and
						// right margins set below. The coverage tips get two trailing spaces.
						scratchView = new ScratchView(ScratchLotto.this, bitmap, "请用手指涂抹此处", IntegralVO_coverageTips + "  ", tipTextSize, contentTextSize, ZhenjiatongApplication.screen_width - 40, height);

						scratchView.setTextSize(16);
						sv_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
						sv_params.setMargins(20, marginTop, 20, 0);
						scratchLottoLayout.addView(scratchView, sv_params);
						scratchView.setBackgroundColor(getResources().getColor(R.color.white));

						// Style 0 passes the prize message text to the scratch view, and style 1
						// hands the prize picture URL to finalBitmap for that view. Any other
						// style does neither.
						if (integralInitRespVO.getIntegralInitBaseVO().getPrizeShowStyle() == 0) {
							scratchView.setText(integralInitRespVO.getIntegralInitBaseVO().getPrizeMsg());
						}
						else if (integralInitRespVO.getIntegralInitBaseVO().getPrizeShowStyle() == 1) {
							finalBitmap.display(scratchView, integralInitRespVO.getIntegralInitBaseVO().getPrizeMsgPicUrl());
						}

						// The tips WebView is added after the scratch view, so it follows it in
						// the layout.
						WebView webview = new WebView(ScratchLotto.this);
						webview.setBackgroundColor(getResources().getColor(R.color.transparent));
						webview.getSettings().setJavaScriptEnabled(true);
						webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
						webview.getSettings().setDefaultTextEncodingName("UTF-8");
						webview.getSettings().setSupportZoom(true);
						webview.getSettings().setBuiltInZoomControls(false);
						webview.getSettings().setAllowFileAccess(true);
						webview.setHorizontalScrollBarEnabled(false);
						webview.setVerticalScrollBarEnabled(false);
						webview.loadUrl(IntegralVO_tips);
						scratchLottoLayout.addView(webview);

						scratchView.setOnWipeListener(new ScratchView.onWipeListener() {

							@Override
							public void onWipe(int percent) {
								// The result dialog appears only once the wiped share reported by
								// ScratchView exceeds 40, so 41 qualifies and 40 does not.
								if (percent > 40) {
									LayoutInflater inflater = (LayoutInflater) ScratchLotto.this.getSystemService(LAYOUT_INFLATER_SERVICE);
									View view = inflater.inflate(R.layout.scratch_lotto_dialog, null);
									final Dialog dialog = new Dialog(ScratchLotto.this, R.style.Theme_CustomDialog);
									dialog.setContentView(view);
									content1 = (TextView) view.findViewById(R.id.content1);
									content2 = (TextView) view.findViewById(R.id.content2);
									identify_code = (EditText) view.findViewById(R.id.et_scratch_lotto_identify_code);
									button = (Button) view.findViewById(R.id.yes);
									button.setText("确 定");
									// A prize value of -1 or 0 is the no-win case and shows only
									// the prize tips. A value above 0 shows the prize message,
									// plus the code field when getIdentifyCode() is 1. Other
									// negative values match neither block.
									if (integralInitRespVO.getIntegralInitBaseVO().getPrizeValue() == -1 || integralInitRespVO.getIntegralInitBaseVO().getPrizeValue() == 0) {
										content1.setVisibility(View.VISIBLE);
										content1.setPadding(0, 0, 0, 30);
										content1.setText(integralInitRespVO.getIntegralInitBaseVO().getPrizeTips());
									}
									if (integralInitRespVO.getIntegralInitBaseVO().getPrizeValue() > 0) {
										content1.setVisibility(View.VISIBLE);
										content1.setPadding(0, 0, 0, 20);
										content2.setVisibility(View.VISIBLE);
										content2.setText(integralInitRespVO.getIntegralInitBaseVO().getPrizeMsg());
										if (integralInitRespVO.getIntegralInitBaseVO().getIdentifyCode() == 1) {
											identify_code.setVisibility(View.VISIBLE);
										}
									}
									button.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View arg0) {
											// This is the same -1/0 test as the display: those
											// values only close the dialog. Every other value,
											// including other negatives, posts a claim.
											if (integralInitRespVO.getIntegralInitBaseVO().getPrizeValue() == -1 || integralInitRespVO.getIntegralInitBaseVO().getPrizeValue() == 0) {
												dialog.cancel();
											}
											else {
												if (integralInitRespVO.getIntegralInitBaseVO().getIdentifyCode() == 1) {
													try {
														// Read only when the prize requires a code;
														// otherwise the field's current value, "0" at the
														// start, is sent.
														identifyCode = identify_code.getText().toString();
													}
													catch (Exception e) {
														e.printStackTrace();
													}
												}
												prizeRefId = integralInitRespVO.getIntegralInitBaseVO().getPrizeRefId();
												postScratchLotto(prizeRefId + "", identifyCode, mdn);
												dialog.cancel();
											}
										}
									});
									dialog.show();
								}
							}
						});
					}
				}
			}

		});
	}

	/**
	 * Claims the prize by posting the user id, record id, prize ref id, identify code and mdn to
	 * the integral receive URL. A parsed reply with code 0 opens MyPrize with a slide-in
	 * animation; any other reply leaves the screen unchanged.
	 */
	private void postScratchLotto(String prizeRefId, String identifyCode, String mdn) {
		AjaxParams params = new AjaxParams();
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id", "user_id_")));
		params.put("recordId", "" + recordId);
		params.put("prizeRefId", prizeRefId);
		params.put("identifyCode", identifyCode);
		params.put("mdn", mdn);
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_integral_receive), params, new AjaxCallBack<String>() {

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
					if (commonRespVO.getStateVO().getCode() == 0) {
						// 我的-_-奖品中心
						Intent intent_my_prize = new Intent(ScratchLotto.this, MyPrize.class);
						intent_my_prize.putExtra("in_my_prize", "scratch_lotto_my_prize");
						startActivity(intent_my_prize);
						overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
					}
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the screen with the reverse slide animation, and the key is still
		// passed on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	public void ib_left_click(View view) {
		finish();
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
	}
}

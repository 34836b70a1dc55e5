/*
 * Runs a scratch-card screen for a points prize, using the record id and image and tips URLs
 * passed in by the previous screen. onCreate sets up the page and the cover image, then
 * postIntrralInit asks the server for this record's prize; only a successful answer fills the
 * prize fields, shows the prize text or picture and makes the cover scratchable. Scratch progress
 * goes to updatePercentage, which opens one dialog, chosen by the prize status, once more than
 * half is uncovered. Confirming a status 1 prize calls postScratchLotto, whose reply is shown as a
 * toast; a successful claim opens MyPrize and closes this screen.
 */
package com.fenriro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.util.ImageUtil;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.IntegralInitRespParser;
import com.fenriro.app.parser.PrizeReceiveRespParser;
import com.fenriro.app.scratchview.WScratchView;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.IntegralInitRespVO;
import com.fenriro.app.vo.response.PrizeReceiveRespVO;
import com.fenriro.app.widget.niftydialogeffects.Effectstype;
import com.fenriro.app.widget.niftydialogeffects.NiftyDialogBuilder;

import org.json.JSONException;

/* 刮刮乐页面
*/
public class ScratchActivity extends FinalActivity {

	/**
	 * The click attribute names the method below that handles taps on this view.
	 */
	@ViewInject(click = "ib_top_left_arrow_click", id = R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;
	@ViewInject(click = "tv_top_left_text_click", id = R.id.tv_top_left_text)
	TextView tv_top_left_text;
	@ViewInject(id = R.id.rl_scratch)
	RelativeLayout rl_scratch;
	@ViewInject(id = R.id.scratch_view)
	WScratchView scratchView;
	@ViewInject(id = R.id.wv_scratch)
	WebView webView;
	@ViewInject(id = R.id.titlePic)
	ImageView titlePic;
	@ViewInject(id = R.id.iv_scratch_bottom)
	ImageView iv_scratch_bottom;
	@ViewInject(id = R.id.tv_scratch_bottom)
	TextView tv_scratch_bottom;

	@ViewInject(id = R.id.pb_scratch_progressbar)
	ProgressBar pb_scratch_progressbar;

	/**
	 * One builder, fetched once in onCreate, backs every dialog here, so each use resets the
	 * title, message and buttons it needs; postScratchLotto cancels it when the claim reply
	 * arrives.
	 */
	private NiftyDialogBuilder dialogBuilder;
	private Effectstype effect;
	private InputMethodManager inputMethodManager;
	/**
	 * Cover drawn over the prize; it comes from a local file if that loads, or from a bundled
	 * drawable otherwise.
	 */
	private Bitmap bitmap = null;

	private FinalDb finalDb;
	private FinalBitmap finalBitmap;
	
	// 由后台接口返回
	private long prizeRefId = 0;
	/*
	 * 从上一页面传入的参数：
	 * 
	 * integralTips 积分提示语句，
	 * backGroudPicUrl 刮奖页面背景图 titlePicUrl 刮奖页面title图 tips 弹出界面的视图url
	 */
	private long recordId;
	/**
	 * Extras from the previous screen; only the title, background and tips URLs are used here.
	 */
	private String IntegralVO_integralTips;
	private String IntegralVO_IntegralResBaseVO_backGroudPicUrl;
	private String IntegralVO_IntegralResBaseVO_titlePicUrl;
	private String IntegralVO_IntegralResBaseVO_tips;
	
	
	/**
	 * The fields from here down to prizeValue keep these defaults unless the init call succeeds
	 * with code 0.
	 */
	private String prizeTips = "";// 提示语句
	/**
	 * Stays null until init succeeds, so a dialog opened before then falls through to the error
	 * branch.
	 */
	private String prizeStatus;// 奖项状态
	private int isIdentifyCode = 0;// 是否需要验证码 0.不需要，1需要
	private int prizeValue = 0;// 奖品类型
	private int prizeShowStyle = 0;// 0文字内容，1图片url，默认值为0
	private String prizeMsg = "很遗憾，你没有刮到任何奖项";// 默认文字内容
	private String prizeMsgPicUrl = "";
	/**
	 * Last progress cut to an int, e.g. 50.9 is stored as 50; it is only recorded here.
	 */
	private int percentage;
	/**
	 * Makes the prize dialog one-shot: later scratch callbacks above 50 do nothing.
	 */
	private boolean prizeDialogShown = false;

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
		// -1 marks a missing extra; it is still sent as the recordId parameter.
		recordId = getIntent().getLongExtra("recordId", -1);
		IntegralVO_integralTips = getIntent().getStringExtra("IntegralVO_integralTips");
		IntegralVO_IntegralResBaseVO_backGroudPicUrl = getIntent().getStringExtra("IntegralVO_IntegralResBaseVO_backGroudPicUrl");
		IntegralVO_IntegralResBaseVO_titlePicUrl = getIntent().getStringExtra("IntegralVO_IntegralResBaseVO_titlePicUrl");
		IntegralVO_IntegralResBaseVO_tips = getIntent().getStringExtra("IntegralVO_IntegralResBaseVO_tips");
		
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_scratch);
		
		effect = Effectstype.Slidetop;
		dialogBuilder = NiftyDialogBuilder.getInstance(this);
		inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setAllowFileAccess(true);
		webView.setHorizontalScrollBarEnabled(false);
		// The tips URL is loaded into the transparent WebView over the page.
		webView.loadUrl(IntegralVO_IntegralResBaseVO_tips);
		//加载数据库
		finalDb = FinalDb.create(this);
		//加载图片
		finalBitmap = FinalBitmap.create(this);
		finalBitmap.display(titlePic, IntegralVO_IntegralResBaseVO_titlePicUrl);
		finalBitmap.display(rl_scratch, IntegralVO_IntegralResBaseVO_backGroudPicUrl);
		//设置刮刮乐照片属性
		scratchView.setScratchable(false);			//设置为不可刮
		// Reveal size and antialiasing are set before the bitmap and callback are attached.
		scratchView.setRevealSize(50);
		scratchView.setAntiAlias(true);
		//从本地获取图片，加载到刮奖界面的涂层
		try {
			// Any exception here is only logged, leaving bitmap null so the fallback below
			// applies.
			bitmap = ImageUtil.getImageFromLocal("/mnt/sdcard/coverage_pic.jpg");
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ScratchActivity", "没有获取到刮奖覆盖层图片，原因是网速慢没在扫描结果页面下载成功！");
		}
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.treasure);
		}
		scratchView.setScratchBitmap(bitmap);
		//刮刮乐的callback
		scratchView.setOnScratchCallback(new WScratchView.OnScratchCallback() {
			@Override
			public void onScratch(float percentage) {
				// Each scratch report goes through the same threshold check as the initial zero
				// call.
				updatePercentage(percentage);
			}
		});
		// Starts progress at zero; this never opens a dialog because 0 is not above 50.
		updatePercentage(0);
		//从后台接口获取数据
		postIntrralInit();
	}

	/**
	 * Both top-left controls just close the screen.
	 */
	public void ib_top_left_arrow_click(View v) {
		finish();
	}

	public void tv_top_left_text_click(View v) {
		finish();
	}

	/**
	 * Hides the keyboard for whichever view has focus; with no focused view nothing happens.
	 */
	private void hideSoftInput() {
		if (inputMethodManager != null) {
			View v = getCurrentFocus();
			if (v != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/* 刮开超过一半时根据奖项状态弹出对话框
	 */
	protected void updatePercentage(float percentage) {
		// Only a value strictly above 50 triggers the dialog: 50.0 does not, 50.1 does.
		this.percentage = (int)percentage;
		if (percentage > 50 && !prizeDialogShown) {
			prizeDialogShown = true;
			int status = -1;
			try {
				// A null or non-numeric status throws here, leaving -1 so the default branch shows
				// the error dialog.
				status = Integer.parseInt(prizeStatus);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			switch (status) {
				case 1:
					//根据是否需要验证码弹出不同的对话框
					if (isIdentifyCode == 0) {
						// Status 1 without a code: a confirm dialog that claims the prize with an
						// empty identify code.
						dialogBuilder
							.withTitle("验  证")
							.withTitleColor("#019966")
							.withDividerColor("#ffffffff")
							.isCancelableOnTouchOutside(true)
							.withDuration(500)
							.withEffect(effect)
							.withButton1Text("取消")
							.withButton2Text("确定")
							.setButton1Click(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialogBuilder.cancel();
								}
							})
							.setButton2Click(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The user's mdn is read from the first stored UserVO row; the
									// dialog is cancelled right after posting, before the reply.
									postScratchLotto(prizeRefId + "", "", finalDb.findAll(UserVO.class).get(0).getMdn());
									dialogBuilder.cancel();
								}
							}).show();
					} else if (isIdentifyCode == 1) {
						// 验证码输入框
						LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
						// Status 1 with a code: a custom layout holding a label and the code
						// input.
						View customView = layoutInflater.inflate(R.layout.dialog_input, null);
						TextView textView = (TextView)customView.findViewById(R.id.tv_prize_tips);
						final EditText editText = (EditText)customView.findViewById(R.id.et_input);
						
						textView.setText("验  证");
						editText.setFocusable(true);
						editText.setFocusableInTouchMode(true);
						// Focus is requested so the input is active when the dialog shows.
						editText.requestFocus();
						
						// Title and message are cleared because the shared builder may still hold
						// text from an earlier dialog.
						dialogBuilder
							.withTitle(null)
							.withMessage(null)
							.isCancelableOnTouchOutside(true)
							.withDuration(500)
							.withEffect(effect)
							.setCustomView(customView, this)
							.withButton1Text("取消")
							.withButton2Text("确定")
							.setButton1Click(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									hideSoftInput();
									dialogBuilder.cancel();
								}
							})
							.setButton2Click(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									hideSoftInput();
									// Blank or all-space input only shakes the field; no request
									// is sent and the dialog stays open.
									if (TextUtils.isEmpty(editText.getText().toString().trim())) {
										Animation shake = AnimationUtils.loadAnimation(ScratchActivity.this, R.anim.shake);
										editText.startAnimation(shake);
									} else {
										// The trimmed code is sent; the dialog stays open until
										// postScratchLotto's success handler cancels it.
										postScratchLotto(prizeRefId + "", editText.getText().toString().trim(), finalDb.findAll(UserVO.class).get(0).getMdn());
									}
								}
							}).show();
					}
					break;
				// Status 2 shows nothing; the init handler has already hidden the cover for this
				// status.
				case 2:
					break;
				case 3:
				// Statuses 3 and 4 share one notice showing the server's prizeTips text.
				case 4:
					dialogBuilder.withTitle("兑 奖！")
						.withTitleColor("#019966")
						.withMessage(prizeTips)
						.withMessageColor("#019966")
						.withDividerColor("#ffffffff")
						.isCancelableOnTouchOutside(true)
						.withDuration(500)
						.withEffect(effect)
						.withButton1Text("确定")
						.setButton1Click(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
									dialogBuilder.cancel();
							}
						}).show();
					break;
				default :
					// Any other status, including an unparsable one, reports bad data with a
					// single OK button.
					dialogBuilder.withTitle("抱歉！")
					.withTitleColor("#019966")
					.withMessage("请求返回数据有误，兑奖失败")
					.withMessageColor("#019966")
					.withDividerColor("#ffffffff")
					.isCancelableOnTouchOutside(true)
					.withDuration(500)
					.withEffect(effect)
					.withButton1Text("确定")
					.setButton1Click(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								dialogBuilder.cancel();
						}
					}).show();
					break;
			}
		}
	}

	/**
	* 积分刮奖初始化
	*/
	private void postIntrralInit() {
		AjaxParams params = new AjaxParams();
		try {
			// Each id lookup is wrapped separately, so if one throws, that parameter is left out
			// and the request is still sent.
			params.put("userId",finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+"");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			params.put("officialUserId", finalDb.findAll(UserVO.class).get(0).getOfficialUserId() + "");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// recordId, the -1 default included, is sent as a decimal string.
		params.put("recordId",recordId+"");
		FinalHttp finalHttp = new FinalHttp();
		// The endpoint is the host string joined with the init path from resources.
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_integral_init), params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				// While the request runs, the progress bar replaces the top-left text; both end
				// handlers undo this.
				pb_scratch_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// On failure no prize field is set and the cover stays unscratchable.
				pb_scratch_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
			}

			@Override
			public void onSuccess(String t) {
				pb_scratch_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				
				IntegralInitRespVO integralInitRespVO = null;
				BaseParser<?> jsonParser = new IntegralInitRespParser();
				try {
					// A parse error leaves the result null, which the check below treats like a
					// failed reply.
					integralInitRespVO = (IntegralInitRespVO)jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// Only state code 0 is accepted; any other reply leaves the defaults in place with
				// no message.
				if (integralInitRespVO != null && integralInitRespVO.getStateVO() != null && integralInitRespVO.getStateVO().getCode() == 0) {
					Log.e("integralInitRespVO", integralInitRespVO.toString());
					// All prize fields are copied before the views use them and before scratching
					// is enabled.
					prizeShowStyle = integralInitRespVO.getIntegralInitBaseVO().getPrizeShowStyle();
					prizeMsg = integralInitRespVO.getIntegralInitBaseVO().getPrizeMsg();
					prizeMsgPicUrl = integralInitRespVO.getIntegralInitBaseVO().getPrizeMsgPicUrl();
					prizeStatus = integralInitRespVO.getIntegralInitBaseVO().getPrizeStatus();
					prizeRefId = integralInitRespVO.getIntegralInitBaseVO().getPrizeRefId();
					prizeTips = integralInitRespVO.getIntegralInitBaseVO().getPrizeTips();
					isIdentifyCode = integralInitRespVO.getIntegralInitBaseVO().getIdentifyCode();
					prizeValue = integralInitRespVO.getIntegralInitBaseVO().getPrizeValue();
					// 如果只显示文字
					if (prizeShowStyle == 0) {
						// Style 0 shows prizeMsg as text and style 1 loads prizeMsgPicUrl; any
						// other value shows neither.
						tv_scratch_bottom.setVisibility(View.VISIBLE);
						tv_scratch_bottom.setText(prizeMsg);
					} else if (prizeShowStyle == 1) { // 显示图片
						iv_scratch_bottom.setVisibility(View.VISIBLE);
						finalBitmap.display(iv_scratch_bottom, prizeMsgPicUrl);
					}
					//设置刮刮乐照片属性
					scratchView.setScratchable(true);			//设置为可刮
					//状态为2时直接隐藏涂层
					if("2".equalsIgnoreCase(prizeStatus)){
						// Status "2" removes the cover entirely, so no scratch callbacks and no
						// dialog follow.
						scratchView.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * 积分刮奖领奖
	 * **/
	private void postScratchLotto(String prizeRefId, String identifyCode,
			String mdn) {
		// Sends the same user and record parameters as postIntrralInit, plus the claim fields.
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId",finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()+"");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			params.put("officialUserId", finalDb.findAll(UserVO.class).get(0).getOfficialUserId() + "");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		params.put("recordId",recordId+"");
		// prizeRefId arrives as a string built from the field, e.g. 0 becomes "0" if init never
		// set it.
		params.put("prizeRefId", prizeRefId);
		params.put("identifyCode", identifyCode);
		// identifyCode is "" when the prize needs no code.
		params.put("mdn", mdn);

		FinalHttp finalHttp = new FinalHttp();
		// The claim goes to the receive endpoint under the same host.
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_integral_receive), params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				pb_scratch_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pb_scratch_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				pb_scratch_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				// Closes any open dialog once a reply arrives, whatever its content.
				dialogBuilder.cancel();

				PrizeReceiveRespVO prizeReceiveRespVO = null;
				BaseParser<?> jsonParser = new PrizeReceiveRespParser();
				try {
					prizeReceiveRespVO = (PrizeReceiveRespVO)jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				// If parsing failed the reply is ignored and no toast is shown.
				if (prizeReceiveRespVO != null) {
					if (prizeReceiveRespVO.getStateVO() != null && prizeReceiveRespVO.getStateVO().getCode() == 0) {
						// isGet is matched as a string: "-2", "-1", "0" and "1" each give their
						// own toast; any other value shows nothing.
						if ("-2".equalsIgnoreCase(prizeReceiveRespVO.getIsGet())) {
							Toast.makeText(ScratchActivity.this, "奖品已失效！", Toast.LENGTH_LONG).show();
						} else if ("-1".equalsIgnoreCase(prizeReceiveRespVO.getIsGet())) {
							Toast.makeText(ScratchActivity.this, "验证码错误！", Toast.LENGTH_LONG).show();
						} else if ("0".equalsIgnoreCase(prizeReceiveRespVO.getIsGet())) {
							Toast.makeText(ScratchActivity.this, "领奖不成功！", Toast.LENGTH_LONG).show();
						} else if ("1".equalsIgnoreCase(prizeReceiveRespVO.getIsGet())) {
							
							Toast.makeText(ScratchActivity.this, "恭喜，领奖成功！", Toast.LENGTH_LONG).show();
							// A successful claim stores the exchange history URL and factory id in
							// static fields of the application class.
							ZhenjiatongApplication.factoryExchangeHistoryUrl=prizeReceiveRespVO.getFactoryExchangeHistoryUrl();
							ZhenjiatongApplication.factoryId=prizeReceiveRespVO.getFactoryId()+"";
							
							// The extra tells MyPrize it was opened from this screen.
							Intent scratch_in_my_prize = new Intent(ScratchActivity.this,MyPrize.class);
							scratch_in_my_prize.putExtra("in_my_prize","scratch_in_my_prize");
							ScratchActivity.this.startActivity(scratch_in_my_prize);
							
							// The screen closes after starting MyPrize.
							ScratchActivity.this.finish();
						}
					} else if (prizeReceiveRespVO.getStateVO() != null) {
						// A non-zero state code shows the server's own message.
						Toast.makeText(ScratchActivity.this, prizeReceiveRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}
}

/*
 * Shows the result screen for a code identified as genuine. The screen is fed by whichever of
 * three serializable intent extras are present: scan history, recommendation or new scan. onCreate
 * copies the product text from them, loads and empties the stored ScanAddressVO rows, starts an
 * asynchronous picture-list request, and then binds views and listeners. When the picture response
 * arrives, its URLs fill itemPicUrls and a fragment pager with a circle indicator. The integral
 * button posts an integral record and then, by auth type, opens the scratch lottery, a login
 * prompt or a browser page, while the look-up-more row opens ProductDetailedActivity.
 */
package com.fenriro.app.activity.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.home.more.user.Login;
import com.fenriro.app.adapter.ScanAddressAdapter;
import com.fenriro.app.myclass.IdentificationTrueFragment;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.PicRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.view.HackyViewPager;
import com.fenriro.app.viewpagerindicator.CirclePageIndicator;
import com.fenriro.app.viewpagerindicator.PageIndicator;
import com.fenriro.app.vo.NewScanVO;
import com.fenriro.app.vo.RecommendVO;
import com.fenriro.app.vo.ScanHistoryVO;
import com.fenriro.app.vo.base.PictureVO;
import com.fenriro.app.vo.base.ScanAddressVO;
import com.fenriro.app.vo.response.PicRespVO;

import java.util.List;

import org.json.JSONException;

public class TheIdentificationResults_true extends FragmentActivity {

	private PageIndicator mIndicator;
	private HackyViewPager hackyViewPager;
	private IdentificationTrueFragmentAdapter mAdapter;
	/**
	 * Picture URLs from the picture-list response; null until a response parses with at least one
	 * picture, and it must be filled before IdentificationTrueFragmentAdapter is constructed,
	 * since the adapter reads its length then.
	 */
	private String[] itemPicUrls = null;

	private TextView tv_product_name;
	private TextView tv_company_name;
	private TextView tv_search_time;
	private TextView tv_provide;
	private RelativeLayout rl_look_up_more;
	private ImageView iv_look_up_more_arrow;

	private ListView listView;
	private Button integral_btn;

	private ImageButton ib_the_identification_results_true_left;

	/**
	 * Scan addresses read from FinalDb only on the scan-history path; the field stays null for the
	 * other two sources.
	 */
	private List<ScanAddressVO> scanAddressVOList;

	private ScanHistoryVO scanHistoryVO;

	private RecommendVO recommendVO;
	private NewScanVO newScanVO;

	private long productId;
	private String productName;
	private String companyName;
	private String goodRealString;
	private String provide;

	/**
	 * Set only from scanHistoryVO, so it stays 0 for recommendation and new-scan launches, where
	 * the integral button keeps its layout visibility; 1 or 2 shows the button, and 2 leads to the
	 * scratch lottery.
	 */
	private int IntegralVO_authType;
	private String IntegralVO_integralUrl;
	private String IntegralVO_backGroudPicUrl;
	private String IntegralVO_titlePicUrl;
	private String IntegralVO_coveragePicUrl;
	private String IntegralVO_tips;
	private String getIntegralVO_coverageTips;

	/**
	 * Stays 0 when only RecommendVo is given; productId is sent to the server instead in that
	 * case.
	 */
	private long recordId = 0;

	/**
	 * Shown or hidden opposite to integral_btn: it is set to GONE whenever the integral button is
	 * made visible.
	 */
	private Button null_view;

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
		recommendVO = (RecommendVO) getIntent()
				.getSerializableExtra("RecommendVo");
		newScanVO = (NewScanVO) getIntent().getSerializableExtra("NewScanVo");
		// With none of the three extras the activity finishes, but onCreate still runs on with
		// every text field null.
		if (scanHistoryVO == null && recommendVO == null && newScanVO == null) {
			this.finish();
		} else {
			// The blocks run in this order, so when several extras are present the later ones win:
			// newScanVO's names and recordId replace scanHistoryVO's, and recommendVO's names also
			// replace scanHistoryVO's.
			if (scanHistoryVO != null) {
				recordId = scanHistoryVO.getRecordId();
				productName = scanHistoryVO.getGoodsTitle();
				companyName = scanHistoryVO.getGoodsSubTitle();
				goodRealString = scanHistoryVO.getGoodsRealString();
				provide = scanHistoryVO.getGoodsDescExtend();

				// Reads every stored ScanAddressVO row and then deletes all of them (null where
				// clause), so each stored list is shown for one launch only and a later launch
				// finds an empty table.
				FinalDb finalDb = FinalDb.create(this);
				scanAddressVOList = finalDb.findAll(ScanAddressVO.class);
				finalDb.deleteByWhere(ScanAddressVO.class, null);

				IntegralVO_authType = scanHistoryVO.getIntegralVO_authType();
				IntegralVO_integralUrl = scanHistoryVO
						.getIntegralVO_integralUrl();
				IntegralVO_backGroudPicUrl = scanHistoryVO
						.getIntegralVO_backGroudPicUrl();
				IntegralVO_titlePicUrl = scanHistoryVO
						.getIntegralVO_titlePicUrl();
				IntegralVO_coveragePicUrl = scanHistoryVO
						.getIntegralVO_coveragePicUrl();
				IntegralVO_tips = scanHistoryVO.getIntegralVO_tips();
				getIntegralVO_coverageTips = scanHistoryVO
						.getIntegralVO_coverageTips();
			}
			if (recommendVO != null) {
				productId = recommendVO.getProductId();
				productName = recommendVO.getGoodsTitle();
				companyName = recommendVO.getGoodsSubTitle();
				goodRealString = recommendVO.getGoodsRealString();
				provide = recommendVO.getGoodsDescExtend();
			}
			if (newScanVO != null) {
				recordId = newScanVO.getRecordId();
				productName = newScanVO.getGoodsTitle();
				companyName = newScanVO.getGoodsSubTitle();
				goodRealString = newScanVO.getGoodsRealString();
				provide = newScanVO.getGoodsDescExtend();
			}
		}

		setContentView(R.layout.the_identification_results_true_activity);
		hackyViewPager = (HackyViewPager) findViewById(R.id.identification_true_pager);
		// Runs before initViews; its callback fires later and only uses hackyViewPager and an
		// indicator looked up at that time, so hackyViewPager must be assigned before this call.
		postInfoPiclist();

		initViews();
		initDatas();
		listener();

		// Example: authType 1 shows the button that opens the integral URL in a browser; authType
		// 2 shows it and leads to the scratch lottery; 0 leaves both views as laid out.
		if (IntegralVO_authType == 1 || IntegralVO_authType == 2) {
			integral_btn.setVisibility(View.VISIBLE);
			null_view.setVisibility(View.GONE);
		}

		// The search-time line, which shows goodRealString, stays visible only for a scan-history
		// launch with at least one stored address; the size check runs only on that path, where
		// scanAddressVOList was loaded.
		if ((recommendVO != null) || (newScanVO != null)) {
			tv_search_time.setVisibility(View.GONE);
		} else {
			if (scanHistoryVO != null) {
				if (scanAddressVOList.size() == 0) {
					tv_search_time.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Must run before initDatas and listener, which use these fields.
	 */
	private void initViews() {
		ib_the_identification_results_true_left = (ImageButton) findViewById(R.id.ib_text_left);
		tv_product_name = (TextView) findViewById(R.id.tv_product_name);
		tv_company_name = (TextView) findViewById(R.id.tv_company_name);
		tv_search_time = (TextView) findViewById(R.id.tv_search_time);
		integral_btn = (Button) findViewById(R.id.integral_btn);
		null_view = (Button) findViewById(R.id.null_view);
		tv_provide = (TextView) findViewById(R.id.tv_provide);
		rl_look_up_more = (RelativeLayout) findViewById(R.id.rl_look_up_more);
		iv_look_up_more_arrow = (ImageView) findViewById(R.id.iv_look_up_more_arrow);
	}

	private void initDatas() {

		tv_product_name.setText(productName);
		tv_company_name.setText(companyName);
		tv_search_time.setText(goodRealString);

		tv_provide.setText(provide);

	}

	private void listener() {
		ib_the_identification_results_true_left
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						TheIdentificationResults_true.this.finish();
						TheIdentificationResults_true.this.overridePendingTransition(
								R.anim.activity_left_in,
								R.anim.activity_right_out);

					}
				});
		// The address dialog opens only when addresses were loaded; it cannot be cancelled by back
		// or an outside touch, so its yes button is the only way to close it.
		tv_search_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (scanAddressVOList != null && scanAddressVOList.size() > 0) {
					// 显示dialog
					LayoutInflater inflater = (LayoutInflater) TheIdentificationResults_true.this
							.getSystemService(LAYOUT_INFLATER_SERVICE);
					// 得到加载view
					View scan_address = inflater.inflate(
							R.layout.scan_times, null);// 得到加载view
					final Dialog dialog = new Dialog(TheIdentificationResults_true.this,
							R.style.Theme_ScanAddressCustomDialog);// 创建自定义样式dialog
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);// 点击外部不可取消
					dialog.setContentView(scan_address);
					listView = (ListView) scan_address
							.findViewById(R.id.lv_scan_times);
					listView.setAdapter(new ScanAddressAdapter(
							TheIdentificationResults_true.this, scanAddressVOList));
					Button yes = (Button) scan_address.findViewById(R.id.yes);
					yes.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		});
		integral_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The integral record is posted on every click, before the navigation chosen
				// below.
				integralrecord();
				if (IntegralVO_authType == 2) {
					String result = SharedPreferencesUtil.getLoginTag(
							TheIdentificationResults_true.this, "login_tag",
							"login_tag_");
					// An empty login tag counts as logged out: a dialog offers login, and its yes
					// button opens Login with the same scratch-lottery extras plus an in_login
					// marker naming this screen.
					if ("".equalsIgnoreCase(result)) {

						LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						View add = inflater.inflate(
								R.layout.personl_center_award_dialog, null);
						final Dialog dialog = new Dialog(
								TheIdentificationResults_true.this,
								R.style.Theme_CustomDialog);
						dialog.setCancelable(false);
						dialog.setCanceledOnTouchOutside(false);// 点击外部不可取消
						dialog.setContentView(add);

						TextView title = (TextView) add
								.findViewById(R.id.title);
						title.setText("登录参与有奖活动？");

						Button yes = (Button) add.findViewById(R.id.yes);
						yes.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								dialog.dismiss();

								Intent login_intent = new Intent(
										TheIdentificationResults_true.this,
										Login.class);
								login_intent.putExtra("in_login",
										"theidentificationresults_true_login");

								login_intent.putExtra(
										"scratchlotto_record_id", recordId);
								login_intent
										.putExtra(
												"scratchlotto_backgroud_pic_url",
												IntegralVO_backGroudPicUrl);
								login_intent
										.putExtra(
												"scratchlotto_coverage_pic_url",
												IntegralVO_coveragePicUrl);
								login_intent.putExtra(
										"scratchlotto_title_pic_url",
										IntegralVO_titlePicUrl);
								login_intent.putExtra("scratchlotto_tips",
										IntegralVO_tips);
								login_intent
										.putExtra("scratchlotto_coverage_tips",
												getIntegralVO_coverageTips);
								startActivity(login_intent);

								TheIdentificationResults_true.this.overridePendingTransition(
										R.anim.activity_right_in,
										R.anim.activity_left_out);
							}
						});

						Button no = (Button) add.findViewById(R.id.no);
						no.setOnClickListener(new View.OnClickListener() {
							public void onClick(View view) {
								dialog.dismiss();
							}
						});
						dialog.show();
					} else {
						// Logged in: open ScratchLotto directly with the record id and the
						// picture, tips and coverage values from scanHistoryVO.
						Intent intent = new Intent(
								TheIdentificationResults_true.this,
								ScratchLotto.class);
						intent.putExtra("scratchlotto_record_id", recordId);
						intent.putExtra("scratchlotto_backgroud_pic_url",
								IntegralVO_backGroudPicUrl);
						intent.putExtra("scratchlotto_coverage_pic_url",
								IntegralVO_coveragePicUrl);
						intent.putExtra("scratchlotto_title_pic_url",
								IntegralVO_titlePicUrl);
						intent.putExtra("scratchlotto_tips", IntegralVO_tips);
						intent.putExtra("scratchlotto_coverage_tips",
								getIntegralVO_coverageTips);
						startActivity(intent);

						TheIdentificationResults_true.this.overridePendingTransition(
								R.anim.activity_right_in,
								R.anim.activity_left_out);
					}
				} else {
					// Any auth type other than 2 reaches here; since the button is shown only for
					// 1 or 2, this is the type-1 case, which opens integralUrl in BrowserActivity.
					Intent intent = new Intent(
							TheIdentificationResults_true.this,
							BrowserActivity.class);
					intent.putExtra("browser_url", IntegralVO_integralUrl);
					startActivity(intent);

					TheIdentificationResults_true.this.overridePendingTransition(
							R.anim.capture_roll_up, R.anim.capture_roll);
				}

			}
		});

		rl_look_up_more.setOnTouchListener(new rl_listener());
	}

	// 积分
	private void integralrecord() {
		// Sends the stored user id, recordId and integralUrl; the response is parsed with
		// CommonRespParser but its result is not used, and parse errors are only printed.
		AjaxParams params = new AjaxParams();
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(
				TheIdentificationResults_true.this, "user_id", "user_id_")));
		params.put("recordId", String.valueOf(recordId));
		params.put("integralUrl", IntegralVO_integralUrl);
		FinalHttp fh = new FinalHttp();

		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_codevalidate_integralrecord),
				params, new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						BaseParser<?> jsonParser = new CommonRespParser();
						try {
							jsonParser.parseJSON(t);
						} catch (JSONException ex) {

							ex.printStackTrace();
						}
					}
				});
	}

	private void postInfoPiclist() {
		AjaxParams params = new AjaxParams();
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(
						TheIdentificationResults_true.this, "user_id",
						"user_id_")));
		// The key depends on the source: recordId for scan history or new scan, productId for a
		// recommendation; both keys are sent if both kinds of extra are present.
		if (scanHistoryVO != null || newScanVO != null) {
			params.put("recordId", String.valueOf(recordId));// 扫码记录ID上传
		}
		if (recommendVO != null) {
			params.put("productId", String.valueOf(productId));// 产品ID
		}

		FinalHttp fh = new FinalHttp();

		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_info_piclist), params,
				new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						BaseParser<?> jsonParser = new PicRespParser();
						Object obj = null;
						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException ex) {

							ex.printStackTrace();
						}

						// When parsing fails or the list is empty, the pager is left without an
						// adapter and the indicator is not bound.
						if (obj != null) {
							PicRespVO picRespVO = (PicRespVO) obj;
							if (picRespVO.getPictureVOList() != null
									&& picRespVO.getPictureVOList().size() > 0) {
								// URLs are copied in list order before the adapter is built,
								// because the adapter takes its page count from this array's
								// length when it is constructed.
								itemPicUrls = new String[picRespVO
										.getPictureVOList().size()];
								for (int i = 0; i < picRespVO
										.getPictureVOList().size(); i++) {
									itemPicUrls[i] = ((PictureVO) picRespVO
											.getPictureVOList().get(i))
											.getPictureUrl();
								}

								mAdapter = new IdentificationTrueFragmentAdapter(
										getSupportFragmentManager());
								hackyViewPager.setAdapter(mAdapter);

								mIndicator = (CirclePageIndicator) findViewById(R.id.identification_true_view_indicator);
								// Example: with one picture the dots are hidden, but the pager
								// still shows that single page.
								if (itemPicUrls.length < 2) {// 图片小于2隐藏点
									mIndicator.setViewInVisible(mIndicator);
								}
								mIndicator.setViewPager(hackyViewPager);
								mIndicator
										.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
											@Override
											public void onPageSelected(
													int position) {

											}

											@Override
											public void onPageScrolled(
													int position,
													float positionOffset,
													int positionOffsetPixels) {

											}

											@Override
											public void onPageScrollStateChanged(
													int state) {

											}
										});
							}
						}
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back key closes with the reverse slide animation, then the event is still passed on to
		// super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	class IdentificationTrueFragmentAdapter extends FragmentPagerAdapter {
		/**
		 * Fixed when the adapter is created; it tracks itemPicUrls.length at that moment, not any
		 * later array.
		 */
		private int mCount = itemPicUrls.length;

		public IdentificationTrueFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Since getCount equals the array length, position % length is just position; for
			// example, with 3 URLs position 2 maps to index 2.
			return IdentificationTrueFragment.newInstance(itemPicUrls[position
					% itemPicUrls.length]);
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The page title is the picture URL itself.
			return itemPicUrls[position % itemPicUrls.length];
		}
	}

	private class rl_listener implements View.OnClickListener, View.OnTouchListener {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {

			case R.id.rl_look_up_more:// 查看更多
				break;

			default:
				break;
			}
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			switch (view.getId()) {

			case R.id.rl_look_up_more:// 查看更多
				// ACTION_DOWN shows the pressed arrow, and ACTION_UP opens ProductDetailedActivity
				// and restores the normal arrow.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					iv_look_up_more_arrow
							.setImageResource(R.drawable.right_arrow_pressed);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(TheIdentificationResults_true.this, ProductDetailedActivity.class);// 查看更多
					// All three extras are passed on as received, including any that are null, so
					// the detail screen sees the same source as this one.
					intent.putExtra("ScanHistoryVo", scanHistoryVO);
					intent.putExtra("RecommendVo", recommendVO);
					intent.putExtra("NewScanVo", newScanVO);
					startActivity(intent);
					TheIdentificationResults_true.this.overridePendingTransition(
							R.anim.activity_right_in, R.anim.activity_left_out);
					iv_look_up_more_arrow
							.setImageResource(R.drawable.set_arrow);
				}
				break;

			default:
				break;
			}
			// Returning true consumes every touch on the row, so the gesture reaches ACTION_UP
			// here and the onClick method is not used.
			return true;
		}
	}
}

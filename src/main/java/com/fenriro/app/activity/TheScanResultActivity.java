/*
 * Shows the result screen for one product. The product comes from a fresh scan, a home-screen
 * list, the history, a recommendation or a base product passed as an intent extra. onCreate copies
 * whichever extras are present into shared fields, fills the header, and then sends a
 * comment-count request and a detail request. A successful detail response fills the mall,
 * local-shop, trace, encyclopedia and recommendation sections, saves those lists into FinalDb
 * tables that later clicks read back, and sets isClickable. The security-search click branches on
 * BarcodeDigitVO_authType and the stored TheDigitVO rows: it opens another screen, runs a two-tap
 * code input, starts SMS, a viewer or the dialer, or calls postDigit. onActivityResult refreshes
 * the screen after the comment screen (request 2) or a nested recommended-product screen (request
 * 8) returns RESULT_OK.
 */
package com.fenriro.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.ScanAddressAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommentListRespParser;
import com.fenriro.app.parser.DetailRespParser;
import com.fenriro.app.parser.OtherCodeValidateRespParser;
import com.fenriro.app.util.AppUtil;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.BaseProductVO;
import com.fenriro.app.vo.base.RecommendVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheDigitVO;
import com.fenriro.app.vo.db.TheHistoryVO;
import com.fenriro.app.vo.db.TheHomeNewScanVO;
import com.fenriro.app.vo.db.TheHomeSecurityVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.db.TheLocalPriceVO;
import com.fenriro.app.vo.db.TheMallPriceVO;
import com.fenriro.app.vo.db.TheRecommendVO;
import com.fenriro.app.vo.db.TheScanAddressVO;
import com.fenriro.app.vo.db.TheScanResultVO;
import com.fenriro.app.vo.response.CommentListRespVO;
import com.fenriro.app.vo.response.DetailRespVO;
import com.fenriro.app.vo.response.OtherCodeValidateRespVO;
import com.fenriro.app.widget.niftydialogeffects.Effectstype;
import com.fenriro.app.widget.niftydialogeffects.NiftyDialogBuilder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TheScanResultActivity extends FinalActivity {

	/**
	 * FinalActivity binds each annotated field by its view id. The click attribute names, as a
	 * string, a public method of this class that takes a View, so the method name and the
	 * attribute must be changed together.
	 */
	@ViewInject(click = "top_left_arrow_click", id = R.id.top_left_arrow)
	ImageButton top_left_arrow;
	@ViewInject(click = "tv_top_left_text_click", id = R.id.tv_top_left_text)
	TextView tv_top_left_text;
	@ViewInject(click = "ib_the_scan_result_share_click", id = R.id.ib_the_scan_result_share)
	ImageButton ib_the_scan_result_share;
	@ViewInject(id = R.id.pb_the_scan_result_progressbar)
	ProgressBar pb_the_scan_result_progressbar;
	/**
	 * This is a LinearLayout despite its name. postInfoDetail shows it on failure as the retry
	 * control and hides it on success.
	 */
	@ViewInject(click = "ll_reload_click", id = R.id.ll_reload)
	LinearLayout tv_reload;

	@ViewInject(id = R.id.sv_the_new_scan)
	ScrollView sv_the_new_scan;

	@ViewInject(click = "the_activity_click", id = R.id.the_activity)
	TextView the_activity;
	@ViewInject(click = "the_search_time_click", id = R.id.the_search_time)
	TextView the_search_time;
	@ViewInject(id = R.id.the_search_time_caution)
	TextView the_search_time_caution;
	@ViewInject(id = R.id.the_product_true_watermark)
	ImageView the_product_true_watermark;
	@ViewInject(id = R.id.the_security_product_tip)
	TextView the_security_product_tip;

	@ViewInject(click = "iv_the_scan_result_product_image_click", id = R.id.iv_the_scan_result_product_image)
	ImageView iv_the_scan_result_product_image;
	@ViewInject(id = R.id.tv_the_scan_result_product_name)
	TextView tv_the_scan_result_product_name;
	@ViewInject(click = "tv_the_scan_result_product_price_click", id = R.id.tv_the_scan_result_product_price)
	TextView tv_the_scan_result_product_price;
	@ViewInject(click = "tv_the_scan_result_product_company_click", id = R.id.tv_the_scan_result_product_company)
	TextView tv_the_scan_result_product_company;
	@ViewInject(click = "tv_the_scan_result_product_comment_click", id = R.id.tv_the_scan_result_product_comment)
	TextView tv_the_scan_result_product_comment;

	@ViewInject(id = R.id.tv_the_security_search)
	TextView tv_the_security_search;
	@ViewInject(id = R.id.ll_the_security_search)
	LinearLayout ll_the_security_search;
	@ViewInject(click = "rl_the_security_search_click", id = R.id.rl_the_security_search)
	RelativeLayout rl_the_security_search;
	@ViewInject(id = R.id.pb_the_security_search)
	ProgressBar pb_the_security_search;
	@ViewInject(id = R.id.rl_search_input)
	RelativeLayout rl_search_input;
	@ViewInject(id = R.id.tv_the_security_search_action)
	TextView tv_the_security_search_action;
	@ViewInject(id = R.id.et_the_security_search)
	EditText et_the_security_search;
	@ViewInject(click = "iv_the_scan_result_search_question_logo_click", id = R.id.iv_the_scan_result_search_question_logo)
	ImageView iv_the_scan_result_search_question_logo;
	@ViewInject(id = R.id.tv_the_security_search_result)
	TextView tv_the_security_search_result;
	/**
	 * The provider line reuses the company click handler, so tapping it also opens factoryWUrl
	 * once the detail response has supplied it.
	 */
	@ViewInject(click = "tv_the_scan_result_product_company_click", id = R.id.the_security_search_provider)
	TextView the_security_search_provider;
	@ViewInject(id = R.id.iv_the_security_search_logo)
	ImageView iv_the_security_search_logo;

	@ViewInject(id = R.id.iv_the_result_local_logo)
	ImageView iv_the_result_local_logo;

	@ViewInject(click = "rl_mall_click", id = R.id.rl_mall)
	RelativeLayout rl_mall;
	@ViewInject(id = R.id.iv_result_shop_logo)
	ImageView iv_result_shop_logo;
	@ViewInject(id = R.id.tv_the_scan_result_mall_price)
	TextView tv_the_scan_result_mall_price;
	@ViewInject(id = R.id.tv_the_scan_result_mall_name)
	TextView tv_the_scan_result_mall_name;

	@ViewInject(id = R.id.mall_local)
	TextView mall_local;
	@ViewInject(id = R.id.ll_mall_local)
	LinearLayout ll_mall_local;

	@ViewInject(click = "rl_local_click", id = R.id.rl_local)
	RelativeLayout rl_local;
	@ViewInject(id = R.id.tv_the_scan_result_local_name)
	TextView tv_the_scan_result_local_name;
	@ViewInject(id = R.id.tv_the_scan_result_local_distance)
	TextView tv_the_scan_result_local_distance;

	@ViewInject(click = "rl_trace_click", id = R.id.rl_trace)
	RelativeLayout rl_trace;
	@ViewInject(id = R.id.tv_the_trace_tip)
	TextView tv_the_trace_tip;

	@ViewInject(click = "rl_detail_base_click", id = R.id.rl_detail_base)
	RelativeLayout rl_detail_base;
	@ViewInject(id = R.id.tv_the_new_scan_item_name)
	TextView tv_the_new_scan_item_name;
	@ViewInject(id = R.id.tv_the_new_scan_copyright)
	TextView tv_the_new_scan_copyright;
	@ViewInject(id = R.id.tv_the_new_scan_auth_string)
	TextView tv_the_new_scan_auth_string;

	@ViewInject(click = "iv_the_scan_result_recommend_a_click", id = R.id.iv_the_scan_result_recommend_a)
	ImageView iv_the_scan_result_recommend_a;
	@ViewInject(click = "iv_the_scan_result_recommend_b_click", id = R.id.iv_the_scan_result_recommend_b)
	ImageView iv_the_scan_result_recommend_b;
	@ViewInject(click = "iv_the_scan_result_recommend_c_click", id = R.id.iv_the_scan_result_recommend_c)
	ImageView iv_the_scan_result_recommend_c;
	@ViewInject(click = "rl_the_scan_result_recommend_click", id = R.id.rl_the_scan_result_recommend)
	RelativeLayout rl_the_scan_result_recommend;

	/**
	 * Any of these may be null. onCreate reads them in this fixed order, so when several are
	 * present, the later non-null ones overwrite product fields that earlier ones set.
	 */
	private TheScanResultVO theScanResultVO;
	private TheHomeSecurityVO theHomeSecurityVO;
	private TheHomeNewScanVO theHomeNewScanVO;
	private TheHistoryVO theHistoryVO;
	private BaseProductVO baseProductVO;
	private TheRecommendVO theRecommendVO;
	private RecommendVO recommendVO;

	private FinalDb finalDb;
	private FinalBitmap finalBitmap;
	private InputMethodManager inputMethodManager;
	private List<TheScanAddressVO> theScanAddressVOs;
	private List<TheDigitVO> theDigitVOs;

	private NiftyDialogBuilder dialogBuilder;
	private Effectstype effect;

	/**
	 * recordId and productId stay 0 unless an extra supplies them, and every request sends them as
	 * decimal strings. The recommendation and base-product extras set only productId, so recordId
	 * can stay 0 on those paths.
	 */
	private long recordId = 0;
	private long productId = 0;
	private String codeType;
	private String productName;
	private String productCompany;
	private String productPrice;
	private String productCommentCount = "";
	private String productImageUrl;
	private String productBigImageUrl;
	private String productSecuritySearchProvider;
	/**
	 * searchNum is filled only from theScanResultVO. It feeds the query-count text, the caution
	 * label (from 2 upward) and the scan-address dialog (from 2 upward, since the test is > 1).
	 */
	private long searchNum;
	private String productCopyright;
	private String authString = "";

	/**
	 * These integral and barcode-digit fields are copied only from theScanResultVO. On the other
	 * entry paths they keep these initial values, for example authType 0, which sends the security
	 * search to TheQueryUnknowActivity.
	 */
	private int RecordVO_goodsReal;
	private int IntegralVO_authType = 0;
	private String IntegralVO_integralUrl = "";
	private String IntegralVO_IntegralResBaseVO_coveragePicUrl;
	/**
	 * The default tip text is replaced by whatever theScanResultVO returns, even null, whenever
	 * that extra is present.
	 */
	private String IntegralVO_integralTips = "厂家积分有奖,快点开刮奖";
	private String IntegralVO_IntegralResBaseVO_backGroudPicUrl;
	private String IntegralVO_IntegralResBaseVO_titlePicUrl;
	private String IntegralVO_IntegralResBaseVO_tips;
	private int BarcodeDigitVO_authType = 0;
	private String BarcodeDigitVO_title = "";
	private String BarcodeDigitVO_titleUrl = "";
	private String BarcodeDigitVO_titleSupport = "";
	private String BarcodeDigitVO_secTipPicUrl;
	private String BarcodeDigitVO_netSecurityKnowledge;

	private String baikeTipWords = "";
	private String baikePicUrl = "";
	private String baikeHtmlUrl = "";
	private String shareHtmlUrl = "";
	private String copyRight;
	/**
	 * isClickable is false while a detail request is in flight and true after it succeeds or
	 * fails. It guards the recommendation clicks, which read TheRecommendVO rows that a successful
	 * response rewrites.
	 */
	private boolean isClickable = false;
	/**
	 * Both URLs stay null until a detail response supplies them, so the company and price clicks
	 * do nothing before then. A later response that omits a URL leaves the old value in place.
	 */
	private String factoryWUrl;
	private String productWDUrl;

	/**
	 * These are picked from the stored TheDigitVO rows in rl_the_security_search_click and kept
	 * between clicks. A later click with no matching rows reuses the previous pick.
	 */
	private int authType = 0;
	private String digitValue = "";

	/**
	 * contentType and content are filled from the trace part of the detail response and handed
	 * unchanged to TheProductTraceActivity.
	 */
	private String contentType;
	private String content;

	/**
	 * initUmeng creates the controller at the end of onCreate. The share click, onActivityResult
	 * and the detail success handler all use it.
	 */
	private UMSocialService mController;

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is registered with the application object before its layout is set.
		ZhenjiatongApplication.getInstance().addActivity(this);
		this.setContentView(R.layout.activity_the_scan_result);

		// The database and bitmap helpers must exist before the extras are applied, because the
		// header image and every request below use them.
		finalDb = FinalDb.create(this);
		finalBitmap = FinalBitmap.create(this);
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		theScanAddressVOs = new ArrayList<TheScanAddressVO>();
		effect = Effectstype.Slidetop;
		dialogBuilder = NiftyDialogBuilder.getInstance(this);

		// Each extra is read by its key. The sending screen decides which key it uses, and the
		// checks below treat every one as optional.
		theScanResultVO = (TheScanResultVO) this.getIntent()
				.getSerializableExtra("theScanResultVO");
		theHomeSecurityVO = (TheHomeSecurityVO) this.getIntent()
				.getSerializableExtra("theHomeSecurityVO");
		theHomeNewScanVO = (TheHomeNewScanVO) this.getIntent()
				.getSerializableExtra("theHomeNewScanVO");
		theHistoryVO = (TheHistoryVO) this.getIntent().getSerializableExtra(
				"theHistoryVO");
		baseProductVO = (BaseProductVO) this.getIntent().getSerializableExtra(
				"baseProductVO");
		theRecommendVO = (TheRecommendVO) this.getIntent()
				.getSerializableExtra("theRecommendVO");
		recommendVO = (RecommendVO) this.getIntent().getSerializableExtra(
				"recommendVO");
		// With no recognised extra the activity finishes. finish() does not return from onCreate,
		// so the rest of the method still runs with the default field values.
		if (theScanResultVO == null && theHomeSecurityVO == null
				&& theHomeNewScanVO == null && theHistoryVO == null
				&& baseProductVO == null && theRecommendVO == null
				&& recommendVO == null) {
			this.finish();
		} else {
			// A fresh scan is the only source that sets the header title and the integral and
			// barcode-digit fields.
			if (theScanResultVO != null) {
				tv_top_left_text.setText("扫描结果");
				recordId = theScanResultVO.getRecordVO_recordId();
				productId = theScanResultVO.getRecordVO_productId();
				codeType = theScanResultVO.getRecordVO_codeType();
				productName = theScanResultVO.getRecordVO_goodsTitle();
				productCompany = theScanResultVO.getRecordVO_goodsSubTitle();
				productPrice = theScanResultVO.getRecordVO_price();
				productCommentCount = String.valueOf(theScanResultVO
						.getRecordVO_commentCount());
				productImageUrl = theScanResultVO.getRecordVO_goodsPicUrl();
				productBigImageUrl = theScanResultVO
						.getRecordVO_goodsBigPicUrl();
				productSecuritySearchProvider = theScanResultVO
						.getRecordVO_goodsDescExtend();
				searchNum = theScanResultVO.getRecordVO_searchNum();
				productCopyright = theScanResultVO.getRecordVO_copyright();
				authString = theScanResultVO.getRecordVO_authString();

				RecordVO_goodsReal = theScanResultVO.getRecordVO_goodsReal();
				IntegralVO_authType = theScanResultVO.getIntegralVO_authType();
				IntegralVO_integralUrl = theScanResultVO
						.getIntegralVO_integralUrl();
				IntegralVO_IntegralResBaseVO_coveragePicUrl = theScanResultVO
						.getIntegralVO_IntegralResBaseVO_coveragePicUrl();
				IntegralVO_integralTips = theScanResultVO
						.getIntegralVO_integralTips();
				IntegralVO_IntegralResBaseVO_backGroudPicUrl = theScanResultVO
						.getIntegralVO_IntegralResBaseVO_backGroudPicUrl();
				IntegralVO_IntegralResBaseVO_titlePicUrl = theScanResultVO
						.getIntegralVO_IntegralResBaseVO_titlePicUrl();
				IntegralVO_IntegralResBaseVO_tips = theScanResultVO
						.getIntegralVO_IntegralResBaseVO_tips();

				BarcodeDigitVO_authType = theScanResultVO
						.getBarcodeDigitVO_authType();
				BarcodeDigitVO_title = theScanResultVO
						.getBarcodeDigitVO_title();
				BarcodeDigitVO_titleUrl = theScanResultVO
						.getBarcodeDigitVO_titleUrl();
				BarcodeDigitVO_titleSupport = theScanResultVO
						.getBarcodeDigitVO_titleSupport();
				BarcodeDigitVO_secTipPicUrl = theScanResultVO
						.getBarcodeDigitVO_secTipPicUrl();
				BarcodeDigitVO_netSecurityKnowledge = theScanResultVO
						.getBarcodeDigitVO_netSecurityKnowledge();
			}
			// The home-security, home-new-scan and history entries carry the same product fields
			// under plain getter names. Each one overwrites whatever an earlier extra set.
			if (theHomeSecurityVO != null) {
				recordId = theHomeSecurityVO.getRecordId();
				productId = theHomeSecurityVO.getProductId();
				codeType = theHomeSecurityVO.getCodeType();
				productName = theHomeSecurityVO.getGoodsTitle();
				productCompany = theHomeSecurityVO.getGoodsSubTitle();
				productPrice = theHomeSecurityVO.getPrice();
				productCommentCount = String.valueOf(theHomeSecurityVO
						.getCommentCount());
				productImageUrl = theHomeSecurityVO.getGoodsPicUrl();
				productBigImageUrl = theHomeSecurityVO.getGoodsBigPicUrl();
				productSecuritySearchProvider = theHomeSecurityVO
						.getGoodsDescExtend();
				productCopyright = theHomeSecurityVO.getCopyright();
				authString = theHomeSecurityVO.getAuthString();
			}
			if (theHomeNewScanVO != null) {
				recordId = theHomeNewScanVO.getRecordId();
				productId = theHomeNewScanVO.getProductId();
				codeType = theHomeNewScanVO.getCodeType();
				productName = theHomeNewScanVO.getGoodsTitle();
				productCompany = theHomeNewScanVO.getGoodsSubTitle();
				productPrice = theHomeNewScanVO.getPrice();
				productCommentCount = String.valueOf(theHomeNewScanVO
						.getCommentCount());
				productImageUrl = theHomeNewScanVO.getGoodsPicUrl();
				productBigImageUrl = theHomeNewScanVO.getGoodsBigPicUrl();
				productSecuritySearchProvider = theHomeNewScanVO
						.getGoodsDescExtend();
				productCopyright = theHomeNewScanVO.getCopyright();
				authString = theHomeNewScanVO.getAuthString();
			}
			if (theHistoryVO != null) {
				recordId = theHistoryVO.getRecordId();
				productId = theHistoryVO.getProductId();
				codeType = theHistoryVO.getCodeType();
				productName = theHistoryVO.getGoodsTitle();
				productCompany = theHistoryVO.getGoodsSubTitle();
				productPrice = theHistoryVO.getPrice();
				productCommentCount = String.valueOf(theHistoryVO
						.getCommentCount());
				productImageUrl = theHistoryVO.getGoodsPicUrl();
				productBigImageUrl = theHistoryVO.getGoodsBigPicUrl();
				productSecuritySearchProvider = theHistoryVO
						.getGoodsDescExtend();
				productCopyright = theHistoryVO.getCopyright();
				authString = theHistoryVO.getAuthString();
			}
			// The recommendation sources set only id, name, image, price and company. The
			// remaining fields keep earlier values or their defaults.
			if (theRecommendVO != null) {
				productId = theRecommendVO.getProductId();
				productName = theRecommendVO.getGoodsTitle();
				productImageUrl = theRecommendVO.getGoodsPicUrl();
				productPrice = theRecommendVO.getPrice();
				productCompany = theRecommendVO.getGoodsSubTitle();
			}
			if (recommendVO != null) {
				productId = recommendVO.getProductId();
				productName = recommendVO.getGoodsTitle();
				productImageUrl = recommendVO.getGoodsPicUrl();
				productPrice = recommendVO.getPrice();
				productCompany = recommendVO.getGoodsSubTitle();
			}
			// baseProductVO is applied last, so it wins over every other extra for the fields it
			// sets. It carries no price.
			if (baseProductVO != null) {
				productId = baseProductVO.getProductId();
				productName = baseProductVO.getGoodsTitle();
				productImageUrl = baseProductVO.getGoodsPicUrl();
				productCompany = baseProductVO.getGoodsSubTitle();
			}
		}

		// Name, image and price are applied only when non-blank, so a blank value leaves the
		// layout's default content. A blank company hides its row instead.
		if (productImageUrl != null && !"".equals(productImageUrl.trim())) {
			finalBitmap.display(iv_the_scan_result_product_image,
					productImageUrl);
		}
		if (productName != null && !"".equals(productName.trim())) {
			tv_the_scan_result_product_name.setText(productName);
		}
		if (productCompany != null && !"".equals(productCompany.trim())) {
			tv_the_scan_result_product_company.setText(productCompany);
		} else {
			tv_the_scan_result_product_company.setVisibility(View.GONE);
		}
		if (productPrice != null && !"".equals(productPrice.trim())) {
			// The price gets a currency sign and a space in front, for example "12.50" becomes "￥
			// 12.50".
			tv_the_scan_result_product_price.setText("￥ " + productPrice);
		}

		// The comment label is filled asynchronously from the first page of comments.
		postCommentList(recordId, productId);

		// The coverage picture is downloaded to a fixed file path only when a fresh scan supplied
		// its URL. Both callbacks are empty, so nothing in this class waits for or reads the file.
		if (IntegralVO_IntegralResBaseVO_coveragePicUrl != null
				&& !"".equals(IntegralVO_IntegralResBaseVO_coveragePicUrl)) {
			FinalHttp fh = new FinalHttp();
			fh.download(IntegralVO_IntegralResBaseVO_coveragePicUrl,
					"/mnt/sdcard/coverage_pic.jpg", new AjaxCallBack<File>() {

						@Override
						public void onLoading(long count, long current) {

						}

						@Override
						public void onSuccess(File t) {
						}

					});
		}

		if ("barcode".equals(codeType) && theScanResultVO != null) {
			if (BarcodeDigitVO_authType == 2) {
				the_security_product_tip.setVisibility(View.VISIBLE);
			}
			if (BarcodeDigitVO_authType == 0 || BarcodeDigitVO_authType == 1
					|| BarcodeDigitVO_authType == 3) {
				rl_the_security_search.setVisibility(View.VISIBLE);
				if (BarcodeDigitVO_authType == 1
						&& productCopyright != null
						&& !"".equals(productCopyright.trim())) {
					the_security_search_provider.setVisibility(View.VISIBLE);
					the_security_search_provider.setText(Html
							.fromHtml("真假通认证：信息由<font color=\"#019966\">"
									+ productCopyright + "</font>提供"));
				}
			}
		}

		// For QR codes, goodsReal above 0 shows the genuine watermark, and a home-security entry
		// shows the tip.
		if ("qrcode".equals(codeType)) {
			if (RecordVO_goodsReal > 0) {
				the_product_true_watermark.setVisibility(View.VISIBLE);
			}
			if (theHomeSecurityVO != null) {
				the_security_product_tip.setVisibility(View.VISIBLE);
			}
			// Only a fresh scan shows the integral entry (types 1 and 2) and the query-count line.
			// The count line shows searchNum, and the caution appears from the second query on,
			// for example searchNum 2.
			if (theScanResultVO != null) {
				if (IntegralVO_authType == 1 || IntegralVO_authType == 2) {
					the_activity.setVisibility(View.VISIBLE);
					the_activity.setText(IntegralVO_integralTips);
				}
				the_search_time.setVisibility(View.VISIBLE);
				the_search_time
						.setText(Html
								.fromHtml("你所查询的产品为真品，当前第 <font color=\"#019966\">"
										+ searchNum + "</font> 次查询"));
				if (2 <= searchNum) {
					the_search_time_caution.setVisibility(View.VISIBLE);
				}
			}
		}
		// The detail success handler calls setShareMedia on mController, so initUmeng must have
		// created the controller before that response is handled. The reload,
		// back-from-recommendation and this path all send the same request.
		postInfoDetail(getString(R.string.request_url_info_detail));
		initUmeng();
	}

	/**
	 * The keyboard is closed for whichever view holds focus. When nothing is focused, the call
	 * does nothing.
	 */
	private void hideSoftInput() {
		if (inputMethodManager != null) {
			View v = this.getCurrentFocus();
			if (v != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * The share panel uses the content set in initUmeng, or the chat-specific content set later by
	 * a successful detail response that carried encyclopedia data.
	 */
	public void ib_the_scan_result_share_click(View view) {
		mController.openShare(this, false);
	}

	/**
	 * Default share text is the product name and the picture is the product image URL. Two chat
	 * handlers are registered with the same credentials, and setToCircle(true) turns the second
	 * into the circle channel. QQ and Sina SSO handlers are added, and two platforms are removed
	 * from the panel.
	 */
	private void initUmeng() {

		mController = UMServiceFactory.getUMSocialService("com.umeng.share");

		// 设置分享内容
		mController.setShareContent(productName);
		// 设置分享图片
		mController.setShareMedia(new UMImage(this, productImageUrl));

		// 添加微信平台
		// appID是在微信开发平台注册应用的AppID
		String appID = "YOUR_WEIXIN_APP_ID";
		// appSecret是在微信开发平台注册应用的AppSecret
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();

		// 参数1为当前Activity，参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();

		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 删除Qzone、Tencent平台
		mController.getConfig().removePlatform(SHARE_MEDIA.QZONE,
				SHARE_MEDIA.TENCENT);
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		// The social SDK's SSO handler for this request code gets the result first. The refresh
		// checks below still run whether or not a handler matched.
		super.onActivityResult(requestCode, resultCode, data);
		/** 处理SSO授权回调 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}

		// Request 2 is the comment screen and reloads the comment count. Request 8 is a nested
		// copy of this screen opened from a recommendation and reloads the detail. Every exit path
		// of this class sets RESULT_OK, so returning from a nested copy always triggers the
		// reload.
		if (resultCode == RESULT_OK) {
			if (requestCode == 2) {
				postCommentList(recordId, productId);
			}
			if (requestCode == 8) {
				postInfoDetail(getString(R.string.request_url_info_detail));
			}
		}
	}

	/**
	 * The retry control sends the same detail request as onCreate. Its callbacks handle the
	 * progress bar and hide the control again on success.
	 */
	public void ll_reload_click(View view) {
		postInfoDetail(getString(R.string.request_url_info_detail));
	}

	/**
	 * Setting RESULT_OK before finishing makes a parent copy of this screen that started it with
	 * request 8 reload its detail.
	 */
	public void top_left_arrow_click(View view) {
		this.hideSoftInput();
		this.setResult(RESULT_OK);
		this.finish();
	}

	/**
	 * This mirrors the arrow click so both header controls leave the same way.
	 */
	public void tv_top_left_text_click(View view) {
		this.hideSoftInput();
		this.setResult(RESULT_OK);
		this.finish();
	}

	/**
	 * Back sets RESULT_OK and finishes, and the key event is still passed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.setResult(RESULT_OK);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void iv_the_scan_result_product_image_click(View view) {
		// Only null is rejected here, so a blank URL still opens the viewer. The viewer gets the
		// ids, not the URL.
		if (productImageUrl != null) {
			Intent intent = new Intent(TheScanResultActivity.this,
					TheImageViewActivity.class);
			intent.putExtra("recordId", recordId);
			intent.putExtra("productId", productId);
			this.startActivity(intent);
		}
	}

	/**
	 * The comment screen is started for result with code 2, so onActivityResult refreshes the
	 * comment count when it returns RESULT_OK.
	 */
	public void tv_the_scan_result_product_comment_click(View view) {
		Intent intent = new Intent(TheScanResultActivity.this,
				CommentActivity.class);
		intent.putExtra("recordId", recordId);
		intent.putExtra("productId", productId);
		intent.putExtra("productName", productName);
		this.startActivityForResult(intent, 2);
	}

	public void tv_the_scan_result_product_company_click(View view) {
		// The browser opens only after the detail response set a non-empty factoryWUrl. Before
		// that, the tap is ignored.
		if (factoryWUrl != null && !"".equals(factoryWUrl)) {
			Intent intent = new Intent(TheScanResultActivity.this,
					BrowserActivity.class);
			intent.putExtra("browserUri", factoryWUrl);
			this.startActivity(intent);
		}
	}

	public void tv_the_scan_result_product_price_click(View view) {
		// The price link works the same way with productWDUrl from the detail response.
		if (productWDUrl != null && !"".equals(productWDUrl)) {
			Intent intent = new Intent(TheScanResultActivity.this,
					BrowserActivity.class);
			intent.putExtra("browserUri", productWDUrl);
			this.startActivity(intent);
		}
	}

	public void the_search_time_click(View view) {
		// The dialog content is inflated from its own layout each time the line is tapped.
		LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View customView = inflater.inflate(R.layout.scan_address_list, null);

		ListView lv_scan_address = (ListView) customView
				.findViewById(R.id.lv_scan_address);

		// The shared list is cleared before reloading so repeated taps do not append duplicate
		// addresses.
		theScanAddressVOs.clear();
		theScanAddressVOs.addAll(finalDb.findAll(TheScanAddressVO.class));

		// The dialog appears only when searchNum is 2 or more. The report button opens
		// ReportActivity without closing the dialog, while the cancel button only closes it.
		if (searchNum > 1) {
			lv_scan_address.setAdapter(new ScanAddressAdapter(
					TheScanResultActivity.this, theScanAddressVOs));

			dialogBuilder.isCancelableOnTouchOutside(true).withDuration(500)
					.withEffect(effect).setCustomView(customView, this)
					.withButton1Text("取消").withButton2Text("举报")
					.setButton1Click(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialogBuilder.cancel();
						}
					}).setButton2Click(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(
									TheScanResultActivity.this,
									ReportActivity.class);
							TheScanResultActivity.this.startActivity(intent);
						}

					}).show();
		}
	}

	public void rl_the_security_search_click(View view) {

		// A new list is built from all stored TheDigitVO rows on each tap.
		theDigitVOs = new ArrayList<TheDigitVO>();
		theDigitVOs.clear();
		theDigitVOs.addAll(finalDb.findAll(TheDigitVO.class));
		// Barcode type 0 opens TheQueryUnknowActivity with the record id and the
		// security-knowledge text, and the stored digit rows are not used.
		if (BarcodeDigitVO_authType == 0) {
			Intent intent = new Intent(this, TheQueryUnknowActivity.class);
			intent.putExtra("recordId", recordId);
			intent.putExtra("BarcodeDigitVO_netSecurityKnowledge",
					BarcodeDigitVO_netSecurityKnowledge);
			this.startActivity(intent);
		} else {
			// For types 1 and 3, each stored row with digit type 1, 2 or 3 overwrites the pick, so
			// the last such row in findAll order wins. For example, rows of types 3 then 1 give
			// authType 1 with the second row's digitValue. Rows of other types are skipped.
			if (BarcodeDigitVO_authType == 1 || BarcodeDigitVO_authType == 3) {
				for (int i = 0; i < theDigitVOs.size(); i++) {
					if (theDigitVOs.get(i).getAuthType() == 3) {
						authType = theDigitVOs.get(i).getAuthType();
						digitValue = theDigitVOs.get(i).getDigitValue();
					}
					if (theDigitVOs.get(i).getAuthType() == 1) {
						authType = theDigitVOs.get(i).getAuthType();
						digitValue = theDigitVOs.get(i).getDigitValue();
					}
					if (theDigitVOs.get(i).getAuthType() == 2) {
						authType = theDigitVOs.get(i).getAuthType();
						digitValue = theDigitVOs.get(i).getDigitValue();
					}
				}

				// A pick of 0, meaning no matching row has been seen on any tap, falls back to the
				// same screen as barcode type 0.
				if (authType == 0) {
					Intent intent = new Intent(this,
							TheQueryUnknowActivity.class);
					intent.putExtra("recordId", recordId);
					intent.putExtra("BarcodeDigitVO_netSecurityKnowledge",
							BarcodeDigitVO_netSecurityKnowledge);
					this.startActivity(intent);
				}
				// Type 1 is a two-tap flow. The first tap reveals the input with a slide-in and
				// sets the hint. When the animation ends, the original row is hidden and the
				// action label is shown.
				if (authType == 1) {
					if (rl_search_input.getVisibility() == View.GONE) {
						rl_search_input.setVisibility(View.VISIBLE);
						et_the_security_search.setHint("请输入防伪数码");
						Animation et_animation = AnimationUtils
								.loadAnimation(
										this,
										R.anim.the_scan_result_search_et_in_from_left);
						// setFillAfter keeps the input at the animation's end position instead of
						// snapping back.
						et_animation.setFillAfter(true);
						rl_search_input.startAnimation(et_animation);
						et_animation
								.setAnimationListener(new Animation.AnimationListener() {

									@Override
									public void onAnimationStart(
											Animation animation) {

									}

									@Override
									public void onAnimationRepeat(
											Animation animation) {

									}

									@Override
									public void onAnimationEnd(
											Animation animation) {
										ll_the_security_search
												.setVisibility(View.GONE);
										tv_the_security_search_action
												.setVisibility(View.VISIBLE);
									}
								});
					} else {
						// On the second tap an empty entry shakes the field. Otherwise the SMS
						// composer opens addressed to digitValue, with the trimmed code as the
						// message body.
						if (rl_search_input.getVisibility() == View.VISIBLE) {
							if (TextUtils.isEmpty(et_the_security_search
									.getText().toString().trim())) {
								Animation shake = AnimationUtils
										.loadAnimation(this, R.anim.shake);
								et_the_security_search.startAnimation(shake);
							} else {
								// 通过短信发送防伪数码
								Intent intent = new Intent(
										Intent.ACTION_SENDTO, Uri
												.parse("smsto:" + digitValue));
								intent.putExtra(
										"sms_body",
										et_the_security_search.getText()
												.toString().trim());
								intent.putExtra("compose_mode", true);

								intent.addFlags(0x00080000);
								startActivity(intent);
							}
						}
					}
				}
				// With type 2, barcode type 3 opens digitValue directly as a URI. Barcode type 1
				// repeats the two-tap input, but a non-empty code goes to postDigit instead of
				// SMS.
				if (authType == 2) {
					if (BarcodeDigitVO_authType == 3) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(digitValue));
						intent.addFlags(0x00080000);
						startActivity(intent);
					}
					if (BarcodeDigitVO_authType == 1) {
						if (rl_search_input.getVisibility() == View.GONE) {
							rl_search_input.setVisibility(View.VISIBLE);
							et_the_security_search.setHint("请输入防伪数码");
							Animation et_animation = AnimationUtils.loadAnimation(
									this,
									R.anim.the_scan_result_search_et_in_from_left);
							et_animation.setFillAfter(true);
							rl_search_input.startAnimation(et_animation);
							et_animation
									.setAnimationListener(new Animation.AnimationListener() {

										@Override
										public void onAnimationStart(Animation animation) {

										}

										@Override
										public void onAnimationRepeat(Animation animation) {

										}

										@Override
										public void onAnimationEnd(Animation animation) {
											ll_the_security_search
													.setVisibility(View.GONE);
											tv_the_security_search_action
													.setVisibility(View.VISIBLE);
										}
									});
						} else {
							if (rl_search_input.getVisibility() == View.VISIBLE) {
								if (TextUtils.isEmpty(et_the_security_search
										.getText().toString().trim())) {
									Animation shake = AnimationUtils.loadAnimation(this,
													R.anim.shake);
									et_the_security_search.startAnimation(shake);
								} else {
									postDigit(et_the_security_search.getText()
											.toString().trim());
								}
							}
						}
					}
				}
				// Type 3 dials digitValue (a phone number); nothing is sent.
				if (authType == 3) {
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + digitValue));
					intent.addFlags(0x00080000);
					startActivity(intent);
				}
			}
		}
	}

	public void iv_the_scan_result_search_question_logo_click(View view) {
		// The question screen gets only the security-tip picture URL from the fresh scan, which is
		// null on other entry paths.
		Intent intent = new Intent(this, TheQueryQuestionActivity.class);
		intent.putExtra("BarcodeDigitVO_secTipPicUrl", BarcodeDigitVO_secTipPicUrl);
		this.startActivity(intent);
	}

	public void rl_mall_click(View view) {
		// The shop screen gets the ids and the product name.
		Intent intent = new Intent(this, TheShopActivity.class);
		intent.putExtra("recordId", recordId);
		intent.putExtra("productId", productId);
		intent.putExtra("productName", productName);
		this.startActivity(intent);
	}

	public void rl_local_click(View view) {
		// The map screen is started with no extras.
		Intent intent = new Intent(this, TheShopMapActivity.class);
		this.startActivity(intent);
	}

	public void rl_trace_click(View view) {
		// Both extras are null unless the detail response had trace flag 1, and the row is shown
		// only in that case.
		Intent intent = new Intent(this, TheProductTraceActivity.class);
		intent.putExtra("contentType", contentType);
		intent.putExtra("content", content);
		this.startActivity(intent);
	}

	public void rl_detail_base_click(View view) {
		// baikeHtmlUrl is an empty string until a detail response with encyclopedia data replaces
		// it.
		Intent intent = new Intent(TheScanResultActivity.this,
				TheProductDetailActivity.class);
		intent.putExtra("baikeHtmlUrl", baikeHtmlUrl);
		this.startActivity(intent);
	}

	public void rl_the_scan_result_recommend_click(View view) {
		// Clicks are ignored while a detail request is running, because the recommendation rows
		// are being replaced at that time.
		if (isClickable) {
			Intent intent = new Intent(this, TheRecommendActivity.class);
			intent.putExtra("productId", productId);
			intent.putExtra("recordId", recordId);
			this.startActivity(intent);
		}
	}

	public void iv_the_scan_result_recommend_a_click(View view) {
		// The first stored TheRecommendVO row opens a nested copy of this screen with request 8,
		// so this screen's detail reloads when the copy returns.
		if (isClickable) {
			Intent intent = new Intent(this, TheScanResultActivity.class);
			intent.putExtra("theRecommendVO",
					(Serializable) (finalDb.findAll(TheRecommendVO.class).get(0)));
			TheScanResultActivity.this.startActivityForResult(intent, 8);
		}
	}

	public void iv_the_scan_result_recommend_b_click(View view) {
		// The second thumbnail needs at least two stored rows, and the third needs three. findAll
		// is run once for the size check and again to fetch the row.
		if (isClickable && finalDb.findAll(TheRecommendVO.class).size() > 1) {
			Intent intent = new Intent(this, TheScanResultActivity.class);
			intent.putExtra("theRecommendVO",
					(Serializable) (finalDb.findAll(TheRecommendVO.class).get(1)));
			TheScanResultActivity.this.startActivityForResult(intent, 8);
		}

	}

	public void iv_the_scan_result_recommend_c_click(View view) {
		if (isClickable && finalDb.findAll(TheRecommendVO.class).size() > 2) {
			Intent intent = new Intent(this, TheScanResultActivity.class);
			intent.putExtra("theRecommendVO",
					(Serializable) (finalDb.findAll(TheRecommendVO.class).get(2)));
			TheScanResultActivity.this.startActivityForResult(intent, 8);
		}

	}

	public void the_activity_click(View view) {
		// Integral type 1 opens the integral URL in the browser. Type 2 is the scratch game, which
		// needs the login flag in shared preferences.
		if (IntegralVO_authType == 1) {
			Intent intent = new Intent(TheScanResultActivity.this,
					BrowserActivity.class);
			intent.putExtra("browserUri", IntegralVO_integralUrl);
			this.startActivity(intent);
		} else {
			if (IntegralVO_authType == 2) {
				// When logged in, the scratch screen gets the record id and the four integral
				// display fields directly.
				if (SharedPreferencesUtil.isLogin(this, "login", "login_")) {
					Intent intent = new Intent(this, ScratchActivity.class);
					intent.putExtra("recordId", recordId);
					intent.putExtra("IntegralVO_integralTips",
							IntegralVO_integralTips);
					intent.putExtra("IntegralVO_IntegralResBaseVO_backGroudPicUrl",
							IntegralVO_IntegralResBaseVO_backGroudPicUrl);
					intent.putExtra("IntegralVO_IntegralResBaseVO_titlePicUrl",
							IntegralVO_IntegralResBaseVO_titlePicUrl);
					intent.putExtra("IntegralVO_IntegralResBaseVO_tips",
							IntegralVO_IntegralResBaseVO_tips);
					this.startActivity(intent);
				} else {
					// Otherwise a dialog offers login. Its login button closes the dialog and
					// opens ScratchLoginActivity with the same extras as the scratch screen.
					dialogBuilder.withTitle("登陆参与刮奖？")
							.withTitleColor("#019966").withDividerColor("#ffffffff")
							.isCancelableOnTouchOutside(true)
							.withMessage("登陆后即可参与刮奖，轻松赢大奖，赶快来登陆吧~")
							.withMessageColor("#019966")
							.withDuration(500).withEffect(effect)
							.withButton1Text("取消").withButton2Text("登陆")
							.setButton1Click(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialogBuilder.cancel();
								}
							}).setButton2Click(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialogBuilder.cancel();
									Intent intent = new Intent(
											TheScanResultActivity.this,
											ScratchLoginActivity.class);
									intent.putExtra("recordId", recordId);
									intent.putExtra("IntegralVO_integralTips",
											IntegralVO_integralTips);
									intent.putExtra("IntegralVO_IntegralResBaseVO_backGroudPicUrl",
											IntegralVO_IntegralResBaseVO_backGroudPicUrl);
									intent.putExtra("IntegralVO_IntegralResBaseVO_titlePicUrl",
											IntegralVO_IntegralResBaseVO_titlePicUrl);
									intent.putExtra("IntegralVO_IntegralResBaseVO_tips",
											IntegralVO_IntegralResBaseVO_tips);
									TheScanResultActivity.this.startActivity(intent);
								}
							}).show();
				}
			}
		}
	}

	private void postInfoDetail(String requestUrl) {
		// userId comes from the first TheInitInfoVO row and officialUserId from the first UserVO
		// row. An empty table makes get(0) throw, the catch swallows it, and the request goes out
		// without that parameter.
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId", ""
					+ finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId",
					""
							+ finalDb.findAll(UserVO.class).get(0)
									.getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("recordId", "" + recordId);
		params.put("productId", "" + productId);
		FinalHttp finalHttp = new FinalHttp();
		// The request goes to app_host joined with the given path, so requestUrl must be a path
		// relative to that host.
		finalHttp.post(getString(R.string.app_host) + requestUrl, params,
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						isClickable = false;
						tv_top_left_text.setVisibility(View.GONE);
						pb_the_scan_result_progressbar
								.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						isClickable = true;
						tv_top_left_text.setVisibility(View.VISIBLE);
						pb_the_scan_result_progressbar.setVisibility(View.GONE);
						tv_reload.setVisibility(View.GONE);
						DetailRespVO detailRespVO = null;
						BaseParser jsonParser = new DetailRespParser();
						try {
							detailRespVO = (DetailRespVO) jsonParser
									.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Every section below needs the product base info. Sections whose lists
						// are missing or empty keep their current state and stored rows.
						if (detailRespVO != null
								&& detailRespVO.getProductBaseInfoVO() != null
								&& detailRespVO.getProductBaseInfoVO() != null) {
							// Each URL is overwritten only by a non-null value, so a response
							// without one keeps the previous link.
							if (detailRespVO.getProductBaseInfoVO()
									.getProductWDUrl() != null) {
								productWDUrl = detailRespVO
										.getProductBaseInfoVO()
										.getProductWDUrl();
							}
							if (detailRespVO.getProductBaseInfoVO()
									.getFactoryWUrl() != null) {
								factoryWUrl = detailRespVO
										.getProductBaseInfoVO()
										.getFactoryWUrl();
							}
							// A non-empty mall list replaces all stored TheMallPriceVO rows. Each
							// saved row is tagged with this screen's record and product ids and,
							// when available, the user id.
							if (detailRespVO.getProductBaseInfoVO()
									.getMallPriceVOList() != null
									&& detailRespVO.getProductBaseInfoVO()
											.getMallPriceVOList().size() > 0) {
								TheMallPriceVO theMallPriceVO = new TheMallPriceVO();
								finalDb.deleteAll(TheMallPriceVO.class);
								for (int i = 0; i < detailRespVO
										.getProductBaseInfoVO()
										.getMallPriceVOList().size(); i++) {
									try {
										theMallPriceVO.setUserId(finalDb
												.findAll(TheInitInfoVO.class)
												.get(0).getUserId());
									} catch (Exception e) {
										e.printStackTrace();
									}
									theMallPriceVO.setRecordId(recordId);
									theMallPriceVO.setProductId(productId);
									theMallPriceVO.setMallShopBuyUrl(detailRespVO
											.getProductBaseInfoVO()
											.getMallPriceVOList().get(i)
											.getMallShopBuyUrl());
									theMallPriceVO.setMallShopIconUrl(detailRespVO
											.getProductBaseInfoVO()
											.getMallPriceVOList().get(i)
											.getMallShopIconUrl());
									theMallPriceVO.setMallShopName(detailRespVO
											.getProductBaseInfoVO()
											.getMallPriceVOList().get(i)
											.getMallShopName());
									theMallPriceVO.setPrice(detailRespVO
											.getProductBaseInfoVO()
											.getMallPriceVOList().get(i)
											.getPrice());
									finalDb.save(theMallPriceVO);
								}
								// The mall row is shown. When there is no local list, it is the
								// only row, so it gets the shape_top_bottom background.
								ll_mall_local.setVisibility(View.VISIBLE);
								rl_mall.setVisibility(View.VISIBLE);
								if (detailRespVO.getProductBaseInfoVO()
										.getLocalPriceVOList() == null
										|| detailRespVO.getProductBaseInfoVO()
												.getLocalPriceVOList().size() == 0) {
									rl_mall.setBackgroundResource(R.drawable.shape_top_bottom);
								}

								// The summary row shows only the first mall entry. The icon is
								// always loaded, while the name and price are set only when
								// non-blank.
								finalBitmap.display(
										iv_result_shop_logo,
										detailRespVO.getProductBaseInfoVO()
												.getMallPriceVOList().get(0)
												.getMallShopIconUrl());
								if (detailRespVO.getProductBaseInfoVO()
										.getMallPriceVOList().get(0)
										.getMallShopName() != null
										&& !"".equals(detailRespVO
												.getProductBaseInfoVO()
												.getMallPriceVOList().get(0)
												.getMallShopName().trim())) {
									tv_the_scan_result_mall_name
											.setText(detailRespVO
													.getProductBaseInfoVO()
													.getMallPriceVOList()
													.get(0).getMallShopName());
								}
								if (detailRespVO.getProductBaseInfoVO()
										.getMallPriceVOList().get(0).getPrice() != null
										&& !"".equals(detailRespVO
												.getProductBaseInfoVO()
												.getMallPriceVOList().get(0)
												.getPrice().trim())) {
									tv_the_scan_result_mall_price
											.setText("￥ "
													+ detailRespVO
															.getProductBaseInfoVO()
															.getMallPriceVOList()
															.get(0).getPrice());
								}
							}
							// A non-empty local list likewise replaces all stored TheLocalPriceVO
							// rows, one per entry, including coordinates, phone number and opening
							// time.
							if (detailRespVO.getProductBaseInfoVO()
									.getLocalPriceVOList() != null
									&& detailRespVO.getProductBaseInfoVO()
											.getLocalPriceVOList().size() > 0) {
								TheLocalPriceVO theLocalPriceVO = new TheLocalPriceVO();
								finalDb.deleteAll(TheLocalPriceVO.class);
								for (int i = 0; i < detailRespVO
										.getProductBaseInfoVO()
										.getLocalPriceVOList().size(); i++) {

									try {
										theLocalPriceVO.setUserId(finalDb
												.findAll(TheInitInfoVO.class).get(0)
												.getUserId());
									} catch (Exception e) {
										e.printStackTrace();
									}
									theLocalPriceVO.setRecordId(recordId);
									theLocalPriceVO.setProductId(productId);

									theLocalPriceVO.setAddress(detailRespVO
											.getProductBaseInfoVO()
											.getLocalPriceVOList().get(i)
											.getAddress());
									theLocalPriceVO.setBusinessDate(detailRespVO
											.getProductBaseInfoVO()
											.getLocalPriceVOList().get(i)
											.getBusinessDate());
									theLocalPriceVO.setDistance(detailRespVO
											.getProductBaseInfoVO()
											.getLocalPriceVOList().get(i)
											.getDistance());
									theLocalPriceVO.setLat(detailRespVO
											.getProductBaseInfoVO()
											.getLocalPriceVOList().get(i)
											.getLat());
									theLocalPriceVO.setLng(detailRespVO
											.getProductBaseInfoVO()
											.getLocalPriceVOList().get(i)
											.getLng());
									theLocalPriceVO.setLocalShopName(detailRespVO
											.getProductBaseInfoVO()
											.getLocalPriceVOList().get(i)
											.getLocalShopName());
									theLocalPriceVO.setTel(detailRespVO
											.getProductBaseInfoVO()
											.getLocalPriceVOList().get(i)
											.getTel());
									finalDb.save(theLocalPriceVO);
								}
								ll_mall_local.setVisibility(View.VISIBLE);
								rl_local.setVisibility(View.VISIBLE);
								// The mall_local view is shown only when both lists are present.
								// Otherwise the local row stands alone and gets the
								// shape_top_bottom background.
								if (detailRespVO.getProductBaseInfoVO()
										.getMallPriceVOList() != null
										&& detailRespVO.getProductBaseInfoVO()
												.getMallPriceVOList().size() > 0) {
									mall_local.setVisibility(View.VISIBLE);
								} else {
									rl_local.setBackgroundResource(R.drawable.shape_top_bottom);
								}

								// The first local shop's name and distance are set without a blank
								// check.
								tv_the_scan_result_local_name
										.setText(detailRespVO
												.getProductBaseInfoVO()
												.getLocalPriceVOList().get(0)
												.getLocalShopName());
								tv_the_scan_result_local_distance
										.setText(detailRespVO
												.getProductBaseInfoVO()
												.getLocalPriceVOList().get(0)
												.getDistance());
							}
							// Trace flag 1 shows the trace row and stores the content type and
							// content for rl_trace_click.
							if (detailRespVO.getProductBaseInfoVO()
									.getProductTraceVo() != null
									&& detailRespVO.getProductBaseInfoVO()
											.getProductTraceVo().getTraceFlag() == 1) {
								rl_trace.setVisibility(View.VISIBLE);
								tv_the_trace_tip.setText("溯源信息");
								contentType = detailRespVO
										.getProductBaseInfoVO()
										.getProductTraceVo().getContentType();
								content = detailRespVO.getProductBaseInfoVO()
										.getProductTraceVo().getContent();
							}
							// The section is shown when the encyclopedia object exists and its URL
							// is not the empty string. A null URL passes this test.
							if (detailRespVO.getProductBaseInfoVO()
									.getProductBaikeVO() != null
									&& !""
											.equals(detailRespVO
													.getProductBaseInfoVO()
													.getProductBaikeVO()
													.getBaikeHtmlUrl())) {
								rl_detail_base.setVisibility(View.VISIBLE);
								baikeTipWords = detailRespVO
										.getProductBaseInfoVO()
										.getProductBaikeVO().getBaikeTipWords();
								baikeHtmlUrl = detailRespVO.getProductBaseInfoVO()
											.getProductBaikeVO().getBaikeHtmlUrl();
								baikePicUrl = detailRespVO.getProductBaseInfoVO()
										.getProductBaikeVO().getBaikePicUrl();
								shareHtmlUrl = detailRespVO
										.getProductBaseInfoVO()
										.getProductBaikeVO().getShareHtmlUrl();

								WeiXinShareContent weixinContent = new WeiXinShareContent();// 设置微信好友分享内容
								// The friend share text is the company, two CRLF line breaks, the
								// price label and the price, for example company C with price 9.9
								// gives "C\r\n\r\n价格：9.9". A blank price leaves only the company.
								// The target link is shareHtmlUrl.
								if (productPrice != null
										&& !"".equals(productPrice.trim())) {
									weixinContent.setShareContent(productCompany
											+ "\r\n\r\n价格：" + productPrice);
								} else {
									weixinContent.setShareContent(productCompany);
								}
								weixinContent.setTitle(productName);
								weixinContent.setTargetUrl(shareHtmlUrl);
								weixinContent.setShareImage(new UMImage(
										TheScanResultActivity.this,
										productImageUrl));
								mController.setShareMedia(weixinContent);

								// 设置朋友圈分享的内容
				        		CircleShareContent circleMedia = new CircleShareContent();
					    	    circleMedia.setShareContent(productCompany);
					    	    circleMedia.setTitle(productName);
					    	    circleMedia.setShareImage(new UMImage(TheScanResultActivity.this, productImageUrl));
					    	    circleMedia.setTargetUrl(shareHtmlUrl);
					    	    mController.setShareMedia(circleMedia);

								tv_the_new_scan_item_name.setText("产品百科");
							}
							if (detailRespVO.getProductBaseInfoVO()
									.getRecommendVOList() != null
									&& detailRespVO.getProductBaseInfoVO()
											.getRecommendVOList().size() > 0) {
								// A non-empty recommendation list replaces all stored
								// TheRecommendVO rows. Each row keeps this screen's recordId but
								// the recommended product's own id, which the thumbnail clicks
								// later pass on.
								finalDb.deleteAll(TheRecommendVO.class);
								for (int i = 0; i < detailRespVO
										.getProductBaseInfoVO()
										.getRecommendVOList().size(); i++) {
									TheRecommendVO theRecommendVO = new TheRecommendVO();
									try {
										theRecommendVO
												.setUserId(finalDb
														.findAll(
																TheInitInfoVO.class)
														.get(0).getUserId());
									} catch (Exception e) {
										e.printStackTrace();
									}
									theRecommendVO.setRecordId(recordId);
									theRecommendVO.setGoodsPicUrl(detailRespVO
											.getProductBaseInfoVO()
											.getRecommendVOList().get(i)
											.getGoodsPicUrl());
									theRecommendVO.setGoodsTitle(detailRespVO
											.getProductBaseInfoVO()
											.getRecommendVOList().get(i)
											.getGoodsTitle());
									theRecommendVO.setPrice(detailRespVO
											.getProductBaseInfoVO()
											.getRecommendVOList().get(i)
											.getPrice());
									theRecommendVO.setProductId(detailRespVO
											.getProductBaseInfoVO()
											.getRecommendVOList().get(i)
											.getProductId());
									theRecommendVO.setGoodsSubTitle(detailRespVO
											.getProductBaseInfoVO()
											.getRecommendVOList().get(i)
											.getGoodsSubTitle());
									finalDb.save(theRecommendVO);
								}
								rl_the_scan_result_recommend
										.setVisibility(View.VISIBLE);
								// Up to three thumbnails; those without an entry are hidden.
								ImageView[] ivs = { iv_the_scan_result_recommend_a, iv_the_scan_result_recommend_b, iv_the_scan_result_recommend_c };
								for (int i = 0; i < ivs.length; i++) {
									// INVISIBLE keeps the empty slot's space in the layout, so the
									// filled thumbnails keep their positions.
									ivs[i].setVisibility(i < detailRespVO.getProductBaseInfoVO().getRecommendVOList().size() ? View.VISIBLE : View.INVISIBLE);
									if (i < detailRespVO.getProductBaseInfoVO().getRecommendVOList().size()) {
										finalBitmap.display(ivs[i], detailRespVO.getProductBaseInfoVO().getRecommendVOList().get(i).getGoodsPicUrl());
									}
								}
							}
							copyRight = detailRespVO.getProductBaseInfoVO()
									.getCopyRight();
							if (copyRight != null && !"".equals(copyRight)) {
								tv_the_new_scan_auth_string
										.setVisibility(View.VISIBLE);
								tv_the_new_scan_auth_string.setText(copyRight);
							}
							// A non-empty authString from the intent extras then overwrites that
							// same label, so it takes precedence. A null authString passes the
							// first test and is stopped by the second.
							if (! "".equals(authString) && authString != null) {
								tv_the_new_scan_auth_string
										.setVisibility(View.VISIBLE);
								tv_the_new_scan_auth_string
										.setText(authString);
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Clicks are re-enabled on failure too, so recommendation taps then work
						// on whatever rows are already stored.
						isClickable = true;
						// The toast text depends on AppUtil.isConnectedToNetWork: a generic
						// request-failed message when connected, a no-network message otherwise.
						// Then the title and the retry control are shown.
						if (AppUtil.isConnectedToNetWork(TheScanResultActivity.this)) {
							Toast.makeText(TheScanResultActivity.this, "抱歉，数据请求失败",
									Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(TheScanResultActivity.this, "当前无网络连接",
									Toast.LENGTH_LONG).show();
						}
						tv_top_left_text.setVisibility(View.VISIBLE);
						pb_the_scan_result_progressbar.setVisibility(View.GONE);
						tv_reload.setVisibility(View.VISIBLE);
					}
				});
	}

	private void postDigit(String codeValue) {
		// The parameters are built the same way as in postInfoDetail, plus codeValue, which is the
		// trimmed code the user typed.
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId", ""
					+ finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId",
					""
							+ finalDb.findAll(UserVO.class).get(0)
									.getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("recordId", String.valueOf(recordId));
		params.put("productId", String.valueOf(productId));
		params.put("codeValue", codeValue);

		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_codevalidate_othercodevalidate),
				params, new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						// The search row is swapped for its spinner while the request runs.
						// Failure swaps them back so the user can submit again.
						super.onStart();
						rl_the_security_search.setVisibility(View.GONE);
						pb_the_security_search.setVisibility(View.VISIBLE);
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						TheScanResultActivity.this.hideSoftInput();
						rl_the_security_search.setVisibility(View.VISIBLE);
						pb_the_security_search.setVisibility(View.GONE);
					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						// The keyboard is closed and the result line is shown before parsing. When
						// parsing fails, the result line keeps its previous text.
						TheScanResultActivity.this.hideSoftInput();
						Log.e("zjt", t);
						pb_the_security_search.setVisibility(View.GONE);
						tv_the_security_search_result.setVisibility(View.VISIBLE);
						OtherCodeValidateRespVO otherCodeValidateRespVO = null;
						BaseParser jsonParser = new OtherCodeValidateRespParser();
						try {
							otherCodeValidateRespVO = (OtherCodeValidateRespVO) jsonParser
									.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// A non-blank product description is shown as the result. Otherwise a
						// fixed message says the product has no anti-counterfeit information.
						if (otherCodeValidateRespVO != null) {
							if (otherCodeValidateRespVO.getProductDesc() != null
									&& !"".equals(otherCodeValidateRespVO
											.getProductDesc().trim())) {
								tv_the_security_search_result
										.setText(otherCodeValidateRespVO
												.getProductDesc());
							} else{
								tv_the_security_search_result
										.setText("该商品没有相关防伪信息");
							}
						}
					}
				});
	}

	/**
	 * @Description: 评论列表
	 * @param recordId
	 * @param productId
	 */
	private void postCommentList(long recordId, long productId) {
		// The user ids are added the same way as in postInfoDetail, and a missing row simply
		// leaves that parameter out.
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId", ""
					+ finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId",
					""
							+ finalDb.findAll(UserVO.class).get(0)
									.getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("recordId", String.valueOf(recordId));
		params.put("productId", String.valueOf(productId));
		// Only page 1 is requested, so the label shows the size of the first page, not a total.
		// For example, a first page of 10 comments shows "10 评论".
		params.put("pageNo", "1");
		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_comment_list), params,
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						CommentListRespVO commentListRespVO = null;
						BaseParser jsonParser = new CommentListRespParser();
						try {
							commentListRespVO = (CommentListRespVO) jsonParser
									.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// When parsing fails, the label keeps its earlier text. A missing or empty
						// list shows a count of 0.
						if (commentListRespVO != null) {
							if (commentListRespVO.getCommentVOList() != null
									&& commentListRespVO.getCommentVOList()
											.size() > 0) {
								tv_the_scan_result_product_comment
										.setText(commentListRespVO
												.getCommentVOList().size()
												+ " 评论");
							} else {
								tv_the_scan_result_product_comment
										.setText("0 评论");
							}
						}
					}
				});
	}
}

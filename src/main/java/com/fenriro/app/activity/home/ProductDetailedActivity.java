/*
 * Shows one product's details, taken from whichever of four serialized records the launching
 * intent carries. It then loads tabbed detail sections from the server and lets the user log a
 * purchase price locally, post a comment, share, scan again or run an anti-counterfeit check.
 * onCreate copies the record's picture, name, company, price and ids into fields, then builds the
 * views, share settings and click handlers. The detail response fills three parallel arrays that
 * the inner pager adapter reads; while building pages the adapter also stores the comment tab's
 * position and content, which the comment button and postCommentList rely on. Comment and inquiry
 * screens report back through onActivityResult under request codes 7 and 8.
 */
package com.fenriro.app.activity.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.UMSsoHandler;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.TencentWbShareContent;
import com.umeng.socialize.media.WeiXinShareContent;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.home.capture.CaptureActivity;
import com.fenriro.app.activity.home.more.user.BillListActivity;
import com.fenriro.app.activity.home.more.user.Login;
import com.fenriro.app.adapter.CommentAdapter;
import com.fenriro.app.myclass.ProductDetailFragment;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.CommentListRespParser;
import com.fenriro.app.parser.CommonRespParser;
import com.fenriro.app.parser.DetailRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.viewpagerindicator.TabPageIndicator;
import com.fenriro.app.vo.NewScanVO;
import com.fenriro.app.vo.RecommendVO;
import com.fenriro.app.vo.ScanHistoryVO;
import com.fenriro.app.vo.base.AccoutingVO;
import com.fenriro.app.vo.base.CommentVO;
import com.fenriro.app.vo.base.DetailBaseVO;
import com.fenriro.app.vo.base.ProductRelatedVO;
import com.fenriro.app.vo.response.CommentListRespVO;
import com.fenriro.app.vo.response.CommonRespVO;
import com.fenriro.app.vo.response.DetailRespVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

/**
 * 产品详情
 * */
public class ProductDetailedActivity extends FragmentActivity {

	private ImageButton ib_left;
	private Button b_right;
	private TextView tv_top_title, tv_product_detailed_name,
			tv_product_detailed_company, tv_product_detailed_price;
	private ImageView iv_product_detailed_image, iv_scanning, iv_comment,
			iv_share, iv_security;
	private LinearLayout comment_layout;
	private TextView tv_comment_num;
	private ListView lv_comment_listView;
	private ProgressBar progressBar;
	private LinearLayout product_detailed_bottom;
	/** 扫描历史 */
	private ScanHistoryVO scanHistoryVO;
	/** 最新扫描 */
	private NewScanVO newScanVO;
	/** 商品推荐 */
	private RecommendVO recommendVO;
	/** 商品相关 */
	private ProductRelatedVO productRelatedVO;
	/** 商品图片 */
	private String productImageUrl;
	/** 商品名称 */
	private String productName;
	/** 商品公司 */
	private String productCompany;
	/** 商品价格 */
	private String productPrice;

	/**
	 * Zero means no id was supplied; onCreate requests the detail only when productId or recordId
	 * is nonzero, and the comment, comment-list and digit requests send recordId when it is
	 * nonzero and otherwise productId.
	 */
	private long productId = 0;
	/**
	 * Stays 0 when the only record is a related product, because that branch of onCreate does not
	 * set it.
	 */
	private long recordId = 0;
	private LinearLayout linearLayout;
	// ViewPager
	private FragmentPagerAdapter fragmentPagerAdapter;
	private ViewPager viewPager;
	private TabPageIndicator tabPageIndicator;
	/**
	 * itemName, contentType and content are parallel: entry i of each describes tab i. All three
	 * stay null until the detail response arrives, which is why the pager adapter is only created
	 * inside that response handler.
	 */
	private String[] itemName = null;
	private String[] contentType = null;
	private String[] content = null;
	private Animation animation;
	private LayoutAnimationController controller;
	/**
	 * Set by the adapter's getItem to the content of the tab titled 评论, and used by
	 * postCommentList as the request path after the host. It therefore has a value only once that
	 * tab's page has been created.
	 */
	private String comment_content;
	private Context context;
	/**
	 * Index of the tab titled 评论, recorded by getPageTitle as the indicator asks for titles; it
	 * keeps its default 0 until then.
	 */
	private int comment_position;
	/**
	 * Only the text show_inquiry, in any letter case, lets the security icon appear, and only for
	 * a scan-history record.
	 */
	private String show_inquiry;

	@Override
	public void onResume() {
		super.onResume();
		// Reports each resume and pause to the analytics SDK so time spent on this screen is
		// measured.
		MobclickAgent.onResume(this);
	} // end onResume

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	} // end onPause

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this activity with the application singleton.
		ZhenjiatongApplication.getInstance().addActivity(this);
		// Kept so the pager adapter can hand a Context to the fragments it creates.
		this.context = this;
		// 首页扫描历史
		scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra(
				"ScanHistoryVo");
		// 商品推荐
		recommendVO = (RecommendVO) getIntent().getSerializableExtra(
				"RecommendVo");
		// 最新扫描
		newScanVO = (NewScanVO) getIntent().getSerializableExtra("NewScanVo");
		// 相关商品
		productRelatedVO = (ProductRelatedVO) getIntent().getSerializableExtra(
				"ProductRelatedVo");
		show_inquiry = getIntent().getStringExtra("show_inquiry");

		// With none of the four records there is nothing to display, so the activity is closed.
		// finish() does not return, so the setup below still runs with null fields, and initData
		// then shows the default picture.
		if (newScanVO == null && recommendVO == null && scanHistoryVO == null
				&& productRelatedVO == null) {
			finish();
		} else {
			// The four blocks run in this order and each overwrites the same fields, so when
			// several records are passed the last one present wins. A related product overrides a
			// recommendation, which overrides a new scan, which overrides a scan-history record.
			// recordId is the exception: it keeps the earlier value, because the related-product
			// block does not assign it.
			if (scanHistoryVO != null) {
				productImageUrl = scanHistoryVO.getGoodsPicUrl();
				productName = scanHistoryVO.getGoodsTitle();
				productCompany = scanHistoryVO.getGoodsSubTitle();
				productPrice = scanHistoryVO.getPrice();
				productId = scanHistoryVO.getProductId();

				recordId = scanHistoryVO.getRecordId();
			} // end if
			if (newScanVO != null) {
				productImageUrl = newScanVO.getGoodsPicUrl();
				productName = newScanVO.getGoodsTitle();
				productCompany = newScanVO.getGoodsSubTitle();
				productPrice = newScanVO.getPrice();
				productId = newScanVO.getProductId();
				recordId = newScanVO.getRecordId();
			} // end if
			if (recommendVO != null) {
				productImageUrl = recommendVO.getGoodsPicUrl();
				productName = recommendVO.getGoodsTitle();
				productCompany = recommendVO.getGoodsSubTitle();
				productPrice = recommendVO.getPrice();
				productId = recommendVO.getProductId();
				recordId = recommendVO.getRecordId();
			} // end if
			if (productRelatedVO != null) {
				productImageUrl = productRelatedVO.getGoodsPictureUrl();
				productName = productRelatedVO.getGoodsTitle();
				productCompany = productRelatedVO.getGoodsSubTitle();
				productPrice = productRelatedVO.getGoodsPrice();
				productId = productRelatedVO.getProductId();
			} // end if
		}

		// Removing the title bar must happen before setContentView; Android rejects the request
		// once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_detailed_activity);
		// Created on the UI thread so that runnableUi, posted from the background thread in the
		// price dialog's cancel handler, runs on the UI thread.
		handler = new Handler();
		// initView must come first, because initData and onClickListener both use the views it
		// looks up.
		initView();
		initUmen();
		initData();
		onClickListener();
		// The bookkeeping button, hidden by initView, is shown only for a scan-history record
		// flagged as the user's own scan. The security icon additionally needs show_inquiry and an
		// auth type of 0.
		if (scanHistoryVO != null) {
			if (scanHistoryVO.isSelfScan()) {
				b_right.setVisibility(View.VISIBLE);
			} // end if
			if ("show_inquiry".equalsIgnoreCase(show_inquiry)) {
				if (scanHistoryVO.getBarcodeDigitVO_authType() == 0) {
					iv_security.setVisibility(View.VISIBLE);
				} // end if
			} // end if
		}

		// The detail tabs load asynchronously; until the response arrives, tabPageIndicator and
		// the arrays are null.
		if (productId != 0 || recordId != 0) {
			postInfoDetail();
		} // end if
		// Built once here and applied by postCommentList to the refreshed comment list. A delay of
		// 0.5 starts each row half an animation length after the previous one.
		animation = AnimationUtils.loadAnimation(this, R.anim.drawer_in);
		controller = new LayoutAnimationController(animation);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		controller.setDelay(0.5f);// 设置开始动画的时间延迟

		// Inflated with no parent. Its count label and list are passed to every page fragment by
		// the adapter and refreshed by postCommentList.
		comment_layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.comment_layout, null);
		tv_comment_num = (TextView) comment_layout
				.findViewById(R.id.comment_num);
		lv_comment_listView = (ListView) comment_layout
				.findViewById(R.id.comment_listview);
		// A zero cache colour hint keeps the list background from turning solid while it scrolls.
		lv_comment_listView.setCacheColorHint(0);
		lv_comment_listView.setSelector(R.drawable.transparent);
		lv_comment_listView.setDivider(null);

	} // end onCreate

	private void initView() {
		progressBar = (ProgressBar) findViewById(R.id.progress);
		ib_left = (ImageButton) findViewById(R.id.ib_left);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		b_right = (Button) findViewById(R.id.b_right);
		// Hidden by default; onCreate shows it only for the user's own scan-history record.
		b_right.setVisibility(View.GONE);
		iv_product_detailed_image = (ImageView) findViewById(R.id.iv_product_detailed_image);
		tv_product_detailed_name = (TextView) findViewById(R.id.tv_product_detailed_name);
		tv_product_detailed_company = (TextView) findViewById(R.id.tv_product_detailed_company);
		tv_product_detailed_price = (TextView) findViewById(R.id.tv_product_detailed_price);
		product_detailed_bottom = (LinearLayout) findViewById(R.id.product_detailed_bottom);
		iv_scanning = (ImageView) findViewById(R.id.iv_scanning);
		iv_security = (ImageView) findViewById(R.id.iv_security);
		iv_comment = (ImageView) findViewById(R.id.iv_comment);
		iv_share = (ImageView) findViewById(R.id.iv_share);
	} // end initView

	private UMSocialService mController;

	/**
	 * Configures the share service. The same text, read from shared preferences, becomes the
	 * content for each platform and the default content; then the app id, link, titles and SSO
	 * handler are registered. iv_share opens the panel built here, and onActivityResult forwards
	 * SSO results to it.
	 */
	private void initUmen() {
		mController = UMServiceFactory.getUMSocialService("com.umeng.share",
				RequestType.SOCIAL);

		String sharacontent = SharedPreferencesUtil.getShareContent(this,
				"share_info", "share_info_");
		// 设置分享内容
		// 微信
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(sharacontent);
		mController.setShareMedia(weixinContent);
		// 朋友圈
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(sharacontent);
		mController.setShareMedia(circleMedia);
		// 腾讯微博
		TencentWbShareContent tencentContent = new TencentWbShareContent();
		tencentContent.setShareContent(sharacontent);
		mController.setShareMedia(tencentContent);
		// 设置默认分享内容
		mController.setShareContent(sharacontent);

		String wx_id = "YOUR_WEIXIN_APP_ID";
		String wx_link = "http://www.product-check.example";
		// 设置微信好友分享
		mController.getConfig()
				.supportWXPlatform(this, wx_id, wx_link).setWXTitle("验货宝");
		// 设置微信朋友圈分享
		mController.getConfig()
				.supportWXCirclePlatform(this, wx_id, wx_link)
				.setCircleTitle("验货宝");
		// 设置QQ分享
		mController.getConfig().supportQQPlatform(this,
				"http://www.product-check.example");
		// Registered so that onActivityResult can look the handler up by request code and pass it
		// the authorization result.
		mController.getConfig().setSsoHandler(new QZoneSsoHandler(this));
	}

	/** 前台初始化数据 */
	private void initData() {
		tv_top_title.setText("产品详情");
		b_right.setText("记 账");
		// Only a null URL uses the bundled default picture; any other value is given to the image
		// loader, which fills the view asynchronously.
		if (productImageUrl != null) {
			FinalBitmap finalBitmap = FinalBitmap.create(this);
			finalBitmap.display(iv_product_detailed_image, productImageUrl);
		} else {
			iv_product_detailed_image.setImageResource(R.drawable.default_pic);
		}
		// Null fields, as left when onCreate finishes early, show as empty text.
		tv_product_detailed_name.setText(productName);
		tv_product_detailed_company.setText(productCompany);
		tv_product_detailed_price.setText(productPrice);
	} // end initData

	/** Button onClick监听器 */
	private void onClickListener() {
		ib_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the screen with the reverse slide animation, the same as the hardware
				// back key.
				finish();
				overridePendingTransition(R.anim.activity_left_in,
						R.anim.activity_right_out);
			}// end onClick
		});
		/** 记一笔 */
		b_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bottom bar stays hidden while the price dialog is open. Confirming a valid
				// price restores it right after saving; cancelling restores it about 500 ms later
				// through runnableUi.
				progressBar.setVisibility(View.GONE);
				product_detailed_bottom.setVisibility(View.GONE);

				// A one-shot timer toggles the soft keyboard 500 ms later, giving the dialog time
				// to appear. It then cancels itself so its thread ends.
				final Timer timer = new Timer();
				timer.schedule(new TimerTask() {

					public void run() {
						InputMethodManager inputManager = (InputMethodManager) ProductDetailedActivity.this
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.toggleSoftInput(0,
								InputMethodManager.HIDE_NOT_ALWAYS);
						timer.cancel();
					}

				}, 500);

				LayoutInflater inflater = (LayoutInflater) ProductDetailedActivity.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// 找到布局文件
				View textEntryView = inflater.inflate(
						R.layout.produt_detail_input_price_dialog, null);
				final Dialog dialog = new Dialog(ProductDetailedActivity.this,
						R.style.Theme_CustomDialog);
				// The dialog can be closed only through its two buttons.
				dialog.setCancelable(false);
				dialog.setCanceledOnTouchOutside(false);
				dialog.setContentView(textEntryView);
				final EditText editText = (EditText) textEntryView
						.findViewById(R.id.bill_dialog_price);

				Button yes = (Button) textEntryView.findViewById(R.id.yes);
				yes.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// An empty or all-whitespace price leaves the dialog open and saves
						// nothing.
						if (!TextUtils.isEmpty(editText.getText().toString()
								.trim())) {
							dialog.dismiss();

							// Saves the bill as a row in the local database, then opens the bill
							// list where it appears.
							FinalDb finalDb = FinalDb
									.create(ProductDetailedActivity.this);
							AccoutingVO accoutingVO_ = new AccoutingVO();
							accoutingVO_.setUserId(SharedPreferencesUtil
									.getUserId(ProductDetailedActivity.this,
											"user_id", "user_id_"));
							accoutingVO_.setDefaultPicUrl(productImageUrl);
							accoutingVO_.setAccoutingTime(new Date());
							// Uses the last stored address string, or an empty string if none has
							// been stored.
							SharedPreferences preferences1 = getSharedPreferences(
									"lat_lon_string", 0);
							String lat_lon_string_first = preferences1
									.getString("baidu_address", "");
							accoutingVO_.setAddress(lat_lon_string_first);
							accoutingVO_.setDesc("");
							// Normalized to two decimals before saving; for example, an entry of
							// 8.5 is stored as 8.50.
							accoutingVO_
									.setPrice(sureTwoDecimal(editText.getText()
											.toString().trim()));
							// The record id, not productId, is stored here, so a bill for a
							// related product gets 0.
							accoutingVO_.setProductId(recordId);
							accoutingVO_.setType(productName);
							finalDb.save(accoutingVO_);

							Intent intent = new Intent(
									ProductDetailedActivity.this,
									BillListActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.activity_right_in,
									R.anim.activity_left_out);

							product_detailed_bottom.setVisibility(View.VISIBLE);
						}
					}
				});
				Button no = (Button) textEntryView.findViewById(R.id.no);
				no.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// Waits 500 ms off the UI thread, then posts runnableUi through the
						// handler so the bottom bar reappears after the dialog has gone.
						new Thread() {
							public void run() {
								try {
									this.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								handler.post(runnableUi);
							}
						}.start();
					}
				});
				dialog.show();
			}
		});

		iv_product_detailed_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the scan-history, new-scan and recommend records as they are, null or
				// not; the related-product record is not passed.
				Intent intent = new Intent(ProductDetailedActivity.this,
						ImageViewPagerActivity.class);

				intent.putExtra("ScanHistoryVo", scanHistoryVO);
				intent.putExtra("NewScanVo", newScanVO);
				intent.putExtra("RecommendVo", recommendVO);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out_);
			}
		});

		/** 拍一拍/扫一扫 */
		// 二维码
		iv_scanning.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent(ProductDetailedActivity.this,
						CaptureActivity.class);
				// With CLEAR_TOP, activities above an existing scanner instance are removed, and
				// finish() closes this screen so Back from the scanner does not return here.
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
				finish();
				overridePendingTransition(R.anim.activity_right_in,
						R.anim.activity_left_out_);
			} // end onClick
		});

		/** 防伪校验 */
		iv_security.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProductDetailedActivity.this,
						InquiryActivity.class);
				// Request code 8 is handled in onActivityResult, which runs the check selected on
				// the inquiry screen.
				startActivityForResult(intent, 8);
			}
		});

		/** 跳转到评论 */
		iv_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The user counts as signed in only when both the stored register tag and login
				// tag are non-empty. Otherwise a dialog offers to open the login screen.
				if (!""
						.equalsIgnoreCase(SharedPreferencesUtil
								.getRegisterTag(ProductDetailedActivity.this,
										"register_tag", "register_tag_"))
						&& !""
								.equalsIgnoreCase(SharedPreferencesUtil
										.getLoginTag(
												ProductDetailedActivity.this,
												"login_tag", "login_tag_"))) {
					// Switches to the comment tab first; tabPageIndicator is null until the detail
					// response arrives, and the catch only logs in that case. The comment text
					// returns under request code 7.
					try {
						tabPageIndicator.setCurrentItem(comment_position);
						Intent intent = new Intent(ProductDetailedActivity.this,
								CommentActivity.class);
						startActivityForResult(intent, 7);
					} catch (Exception e) {
						Log.e("点击评论按钮报错", "内容tabPageIndicator还没有加载完成");
					}// end try-catch
				} else {
					/** Dialog START */
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View textEntryView = inflater.inflate(
							R.layout.personl_center_award_dialog, null);
					// 对话框
					final Dialog dialog = new Dialog(
							ProductDetailedActivity.this,
							R.style.Theme_CustomDialog);
					// 设置点击屏幕Dialog不消失
					dialog.setCancelable(false);
					dialog.setCanceledOnTouchOutside(false);
					dialog.setContentView(textEntryView);
					TextView tv = (TextView) textEntryView
							.findViewById(R.id.title);
					tv.setText("是否登录评论此商品？");
					Button yes = (Button) textEntryView.findViewById(R.id.yes);
					yes.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// 调转到登录界面
							Intent user_center_intent = new Intent(
									ProductDetailedActivity.this, Login.class);
							// Tells the login screen it was opened from the comment flow.
							user_center_intent.putExtra("in_login",
									"comment_login");
							startActivity(user_center_intent);
							overridePendingTransition(R.anim.activity_right_in,
									R.anim.activity_left_out);
						}// end onClick
					});
					Button no = (Button) textEntryView.findViewById(R.id.no);
					no.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}// end onClick
					});
					dialog.show();
					/** Dialog END */
				}// end if-else
			}// end onClick
		});

		iv_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the share panel set up in initUmen.
				mController
						.openShare(ProductDetailedActivity.this, false);
			}
		});

	} // end onClickListener

	/** 定义Handler */
	private Handler handler = null;
	// 运行在UI线程的Runnable，重新显示底部栏
	Runnable runnableUi = new Runnable() {
		@Override
		public void run() {
			// Posted through handler after the price dialog is cancelled, so the bar changes on
			// the UI thread.
			product_detailed_bottom.setVisibility(View.VISIBLE);
		}
	};

	/** 手机物理返回键监听 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key closes the screen with the same reverse animation as the top-left
		// button. super's result is still returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回上一个界面
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are handled in the switch; the SSO forwarding after it runs for
		// every result.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			/**
			 * get the comment content
			 */
			case 7:
				// A null comment text means nothing was entered, so no request is made.
				String comment_quest_back = data
						.getStringExtra("comment_quest_back");
				if (comment_quest_back != null) {
					postCommentAdd(comment_quest_back);
				}
				break;
			case 8:

				// Each key is checked on its own. The _0 pair gives an SMS number and body. _1_b
				// gives a body sent to the record's digit value. _2_b is a URL opened in the
				// in-app browser, and _3_b is a number to call. Each check is also recorded with
				// postDigit before the external action starts.
				String inquiry_request_back_security_0_b = data
						.getStringExtra("inquiry_request_back_security_0_b");
				String inquiry_request_back_security_0_a = data
						.getStringExtra("inquiry_request_back_security_0_a");
				if (inquiry_request_back_security_0_a != null
						&& inquiry_request_back_security_0_b != null) {
					// 请求网络
					postDigit(inquiry_request_back_security_0_b,
							inquiry_request_back_security_0_a);

					// An smsto: SENDTO intent opens the messaging app with number and body filled
					// in; the user still sends it.
					Intent intent = new Intent(Intent.ACTION_SENDTO,
							Uri.parse("smsto:"
									+ inquiry_request_back_security_0_b));
					intent.putExtra("sms_body",
							inquiry_request_back_security_0_a);
					startActivity(intent);
				}

				String inquiry_request_back_security_1_b = data
						.getStringExtra("inquiry_request_back_security_1_b");
				// Uses the scan-history record's digit value as both the number and digitValue.
				if (inquiry_request_back_security_1_b != null) {
					// 请求网络
					postDigit(scanHistoryVO.getDigitVO_digitValue(),
							inquiry_request_back_security_1_b);
					Intent intent = new Intent(Intent.ACTION_SENDTO,
							Uri.parse("smsto:"
									+ scanHistoryVO.getDigitVO_digitValue()));
					intent.putExtra("sms_body",
							inquiry_request_back_security_1_b);
					startActivity(intent);
				}

				String inquiry_request_back_security_2_b = data
						.getStringExtra("inquiry_request_back_security_2_b");
				if (inquiry_request_back_security_2_b != null) {
					// 请求网络
					postDigit(inquiry_request_back_security_2_b, "");

					Intent ll_public_account_intent = new Intent(this,
							BrowserActivity.class);
					ll_public_account_intent.putExtra("browser_url",
							inquiry_request_back_security_2_b);
					startActivity(ll_public_account_intent);
					overridePendingTransition(R.anim.activity_right_in,
							R.anim.activity_left_out);
				}

				String inquiry_request_back_security_3_b = data
						.getStringExtra("inquiry_request_back_security_3_b");
				if (inquiry_request_back_security_3_b != null) {
					// 请求网络
					postDigit(inquiry_request_back_security_3_b, "");
					Intent intent = new Intent();
					// ACTION_CALL places the call directly instead of opening the dialer, which on
					// Android requires the call-phone permission.
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri
							.parse("tel:" + inquiry_request_back_security_3_b));
					startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler;
		try {
			// The share SDK finds its SSO handler by request code. Any exception is printed so
			// that the other results are unaffected.
			ssoHandler = mController.getConfig().getSsoHandler(requestCode);
			if (ssoHandler != null) {
				ssoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	} // end onActivityResult

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/** 请求网络进行数据的加载 */
	private void postInfoDetail() {
		// Sends the user id and both ids as decimal strings; a missing id is sent as "0".
		AjaxParams params = new AjaxParams();
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id",
						"user_id_")));
		params.put("recordId", String.valueOf(recordId));
		params.put("productId", String.valueOf(productId));
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host)
				+ getString(R.string.request_url_info_detail), params,
				new AjaxCallBack<String>() {
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						// If parsing fails, or the list is missing or empty, nothing changes and
						// no tabs are built.
						Object object = null;
						BaseParser<?> jsonParser = new DetailRespParser();
						try {
							object = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (object != null) {
							DetailRespVO detailRespVO = (DetailRespVO) object;
							if (detailRespVO.getDetailBaseVOList() != null
									&& detailRespVO.getDetailBaseVOList()
											.size() > 0) {
								// Sized to the number of sections, so that the adapter's getCount
								// and the index arithmetic match the list.
								itemName = new String[detailRespVO
										.getDetailBaseVOList().size()];
								contentType = new String[detailRespVO
										.getDetailBaseVOList().size()];
								content = new String[detailRespVO
										.getDetailBaseVOList().size()];
								for (int i = 0; i < detailRespVO
										.getDetailBaseVOList().size(); i++) {
									DetailBaseVO detailBaseVO = new DetailBaseVO();
									detailBaseVO
											.setContentType(detailRespVO
													.getDetailBaseVOList()
													.get(i).getContentType());
									detailBaseVO.setContent(detailRespVO
											.getDetailBaseVOList().get(i)
											.getContent());
									detailBaseVO.setItemName(detailRespVO
											.getDetailBaseVOList().get(i)
											.getItemName());
									itemName[i] = detailRespVO
											.getDetailBaseVOList().get(i)
											.getItemName();
									contentType[i] = detailRespVO
											.getDetailBaseVOList().get(i)
											.getContentType();
									content[i] = detailRespVO
											.getDetailBaseVOList().get(i)
											.getContent();
								} // end for循环

								// Built only after the arrays are complete, because the adapter
								// reads them as soon as it is attached to the pager.
								linearLayout = (LinearLayout) findViewById(R.id.ll_product_detail);
								linearLayout.setVisibility(View.VISIBLE);
								// ViewPager的适配器
								fragmentPagerAdapter = new GoogleMusicAdapter(
										getSupportFragmentManager());

								viewPager = (ViewPager) findViewById(R.id.pager);
								viewPager.setAdapter(fragmentPagerAdapter);

								tabPageIndicator = (TabPageIndicator) findViewById(R.id.indicator);
								tabPageIndicator.setViewPager(viewPager);
								// The listener is set on the indicator, which receives the page
								// changes once it has been bound to the pager with setViewPager.
								tabPageIndicator
										.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
											@Override
											public void onPageScrollStateChanged(
													int state) {
											}

											@Override
											public void onPageScrolled(
													int position, float positionOffset,
													int positionOffsetPixels) {

											}

											@Override
											public void onPageSelected(
													int position) {
												// Moving to any tab other than the comment tab shows
												// the bottom bar again; nothing here hides it.
												if (position != comment_position) {
													product_detailed_bottom
															.setVisibility(View.VISIBLE);
												}
											}
										});
							}
						}// end if

					}
				});
	} // end postInfoDetail

	/** 请求网络评论 */
	private void postCommentAdd(String comment) {
		// Posts a comment for the record, or for the product when recordId is 0. A state code of 0
		// in the reply counts as success.
		AjaxParams params = new AjaxParams();
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id",
						"user_id_")));
		if (recordId != 0) {
			params.put("recordId", String.valueOf(recordId));
		} else {
			params.put("productId", String.valueOf(productId));
		}
		params.put("content", comment);
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host)
				+ getString(R.string.request_url_comment_add), params,
				new AjaxCallBack<String>() {
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						Object object = null;
						BaseParser<?> jsonParser = new CommonRespParser();
						try {
							object = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (object != null) {
							CommonRespVO commonRespVO = (CommonRespVO) object;
							// On success the user sees a toast and the comment list is reloaded.
							// On any other code, or an unparsable reply, nothing happens.
							if (commonRespVO.getStateVO().getCode() == 0) {
								Toast.makeText(
										ProductDetailedActivity.this, "评论成功！",
										Toast.LENGTH_LONG).show();

								// 请求网络评论列表
								postCommentList();

							}
						}// end if

					}
				});
	} // end postCommentAdd

	/**
	 * Reloads only page 1 of the comments from the path stored in comment_content, then shows them
	 * in the shared list view and count label.
	 */
	private void postCommentList() {
		AjaxParams params = new AjaxParams();
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id",
						"user_id_")));
		if (recordId != 0) {
			params.put("recordId", String.valueOf(recordId));
		} else {
			params.put("productId", String.valueOf(productId));
		}
		params.put("pageNo", "1");

		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host) + comment_content, params,
				new AjaxCallBack<String>() {
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						Object object = null;
						BaseParser<?> jsonParser = new CommentListRespParser();
						try {
							object = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (object != null) {
							CommentListRespVO commentListRespVO = (CommentListRespVO) object;

							// 更新评论数
							List<CommentVO> commentVOList = new ArrayList<CommentVO>();
							// Copied into a new list, which is then handed to the adapter together
							// with the label and list view. Three comments, for example, set the
							// label to "3 评论".
							for (int i = 0; i < commentListRespVO
									.getCommentVOList().size(); i++) {
								commentVOList.add(commentListRespVO
										.getCommentVOList().get(i));
							}
							tv_comment_num.setText(commentVOList.size() + " 评论");
							lv_comment_listView.setAdapter(new CommentAdapter(
									ProductDetailedActivity.this,
									commentVOList, tv_comment_num,
									lv_comment_listView));
							// Applies the staggered slide-in set up in onCreate to the refreshed
							// rows.
							lv_comment_listView.setLayoutAnimation(controller);

						}// end if

					}
				});
	} // postCommentList

	/** 请求网络进行防伪订单验证 */
	private void postDigit(String digitValue, String digitContent) {
		// Records a security check on the server; digitContent is empty for the browser and call
		// variants. The reply is parsed and discarded, so nothing on screen changes.
		AjaxParams params = new AjaxParams();
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(this, "user_id",
						"user_id_")));
		if (recordId != 0) {
			params.put("recordId", String.valueOf(recordId));
		} else {
			params.put("productId", String.valueOf(productId));
		}
		params.put("digitValue", digitValue);
		params.put("digitContent", digitContent);
		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_codevalidate_digitrecord),
				params, new AjaxCallBack<String>() {
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						BaseParser<?> jsonParser = new CommonRespParser();
						try {
							jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				});
	} // postDigit

	/** 价格最终处理「最后两位小数」 */
	private String sureTwoDecimal(String price) {
		// No dot means a whole number: "12" becomes "12.00".
		if (!price.contains(".")) {
			price += ".00";
		} else if (price.contains(".")) {
			// Counts the characters after the first dot. For "12.5" this is 4 - 2 - 1 = 1, so a
			// zero is appended to give "12.50".
			int decimalNum = price.length() - price.indexOf(".") - 1;
			if (decimalNum == 1) {
				price += "0";
			} else if (decimalNum == 2) {

			} else if (decimalNum > 2) {
				// Extra digits are cut, not rounded: "12.345" becomes "12.34". A trailing dot
				// gives a count of 0 and matches no branch, so "12." is returned as it is.
				price = price.substring(0, price.indexOf(".") + 3);
			}
		}
		return price;
	}

	/**
	 * The Class GoogleMusicAdapter.
	 */
	class GoogleMusicAdapter extends FragmentPagerAdapter {

		/**
		 * Instantiates a new google music adapter.
		 * 
		 * @param supportFragmentManager
		 *            the support fragment manager
		 */
		public GoogleMusicAdapter(FragmentManager supportFragmentManager) {
			super(supportFragmentManager);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the array. As a side effect, the position of the
			// tab titled 评论 is stored for the comment button.
			if (itemName[position % itemName.length].toUpperCase()
					.equalsIgnoreCase("评论")) {
				comment_position = position;
			}
			return itemName[position % itemName.length].toUpperCase();
		}

		@Override
		public int getCount() {
			// One page per detail section returned by the server.
			return itemName.length;
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only when it has no fragment for that position.
			// The pager creates the current page and its neighbours, so comment_content is set
			// once the comment tab or a page next to it is built.
			if (itemName[position % itemName.length].toUpperCase()
					.equalsIgnoreCase("评论")) {
				comment_content = content[position % itemName.length];
			}
			// Each page gets its content type and content, the user id, both ids, page number "1",
			// the shared comment label and list, and the product's name and price.
			return ProductDetailFragment.getContent(
					context,
					contentType[position % contentType.length],
					content[position % content.length],
					String.valueOf(SharedPreferencesUtil.getUserId(
							ProductDetailedActivity.this, "user_id", "user_id_")),
					String.valueOf(recordId), String.valueOf(productId),
					String.valueOf(1), tv_comment_num, lv_comment_listView,
					productName, productPrice);
		}

	}

}// end ProductDetailedActivity

/*
 * Shows one product's name and price, a swipeable picture gallery and a shop page in a WebView,
 * all for a product passed in through intent extras. onCreate reads the extras, cuts the shop code
 * out of the passed URL, binds the views, then starts two independent POST requests. The picture
 * request fills itemPicUrls and only then builds the pager adapter and its indicator. The
 * shop-page request either downloads the returned content, when it is an http or https URL, or
 * renders it directly as HTML. Links tapped inside the page open BrowserActivity instead of
 * navigating in place.
 */
package com.fenriro.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.myclass.IdentificationTrueFragment;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.PicRespParser;
import com.fenriro.app.parser.ShopPageRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.view.HackyViewPager;
import com.fenriro.app.viewpagerindicator.CirclePageIndicator;
import com.fenriro.app.viewpagerindicator.PageIndicator;
import com.fenriro.app.vo.response.PicRespVO;
import com.fenriro.app.vo.response.ShopPageRespVO;

import org.json.JSONException;

/**
 * 
 * 功能描述：商品详情<br>
 * 
 */
public class PurchaseProductActivity extends FragmentActivity {
	private ImageButton ib_purchase_product_left;
	private String recordId;
	private HackyViewPager hackyViewPager;
	private PageIndicator pageIndicator;
	private String productId;
	private String productName;
	private String productPrice;
	private TextView tv_product_name;
	private TextView tv_product_price;
	private WebView webView;
	/**
	 * Index of "shopCode=" in url; together with len it marks the span cut out as shopCode.
	 */
	private int start;
	private String shopCode;
	private int len;
	private String url;
	private ProgressBar progressBar;
	/**
	 * Null until the picture response arrives; the pager adapter reads it, so it must be filled
	 * before the adapter is built.
	 */
	private String[] itemPicUrls = null;
	private PurchaseProductFragmentAdapter purchaseProductFragmentAdapter;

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

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);

		recordId = getIntent().getStringExtra("browser_record_id");
		productId = getIntent().getStringExtra("browser_product_id");
		url = getIntent().getStringExtra("browser_url");
		// The browser_url extra must be present. Example: for "...?shopCode=A12", start points at
		// "shopCode=", start + 9 skips those nine characters, and the substring to the end gives
		// "A12".
		start = url.indexOf("shopCode=");
		len = url.length();
		shopCode = url.substring(start + 9, len);
		productName = getIntent().getStringExtra("browser_product_name");
		productPrice = getIntent().getStringExtra("browser_product_price");

		setContentView(R.layout.purchase_product_activity);
		hackyViewPager = (HackyViewPager) findViewById(R.id.purchase_product_pager);
		// Views are bound before initDatas uses them, and both requests start last so their
		// callbacks find the views ready.
		initViews();
		initDatas();
		listener();
		postInfoPiclist();
		postShopPageDetail();
	}

	private void initViews() {
		ib_purchase_product_left = (ImageButton) findViewById(R.id.purchase_product_left);
		tv_product_name = (TextView) findViewById(R.id.tv_product_name);
		tv_product_price = (TextView) findViewById(R.id.tv_product_price);
		webView = (WebView) findViewById(R.id.wv_purchase_product);
	}

	private void initDatas() {
		tv_product_name.setText(productName);
		tv_product_price.setText(productPrice);

		// Enables JavaScript, pop-up windows opened by script and zoom controls, and turns off
		// file access for the shop page.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setAllowFileAccess(false);
	}

	private void listener() {
		ib_purchase_product_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PurchaseProductActivity.this.finish();
				PurchaseProductActivity.this.overridePendingTransition(
						R.anim.activity_left_in, R.anim.activity_right_out);
			}
		});
	}

	/**
	 * userId is always sent; recordId and productId are added only when their extras were present.
	 */
	private void postInfoPiclist() {
		AjaxParams params = new AjaxParams();
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(
				PurchaseProductActivity.this, "user_id", "user_id_")));
		if (recordId != null) {
			params.put("recordId", String.valueOf(recordId));
		}
		if (productId != null) {
			params.put("productId", String.valueOf(productId));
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
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// If parsing failed or no pictures came back, no adapter is set, so the
						// pager stays empty and the indicator is never bound.
						if (obj != null) {
							PicRespVO picRespVO = (PicRespVO) obj;
							if (picRespVO.getPictureVOList() != null
									&& picRespVO.getPictureVOList().size() > 0) {
								// The array is sized to the picture list and filled in the same
								// order.
								itemPicUrls = new String[picRespVO
										.getPictureVOList().size()];
								for (int i = 0; i < picRespVO
										.getPictureVOList().size(); i++) {
									itemPicUrls[i] = picRespVO
											.getPictureVOList().get(i)
											.getPictureUrl();
								}

								// Built only after itemPicUrls is filled, because the adapter's
								// mCount initializer reads its length.
								purchaseProductFragmentAdapter = new PurchaseProductFragmentAdapter(
										getSupportFragmentManager());
								hackyViewPager
										.setAdapter(purchaseProductFragmentAdapter);

								pageIndicator = (CirclePageIndicator) findViewById(R.id.purchase_product_indicator);
								// With a single picture the indicator is hidden but still bound to
								// the pager.
								if (itemPicUrls.length < 2) {
									pageIndicator
											.setViewInVisible(pageIndicator);
								}
								pageIndicator.setViewPager(hackyViewPager);
								pageIndicator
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

	private void postShopPageDetail() {
		AjaxParams params = new AjaxParams();
		params.put("userId", String.valueOf(SharedPreferencesUtil.getUserId(
				PurchaseProductActivity.this, "user_id", "user_id_")));
		if (recordId != null) {
			params.put("recordId", String.valueOf(recordId));
		}
		if (productId != null) {
			params.put("productId", String.valueOf(productId));
		}

		// shopCode, cut from the URL in onCreate, is sent on every request.
		params.put("shopCode", shopCode);

		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host)
				+ getString(R.string.request_url_info_shop_page), params,
				new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						BaseParser<?> jsonParser = new ShopPageRespParser();
						Object obj = null;
						try {
							obj = jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (obj != null) {
							ShopPageRespVO shopPageRespVO = (ShopPageRespVO) obj;
							String browserUri = shopPageRespVO.getDetailBaseVO()
									.getContent();
							
							if (browserUri.startsWith("http://") || browserUri.startsWith("https://")) {
								FinalHttp fh = new FinalHttp();
								fh.get(browserUri, new AjaxCallBack<String>() {

									@Override
									public void onLoading(long count, long current) {
									}

									@Override
									public void onStart() {
									}

									@Override
									public void onSuccess(String t) {
										// Renders the downloaded body with empty base and history
										// URLs.
										webView.loadDataWithBaseURL("", t, "text/html",
												"UTF-8", "");
									}

									@Override
									public void onFailure(Throwable t, int errorNo,
											String strMsg) {
									}
								});
							} else {
								webView.loadDataWithBaseURL("", browserUri,
										"text/html", "UTF-8", "");
							}
							
							
							webView.setWebViewClient(new WebViewClient() {

								@Override
								public void onPageFinished(WebView webView,
										String url) {
									super.onPageFinished(webView, url);
									if (webView.getHeight() != 0) {
									}
								}

								@Override
								public boolean shouldOverrideUrlLoading(
										WebView webView, String url) {
									// Every navigation the page asks for is handed to
									// BrowserActivity under "browser_url", and returning true
									// stops the WebView from loading it itself.
									Intent intent = new Intent(PurchaseProductActivity.this, BrowserActivity.class);
									intent.putExtra("browser_url", url);
									PurchaseProductActivity.this.startActivity(intent);
									PurchaseProductActivity.this.overridePendingTransition(
											R.anim.activity_right_in,
											R.anim.activity_left_out);
									
									return true;
								}
							});

							webView.setWebChromeClient(new WebChromeClient() {

								@Override
								public void onProgressChanged(WebView webView,
										int newProgress) {
									super.onProgressChanged(webView, newProgress);
									// The bar is looked up on each progress update and hidden once
									// progress reaches 100.
									progressBar = (ProgressBar) findViewById(R.id.browser_progress); 
									progressBar.setProgress(newProgress);
									progressBar.postInvalidate();
									if (newProgress == 100) {
										progressBar.setVisibility(View.GONE);
									}
								}
							});
						}
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back, the activity finishes with the reverse slide, and the event is still passed to
		// super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			PurchaseProductActivity.this.overridePendingTransition(
					R.anim.activity_left_in, R.anim.activity_right_out);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Supplies one picture fragment per page. The modulo keeps the index inside the array: with 3
	 * pictures, position 4 maps to index 1.
	 */
	class PurchaseProductFragmentAdapter extends FragmentPagerAdapter {
		/**
		 * The count is fixed when the adapter is constructed, so later changes to itemPicUrls do
		 * not change the page count.
		 */
		private int mCount = itemPicUrls.length;

		public PurchaseProductFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return IdentificationTrueFragment.newInstance(itemPicUrls[position
					% itemPicUrls.length]);
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Each page's title is its picture URL.
			return itemPicUrls[position % itemPicUrls.length];
		}
	}
}

/*
 * Lets the user search products by keyword. The list first shows saved search history, newest
 * first. Tapping the search text posts the keyword, userId and officialUserId to the server. A
 * parsed reply that carries a product list swaps the list to a product adapter over the shared
 * baseProductVOs and stores the keyword in history unless it is already there. The item-click
 * listener decides what a tap means by whether baseProductVOs holds any products: a product row
 * opens the scan-result screen, otherwise the tapped history entry's text is copied into the
 * search box.
 */
package com.fenriro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.TheSearchAdapter;
import com.fenriro.app.adapter.TheSearchHistoryAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.SearchProductRespParser;
import com.fenriro.app.vo.base.BaseProductVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.db.TheSearchHistoryVO;
import com.fenriro.app.vo.response.SearchProductRespVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * 
 * 类说明： 搜索界面
 */
public class TheSearchActivity extends FinalActivity {

	@ViewInject(id = R.id.et_search)
	EditText et_search;
	@ViewInject(click = "tv_search_text_click", id = R.id.tv_search_text)
	TextView tv_search_text;
	@ViewInject(click = "ib_top_left_arrow_click", id = R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;
	@ViewInject(id = R.id.pb_search_progressbar)
	ProgressBar pb_search_progressbar;
	@ViewInject(id = R.id.lv_search_product_list, itemClick = "lv_search_product_list_item_click")
	ListView lv_search_product_list;
	@ViewInject(id = R.id.empty_view)
	TextView empty_view;

	/**
	 * Local database, used to read and save search history and to read the init and user records
	 * that supply request parameters.
	 */
	private FinalDb finalDb = null;
	/**
	 * Filled only by a successful search; while it is empty, list taps are treated as history
	 * taps, so its size decides what a click means.
	 */
	private List<BaseProductVO> baseProductVOs;
	/**
	 * History is loaded once in onCreate, in reverse of the stored order; entries saved later are
	 * not added to it.
	 */
	private List<TheSearchHistoryVO> theSearchHistoryVOs;
	private TheSearchAdapter theSearchAdapter;
	private TheSearchHistoryAdapter theSearchHistoryAdapter;
	private InputMethodManager inputMethodManager;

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

		setContentView(R.layout.activity_search);

		finalDb = FinalDb.create(this);
		baseProductVOs = new ArrayList<BaseProductVO>();
		theSearchHistoryVOs = new ArrayList<TheSearchHistoryVO>();
		theSearchHistoryVOs.addAll(finalDb.findAll(TheSearchHistoryVO.class));
		// findAll returns records in saved order, so reversing puts the most recent first: saved
		// [a, b, c] is shown as c, b, a.
		Collections.reverse(theSearchHistoryVOs);
		theSearchHistoryAdapter = new TheSearchHistoryAdapter(this, theSearchHistoryVOs);
		lv_search_product_list.setAdapter(theSearchHistoryAdapter);
		// empty_view appears whenever the current adapter has no rows, both when there is no
		// history and when a search returns an empty list.
		lv_search_product_list.setEmptyView(empty_view);
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

		lv_search_product_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Before any search replaces the adapter, position indexes the history list; after
				// that it indexes baseProductVOs.
				if (baseProductVOs != null && baseProductVOs.size() > 0) {

					Intent intent = new Intent(TheSearchActivity.this, TheScanResultActivity.class);
					// The cast throws ClassCastException at runtime if the product object is not
					// Serializable.
					intent.putExtra("baseProductVO", (Serializable) baseProductVOs.get(position));
					startActivity(intent);

				} else {
					et_search.setText(theSearchHistoryVOs.get(position).getContent());
				}
			}

		});

	}

	public void ib_top_left_arrow_click(View v) {

		// The window token comes from the focused view, so the keyboard is hidden while this
		// screen still has focus, before it closes.
		hideSoftInput();
		finish();

	}

	public void tv_search_text_click(View vv) {

		// Whitespace-only input counts as empty; the box shakes and no request is sent.
		if (TextUtils.isEmpty(et_search.getText().toString().trim())) {

			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_search.startAnimation(shake);

		} else {

			// The trimmed text is sent, and later it is compared against the box to decide whether
			// to clear it.
			request_url_search_product_keyword(et_search.getText().toString().trim());

		}

	}

	/**
	 * 隐藏软键盘
	 */
	private void hideSoftInput() {
		// Does nothing if the service was not obtained or no view has focus.
		if (inputMethodManager != null) {
			View v = getCurrentFocus();
			if (v != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * 请求 产品 搜索
	 * 
	 * @param keyword
	 */
	private void request_url_search_product_keyword(final String keyword) {
		AjaxParams params = new AjaxParams();
		try {
			// Each id is read from the first stored record; if the table is empty or the read
			// throws, the trace is printed and the parameter is left out, but the request is still
			// sent.
			params.put("userId", "" + (finalDb.findAll(TheInitInfoVO.class).get(0).getUserId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", "" + (finalDb.findAll(UserVO.class).get(0).getOfficialUserId()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("keyword", keyword);
		// Only the first page is requested; no later pages are fetched here.
		params.put("pageNo", "1");

		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host) + getString(R.string.request_url_search_product_keyword), params,
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						// The progress bar takes the place of the search text while the request
						// runs, so the text cannot be tapped again meanwhile.
						pb_search_progressbar.setVisibility(View.VISIBLE);
						tv_search_text.setVisibility(View.GONE);
					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {

						// Restored before parsing, so the search text comes back even when the
						// reply cannot be parsed.
						pb_search_progressbar.setVisibility(View.GONE);
						tv_search_text.setVisibility(View.VISIBLE);
						BaseParser<?> jsonParser = new SearchProductRespParser();
						Object obj = null;
						try {
							// A JSONException leaves obj null, so a malformed reply changes
							// nothing and shows no message.
							obj = jsonParser.parseJSON(t);

						} catch (JSONException e) {
							e.printStackTrace();
						}

						if (obj != null) {

							SearchProductRespVO searchProductRespVO = (SearchProductRespVO) obj;

							// A reply without a product list keeps the previous list and adapter;
							// an empty list still replaces them and shows empty_view.
							if (searchProductRespVO.getBaseProductVOList() != null) {

								baseProductVOs.clear();
								baseProductVOs.addAll(searchProductRespVO.getBaseProductVOList());
								// Replaces the history adapter; from here on, row taps open
								// products.
								theSearchAdapter = new TheSearchAdapter(TheSearchActivity.this, baseProductVOs);
								lv_search_product_list.setAdapter(theSearchAdapter);
								hideSoftInput();

								// 存入历史记录
								TheSearchHistoryVO theSearchHistoryVO = new TheSearchHistoryVO();
								// The saved text is the keyword that was sent.
								theSearchHistoryVO.setContent(keyword);
								List<TheSearchHistoryVO> theSearchHistoryVOList = new ArrayList<TheSearchHistoryVO>();
								// For the duplicate check, history is read fresh from the database
								// rather than from the in-memory list.
								theSearchHistoryVOList.addAll((finalDb.findAll(TheSearchHistoryVO.class)));
								boolean isContain = false;
								// Linear scan for an exact, case-sensitive match that stops at the
								// first hit.
								for (int i = 0; i < theSearchHistoryVOList.size(); i++) {
									if (keyword.equals(theSearchHistoryVOList.get(i).getContent())) {
										isContain = true;
										break;
									} else {
										isContain = false;
									}
								}
								if (!isContain) {
									// Saved only to the database; the history list on screen is
									// not updated.
									finalDb.save(theSearchHistoryVO);
								}
								// Cleared only after a successful search, if the box still holds the sent keyword.
								if (keyword.equals(et_search.getText().toString().trim())) {
									et_search.setText("");
								}
							}
						}
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// On any failure, the search text is restored and a not-found toast is
						// shown, whatever the error.
						pb_search_progressbar.setVisibility(View.GONE);
						tv_search_text.setVisibility(View.VISIBLE);
						Toast.makeText(TheSearchActivity.this, "没有搜到相关产品", Toast.LENGTH_LONG).show();

					}

				});
	}

}

/*
 * Searches products by the keyword passed in the fragment arguments and lists the results.
 * onCreate reads productName, and onCreateView wires the list and posts the page-1 keyword search.
 * The success callback replaces baseProductVOs and binds a new TheShopAllAdapter over it. Tapping
 * a row opens TheScanResultActivity with that product as an extra, and request start and end are
 * reported to the host through shopHandler when one was supplied.
 */
package com.fenriro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.activity.TheScanResultActivity;
import com.fenriro.app.activity.TheShopActivity;
import com.fenriro.app.adapter.TheShopAllAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.SearchProductRespParser;
import com.fenriro.app.vo.base.BaseProductVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.SearchProductRespVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TheShopAllFragment extends Fragment {

	private static final String TAG = TheShopAllFragment.class.getSimpleName();
	/**
	 * Host handler that gets the progress bar's id at request start and tv_top_left_text's id at
	 * the end, on success or failure.
	 */
	private TheShopActivity.ShopHandler shopHandler;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TheShopAllFragment"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TheShopAllFragment");
	}


	/**
	 * Search keyword from the "productName" argument; it stays null when no arguments were set.
	 */
	private String productName;
	/**
	 * Backs both the adapter and the click handler, so a clicked position indexes the same product
	 * that the row displays.
	 */
	private List<BaseProductVO> baseProductVOs;

	private ListView lv_shop_all_list;

	private TheShopAllAdapter theShopAllAdapter;

	private FinalDb finalDb;

	/**
	 * Leaves shopHandler unset, so the request callbacks below send no messages.
	 */
	public TheShopAllFragment() {

	}

	/**
	 * Used when the host wants progress messages from the search request.
	 */
	public TheShopAllFragment(TheShopActivity.ShopHandler shopHandler) {
		this.shopHandler = shopHandler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "TheShopAllFragment-----onCreate");
		// Arguments must be set before the fragment is created; without them productName stays
		// null and that null is passed to the search as the keyword.
		Bundle bundle = getArguments();
		if (null != bundle) {
			productName = bundle.getString("productName");
		}

		baseProductVOs = new ArrayList<BaseProductVO>();
		finalDb= FinalDb.create(getActivity());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_activity_shop_all,
				container, false);

		lv_shop_all_list = (ListView) rootView.findViewById(R.id.lv_shop_all_list);
		lv_shop_all_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), TheScanResultActivity.class);
				// putExtra needs a Serializable here, so the product is cast. The cast holds only
				// when the runtime object implements Serializable. TheScanResultActivity receives
				// the product under the key baseProductVO.
				intent.putExtra("baseProductVO", (Serializable)baseProductVOs.get(position));
				startActivity(intent);

			}
		});

		// The search runs each time the view is created, always with the keyword fixed in
		// onCreate.
		request_url_search_product_keyword(productName);
		return rootView;
	}

	private void request_url_search_product_keyword(String keyword) {
		String init_app_url = getString(R.string.app_host);
		String searchKeyword = init_app_url
				+ getString(R.string.request_url_search_product_keyword);

		AjaxParams params = new AjaxParams();
		try {
			// userId comes from the first stored TheInitInfoVO row. With an empty table, get(0)
			// throws, the catch logs it, and the parameter is left out.
			params.put("userId", ""
					+ finalDb.findAll(TheInitInfoVO.class).get(0)
							.getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// officialUserId is taken the same way, from the first stored UserVO row.
			params.put("officialUserId", ""+finalDb.findAll(UserVO.class).get(0)
					.getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("keyword", keyword);
		// Only page 1 of the results is requested.
		params.put("pageNo", "1");
		FinalHttp fh = new FinalHttp();

		fh.post(searchKeyword, params,
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						if (shopHandler != null) {
							Message message = Message.obtain(shopHandler,
									R.id.pb_shop_progressbar);
							shopHandler.sendMessage(message);
						}

					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {
						if (shopHandler != null) {
							// The end message is sent before parsing, so the host receives it even
							// when the body fails to parse.
							Message message = Message.obtain(shopHandler,
									R.id.tv_top_left_text);
							shopHandler.sendMessage(message);
						}
						
						SearchProductRespVO searchProductRespVO = null;
						
						BaseParser<?> jsonParser = new SearchProductRespParser();
						try {
							// A JSON error is logged and leaves the response null, so the list
							// keeps what it already showed.
							searchProductRespVO = (SearchProductRespVO) jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (searchProductRespVO != null) { 
							// Any non-null list, even an empty one, replaces the current results,
							// so a search with no hits empties the list.
							if (searchProductRespVO.getBaseProductVOList() != null) {
								baseProductVOs.clear();
								baseProductVOs
										.addAll(searchProductRespVO.getBaseProductVOList());
								// A new adapter is built on each response rather than notifying
								// the previous one.
								theShopAllAdapter = new TheShopAllAdapter(getActivity(), baseProductVOs);
								lv_shop_all_list.setAdapter(theShopAllAdapter);
							}

						}
						
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Failure sends the same end code as success, so the host gets one end
						// message per request either way.
						if (shopHandler != null) {
							Message message = Message.obtain(shopHandler,
									R.id.tv_top_left_text);
							shopHandler.sendMessage(message);
						}
					}						
				});

	}

}

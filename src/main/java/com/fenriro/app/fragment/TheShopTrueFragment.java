/*
 * Loads the shop price list for one product and opens a shop's page when its row is tapped.
 * onCreate takes recordId and productId from the arguments, and onCreateView wires the list and
 * posts both ids to the shop-price endpoint. A non-empty response replaces productShopVOs and
 * binds a new TheShopTrueAdapter. Row taps pass that shop's URL to BrowserActivity, and request
 * start and end are reported through shopHandler when one was supplied.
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
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.TheShopActivity;
import com.fenriro.app.adapter.TheShopTrueAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.ShopPriceRespParser;
import com.fenriro.app.vo.base.ProductShopVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.ShopPriceRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class TheShopTrueFragment extends Fragment {
	
	private static final String TAG = TheShopTrueFragment.class.getSimpleName();
	/**
	 * Null when the fragment is built by the no-argument constructor; every send below checks it
	 * first.
	 */
	private TheShopActivity.ShopHandler shopHandler;
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("TheShopTrueFragment"); //统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TheShopTrueFragment");
	}


	/**
	 * Both ids stay 0 when no arguments are set, and getLong also yields 0 for a missing key, so
	 * in those cases the request carries 0.
	 */
	private long recordId;
	private long productId;
	ListView lv_shop_true_list;
	/**
	 * Shared by the adapter and the click handler, so a tapped position picks the shop shown in
	 * that row.
	 */
	private List<ProductShopVO> productShopVOs;
	private FinalDb finalDb;
	private TheShopTrueAdapter theShopAdapter;

	public TheShopTrueFragment() {
		
	}

	public TheShopTrueFragment(TheShopActivity.ShopHandler shopHandler) {
		this.shopHandler = shopHandler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "TheShopTrueFragment-----onCreate");
		Bundle bundle = getArguments();
		if (null != bundle) {
			recordId = bundle.getLong("recordId");
			productId = bundle.getLong("productId");
		}

		productShopVOs = new ArrayList<ProductShopVO>();
		finalDb = FinalDb.create(getActivity());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_activity_shop_true,
				container, false);

		lv_shop_true_list = (ListView) rootView
				.findViewById(R.id.lv_shop_true_list);
		lv_shop_true_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), BrowserActivity.class);
				// The shop URL goes to BrowserActivity under the key browserUri.
				intent.putExtra("browserUri", productShopVOs.get(position).getShopUrl());
				startActivity(intent);
			}
		});

		// The list is requested every time the view is created.
		shoplist();
		return rootView;
	}

	private void shoplist() {
		String init_app_url = getString(R.string.app_host);
		String infoShopListUrl = init_app_url
				+ getString(R.string.request_url_info_shoppricelist);
		AjaxParams params = new AjaxParams();
		try {
			// userId comes from the first TheInitInfoVO row. An empty table makes get(0) throw,
			// which is logged, and userId is left out.
			params.put("userId", ""
					+ finalDb.findAll(TheInitInfoVO.class).get(0)
							.getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// officialUserId is read the same way, from the first UserVO row.
			params.put("officialUserId", ""
					+ finalDb.findAll(UserVO.class).get(0)
							.getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Appending "" turns each long into its decimal string, so 42 becomes "42".
		params.put("recordId", recordId + "");
		params.put("productId", productId + "");
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(infoShopListUrl, params,
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						// Message.obtain accepts a null handler, so only the send is guarded; the
						// message code is the progress bar's id.
						Message message = Message.obtain(shopHandler,
								R.id.pb_shop_progressbar);
						if (shopHandler != null) {
							shopHandler.sendMessage(message);
						}

					}

					@Override
					public void onLoading(long count, long current) {

					}

					@Override
					public void onSuccess(String t) {   	
						// The end message goes out before parsing, so the host gets it even if the
						// body cannot be parsed.
						Message message = Message.obtain(shopHandler,
								R.id.tv_top_left_text);
						if (shopHandler != null) {
							shopHandler.sendMessage(message);
						}
						
						ShopPriceRespVO shopPriceRespVO = null;
						
						BaseParser<?> jsonParser = new ShopPriceRespParser();
						try {
							// On a JSON error the response stays null and the list is left as it
							// was.
							shopPriceRespVO = (ShopPriceRespVO) jsonParser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (shopPriceRespVO != null) {
							// An empty or missing list leaves productShopVOs and the view
							// unchanged; only a non-empty list replaces them.
							if (shopPriceRespVO.getProductShopVOList() != null
									&& shopPriceRespVO.getProductShopVOList().size() > 0) {
								productShopVOs.clear();
								productShopVOs.addAll(shopPriceRespVO
										.getProductShopVOList());
								// A new adapter is bound on each successful load.
								theShopAdapter = new TheShopTrueAdapter(
										getActivity(), productShopVOs);
								lv_shop_true_list.setAdapter(theShopAdapter);
							}
						}
					}
					
					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// Failure sends the same tv_top_left_text code as success, so the host
						// sees one end message per request.
						Message message = Message.obtain(shopHandler,
								R.id.tv_top_left_text);
						if (shopHandler != null) {
							shopHandler.sendMessage(message);
						}
					}
				});

	}
}

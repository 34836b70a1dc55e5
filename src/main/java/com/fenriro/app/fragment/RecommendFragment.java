/*
 * Lists recommended apps fetched from the app host and opens the tapped app's download URL in
 * BrowserActivity. Each onCreateView posts one request for page 1 using ids from the stored
 * TheInitInfoVO and UserVO rows. On success, the callback copies each returned entry into
 * recommendAppVOs and sets a new TheRecommendedAppAdapter on the list. Request start and end are
 * reported to MainActivity through an optional MainHandler, and page views are reported to the
 * analytics agent between onResume and onPause.
 */
package com.fenriro.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.adapter.TheRecommendedAppAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.RecommendAppRespParser;
import com.fenriro.app.vo.base.RecommendAppVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.RecommendAppRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 推荐应用
 */
public class RecommendFragment extends Fragment {

	private FinalDb finalDb;
	private ListView lv_recommended_app_list;
	/**
	 * Null when the no-argument constructor was used; every send below checks it first.
	 */
	private MainActivity.MainHandler mainHandler;
	private TheRecommendedAppAdapter theRecommendedAppAdapter;
	private TextView recommended_app_empty_view;// 如果无推荐应用，则显示
	private List<RecommendAppVO> recommendAppVOs;
	/**
	 * Scratch holder reused by the copy loop; each pass assigns a fresh object before adding it to
	 * the list.
	 */
	private RecommendAppVO recommendAppVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		recommendAppVOs = new ArrayList<RecommendAppVO>();
		finalDb = FinalDb.create(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Start and end use the same page name, so each visible span of this page is paired up in
		// the analytics.
		MobclickAgent.onPageStart("RecommendFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RecommendFragment");
	}

	/**
	 * mainHandler comes only through this constructor. A fragment the system re-creates through
	 * the no-argument one has none and sends no progress messages.
	 */
	public RecommendFragment(MainActivity.MainHandler mainHandler) {
		this.mainHandler = mainHandler;
	}

	public RecommendFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_recommend, container, false);

		lv_recommended_app_list = (ListView) rootView.findViewById(R.id.lv_recommended_app_list);
		recommended_app_empty_view = (TextView) rootView.findViewById(R.id.recommended_app_empty_view);
		// Runs on each view creation. recommendAppVOs is created once in onCreate and is
		// refilled with the fetched entries on each successful load.
		recommend_app_list();

		lv_recommended_app_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), BrowserActivity.class);
				// position indexes recommendAppVOs, the list the adapter shows, so the tapped row
				// maps to its entry. The URL travels under the extra key browserUri.
				intent.putExtra("browserUri", recommendAppVOs.get(position).getAppDowmUrl());
				startActivity(intent);
			}
		});

		return rootView;
	}

	// 加载页面所需要的数据
	private void recommend_app_list() {
		AjaxParams params = new AjaxParams();
		// Each id is read in its own try, so a missing row drops only that parameter and the
		// request is still sent.
		try {
			params.put("userId", finalDb.findAll(TheInitInfoVO.class).get(0).getUserId() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", finalDb.findAll(UserVO.class).get(0).getOfficialUserId() + "");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only the first page is ever requested; this list has no paging.
		params.put("pageNo", "1");

		FinalHttp fh = new FinalHttp();
		fh.post(getString(R.string.app_host) + getString(R.string.request_url_info_applist), params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				// The message codes are view ids that MainActivity.MainHandler interprets: this
				// one on start, current_page_name when the request ends.
				Message message = Message.obtain(mainHandler, R.id.pb_main_progressbar);
				if (mainHandler != null) mainHandler.sendMessage(message);
			}

			@Override
			public void onLoading(long count, long current) {

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Failure sends the same end code as success, so MainActivity gets the end signal
				// whichever way the request finishes.
				Message message = Message.obtain(mainHandler, R.id.current_page_name);
				if (mainHandler != null) mainHandler.sendMessage(message);
			}

			@Override
			public void onSuccess(String data) {

				Message message = Message.obtain(mainHandler, R.id.current_page_name);
				if (mainHandler != null) mainHandler.sendMessage(message);
				Object respObj = null;

				BaseParser<?> jsonParser = new RecommendAppRespParser();

				try {
					respObj = jsonParser.parseJSON(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (respObj != null) {
					RecommendAppRespVO recommendAppRespVO = (RecommendAppRespVO) respObj;
					// A missing or empty list leaves the previous entries and adapter in place.
					if ((recommendAppRespVO.getRecommendAppVOList() != null) && (recommendAppRespVO.getRecommendAppVOList().size() > 0)) {
						// Entries are copied field by field into new objects, so only these five
						// fields reach the list.
						recommendAppVOs.clear();
						for (int i = 0; i < recommendAppRespVO.getRecommendAppVOList().size(); i++) {
							recommendAppVO = new RecommendAppVO();
							recommendAppVO.setAppName(recommendAppRespVO.getRecommendAppVOList().get(i).getAppName());
							recommendAppVO.setAppContent(recommendAppRespVO.getRecommendAppVOList().get(i).getAppContent());
							recommendAppVO.setAppDowmUrl(recommendAppRespVO.getRecommendAppVOList().get(i).getAppDowmUrl());
							recommendAppVO.setAppIconUrl(recommendAppRespVO.getRecommendAppVOList().get(i).getAppIconUrl());
							recommendAppVO.setAppTips(recommendAppRespVO.getRecommendAppVOList().get(i).getAppTips());
							recommendAppVOs.add(recommendAppVO);
						}
						// A new adapter is set on every successful load over the same list
						// instance, and that replacement refreshes the rows.
						theRecommendedAppAdapter = new TheRecommendedAppAdapter(getActivity(), recommendAppVOs);
						lv_recommended_app_list.setAdapter(theRecommendedAppAdapter);
					}
				}

			}

		});
	}
}

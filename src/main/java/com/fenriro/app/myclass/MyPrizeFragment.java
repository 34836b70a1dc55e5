/*
 * Shows one of two prize lists for the current user, chosen by the record type string passed to
 * newInstance and kept across recreation through the saved state. onCreateView inflates a
 * container, adds the matching list view and starts a POST request. The request's success callback
 * parses the JSON reply and attaches an adapter to that list. The exchange branch also has an
 * empty view, which shows a message when parsing fails. A type matching neither string yields no
 * view.
 */
package com.fenriro.app.myclass;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.adapter.ExchangeRecordAdapter;
import com.fenriro.app.adapter.WinnerPrizeAdapter;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.ExchangePrizeRespParser;
import com.fenriro.app.parser.WinnerPrizeRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.response.ExchangePrizeRespVO;
import com.fenriro.app.vo.response.WinnerPrizeRespVO;

import org.json.JSONException;

public final class MyPrizeFragment extends Fragment{
	private static final String KEY_CONTENT = "MyPrizeFragment:Content";
	
	/**
	 * Must equal one of the two strings compared in onCreateView, or onCreateView returns null.
	 */
	private String recordType = null;
	
	/**
	 * Root inflated from my_prize_layout; the chosen list is added to it.
	 */
	ViewGroup layout;
	// 兑换记录listview
	ListView exchangeRecordListView;
	
	// 中奖记录listview
	ListView winnerPrizeListView;
	
	public static MyPrizeFragment newInstance(String contentStr){
		
		final MyPrizeFragment fragment = new MyPrizeFragment();
		
		fragment.recordType = contentStr;
		
		return fragment;		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			recordType = savedInstanceState.getString(KEY_CONTENT);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layout = (ViewGroup) inflater.inflate(R.layout.my_prize_layout, null);
		
		if("\u5151\u6362\u8bb0\u5f55".equals(recordType)){ // 兑换记录
			ViewGroup mLinearLayout = (ViewGroup) inflater.inflate(R.layout.exchange_record_listview, null);
			exchangeRecordListView = (ListView) mLinearLayout.findViewById(R.id.exchange_record_list);
			TextView emptyView = (TextView) mLinearLayout.findViewById(R.id.exchange_record_empty_view);
			// Registered before the views are moved, so the ListView shows the empty view whenever
			// its adapter is absent or empty, including before the request returns.
			exchangeRecordListView.setEmptyView(emptyView);
			
			// 从原父布局中移出，才能加入新的布局
			if(exchangeRecordListView != null){
				ViewGroup p = (ViewGroup) exchangeRecordListView.getParent();
				if( p != null){
					// Clearing the inflated parent detaches both the list and the empty view,
					// since a view that still has a parent cannot be added to layout.
					p.removeAllViewsInLayout();
				}
			}
			layout.addView(exchangeRecordListView);
			layout.addView(emptyView);
			
			// 使用FinalHttp方案
			postExchangeRecordListData();
			
			return layout;
		}else if("\u4e2d\u5956\u8bb0\u5f55".equals(recordType)){ // 中奖记录
			// Here the whole inflated file is added and the list is found inside layout, so no
			// detaching is needed.
			layout.addView(inflater.inflate(R.layout.winner_prize_listview, null));
			winnerPrizeListView = (ListView) layout.findViewById(R.id.winner_prize_list);
			
			// 使用FinalHttp方案
			postWinnerPrizeListData();
			
			return layout;
		}
		
		return null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only recordType is saved; the views are rebuilt in onCreateView.
		outState.putString(KEY_CONTENT, recordType);
	}
	
	// 兑换记录发送ajax请求数据
	private void postExchangeRecordListData(){
		// Sends the stored user id and password, both read from shared preferences through the
		// activity.
		AjaxParams params = new AjaxParams();// 封装请求参数
		// 参数
		params.put("userId",  String.valueOf(SharedPreferencesUtil.getUserId(getActivity(), 
				"user_id", 
				"user_id_")));
		params.put("passwd", SharedPreferencesUtil.getUserPassword(getActivity(), 
				"user_password", 
				"user_password_"));
		
		FinalHttp finalHttp = new FinalHttp();
		// url
		String url = getString(R.string.app_host) + getString(R.string.request_url_exchange_record);

		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				
				Object object = null;
				
				BaseParser<?> jsonParser = new ExchangePrizeRespParser();
				try {
					object = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
					// 数据加载失败
					((TextView) exchangeRecordListView.getEmptyView()).setText("\u6570\u636e\u52a0\u8f7d\u5931\u8d25");
				}
				
				// Stays null when parsing threw, so the adapter is set only for a reply that
				// parsed.
				if(object != null){
					// 得到用户兑换奖品列表的对象
					ExchangePrizeRespVO exchangePrizeRespVO = (ExchangePrizeRespVO) object;
					// 创建一个兑换奖品列表的适配器
					ExchangeRecordAdapter exchangeRecordAdapter = new ExchangeRecordAdapter(getActivity(), exchangePrizeRespVO.getUserPrizeVOList());
					// 为listView对象设置一个适配器
					exchangeRecordListView.setAdapter(exchangeRecordAdapter);
				}
			}
		});
	}
	
	// 中奖记录发送ajax请求
	private void postWinnerPrizeListData(){
		AjaxParams params = new AjaxParams();// 封装请求参数
		// 参数
		params.put("userId",  String.valueOf(SharedPreferencesUtil.getUserId(getActivity(), 
				"user_id", 
				"user_id_")));
		// Only the first page is requested.
		params.put("pageNo", "1");
		
		FinalHttp finalHttp = new FinalHttp();
		// url
		String url = getString(R.string.app_host) + getString(R.string.request_url_winner_prize);

		finalHttp.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				
				Object object = null;
				
				BaseParser<?> jsonParser = new WinnerPrizeRespParser();
				try {
					object = jsonParser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				if(object != null){
					WinnerPrizeRespVO winnerPrizeRespVO = (WinnerPrizeRespVO) object;
					// A status code of 0 is the only case that fills the list. Any other code
					// leaves winnerPrizeListView without an adapter and shows no message.
					if (winnerPrizeRespVO.getStateVO().getCode() == 0) {
						// 创建一个中奖信息列表的适配器
						WinnerPrizeAdapter winnerPrizeAdapter = new WinnerPrizeAdapter(getActivity(), winnerPrizeRespVO.getWinnerPrizeVOList());
						// 为listView对象设置一个适配器
						winnerPrizeListView.setAdapter(winnerPrizeAdapter);
					}
				}
			}
		});
	}
}

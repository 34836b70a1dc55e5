/*
 * Shows the list of factories where the user has exchanged prizes, and opens a factory's prize
 * records when one is chosen. onCreate binds an adapter to an empty list and posts one request.
 * That request sends the user identifiers and password read from the local database. The request
 * callbacks then swap the header between its text and a progress bar. They refill the same list,
 * or show the empty view when there is nothing to show. A row selection comes back through
 * selectVO. It publishes the chosen factory in application-wide static fields before starting
 * MyPrize.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.TheFactoryExchangePrizeAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.ExchangeFactoryListRespParser;
import com.fenriro.app.vo.base.ExchangeFactoryVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.ExchangeFactoryListRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ExchangeFactoryActivity extends FinalActivity implements TheFactoryExchangePrizeAdapter.TheFactoryExchangePrizeDelegate {
	
	@ViewInject(click = "rl_exchange_factory_back_click", id = R.id.rl_exchange_factory_back)
	RelativeLayout rl_exchange_factory_back;
	@ViewInject(id = R.id.pb_exchange_factory_progressbar)
	ProgressBar pb_exchange_factory_progressbar;
	@ViewInject(id = R.id.tv_top_left_text)
	TextView tv_top_left_text;
	@ViewInject(id = R.id.exchange_factory_list)
	ListView exchange_factory_list;
	@ViewInject(id = R.id.exchange_factory_empty_view)
	TextView exchange_factory_empty_view;
	
	private FinalDb finalDb;
	private List<ExchangeFactoryVO> exchangeFactoryVOs;
	/**
	 * Intent extra received from the caller, kept only so selectVO can pass it on unchanged to
	 * MyPrize.
	 */
	private String in_my_prize;
	
	private TheFactoryExchangePrizeAdapter theFactoryExchangePrizeAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		in_my_prize = getIntent().getStringExtra("in_my_prize");
		finalDb = FinalDb.create(this);
		setContentView(R.layout.activity_exchange_factory);
		
		// The adapter wraps this same list instance, which the success callback clears and refills
		// in place, so notifyDataSetChanged is enough to refresh the rows.
		this.exchangeFactoryVOs = new ArrayList<ExchangeFactoryVO>();
		this.theFactoryExchangePrizeAdapter = new TheFactoryExchangePrizeAdapter(this, this.exchangeFactoryVOs);
		this.theFactoryExchangePrizeAdapter.setDelegate(this);
		this.exchange_factory_list.setAdapter(this.theFactoryExchangePrizeAdapter);
		
		this.postExchangeFactory();
		
	}


	@Override
	public void selectVO(ExchangeFactoryVO exchangeFactoryVO) {
		// The factory is handed over through static fields set before startActivity, so they
		// already hold this row's values when MyPrize is created.
		ZhenjiatongApplication.factoryExchangeHistoryUrl = exchangeFactoryVO.getFactoryExchangeHistoryUrl();
		ZhenjiatongApplication.factoryId = exchangeFactoryVO.getFactoryId();
		Intent intent;
		intent = new Intent(ExchangeFactoryActivity.this, MyPrize.class);
		intent.putExtra("in_my_prize", in_my_prize);
		startActivity(intent);
	}
	
	public void rl_exchange_factory_back_click(View v) {
		this.finish();
	}

	private void postExchangeFactory(){
		
		AjaxParams params = new AjaxParams();
		
		// Each parameter has its own try block. An empty table makes get(0) throw, and this way
		// only that one parameter is skipped and the request is still sent. Concatenating with ""
		// turns a null value into the text "null".
		try {
			params.put("userId", "" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			params.put("officialUserId", "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			params.put("passwd", "" + finalDb.findAll(UserVO.class).get(0).getPasswd());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		FinalHttp finalHttp = new FinalHttp();
		// The endpoint is the host resource followed by the path resource.
		finalHttp.post(this.getString(R.string.app_host) + this.getString(R.string.request_url_user_exchangerecordlist), params, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				// Any result, parsed or not, ends the loading state that onStart set.
				tv_top_left_text.setVisibility(View.VISIBLE);
				pb_exchange_factory_progressbar.setVisibility(View.GONE);
				BaseParser<?> parser = new ExchangeFactoryListRespParser();
				Object response = null;
				try {
					response = parser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
					exchange_factory_empty_view.setVisibility(View.VISIBLE);
				}
				if (response != null) {
					ExchangeFactoryListRespVO exchangeFactoryListRespVO = (ExchangeFactoryListRespVO) response;
					// A null or zero-length list is treated like no data: the rows are left as
					// they were and the empty view is shown.
					if (exchangeFactoryListRespVO != null
							&& exchangeFactoryListRespVO.getExchangeFactoryVOs() != null
							&& exchangeFactoryListRespVO.getExchangeFactoryVOs().size() > 0) {
						exchangeFactoryVOs.clear();
						exchangeFactoryVOs.addAll(exchangeFactoryListRespVO.getExchangeFactoryVOs());
						theFactoryExchangePrizeAdapter.notifyDataSetChanged();
					}
					else{
						exchange_factory_empty_view.setVisibility(View.VISIBLE);
					}
					
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				tv_top_left_text.setVisibility(View.VISIBLE);
				pb_exchange_factory_progressbar.setVisibility(View.GONE);
				exchange_factory_empty_view.setVisibility(View.VISIBLE);
				// The failure message from the HTTP layer replaces the empty view's text, so the
				// user sees why nothing loaded.
				exchange_factory_empty_view.setText(strMsg);
			}

			@Override
			public void onStart() {
				// The header text is hidden while the progress bar shows, and both are restored in
				// onSuccess or onFailure.
				tv_top_left_text.setVisibility(View.GONE);
				pb_exchange_factory_progressbar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onLoading(long count, long current) {
			}
			
		});
	}
}

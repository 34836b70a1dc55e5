/*
 * Shows the user's points per factory and opens a menu screen for the exchange address of a chosen
 * row. The list data is posted with the user identifiers from the local database, and the request
 * is sent from both onCreate and onStart. On a first launch, onCreate is followed by onStart, so
 * two requests go out. Returning from another screen re-runs only onStart and refreshes the list.
 * The adapter's delegate is attached only between onResume and onPause, so row selections reach
 * selectVO only while the screen is in the foreground.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.TheFactoryIntegralAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.UserFactoryIntegralRespParser;
import com.fenriro.app.vo.base.UserFactoryIntegralVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.UserFactoryIntegralRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FactoryIntegralActivity extends FinalActivity implements TheFactoryIntegralAdapter.TheFactoryIntegralDelegate {
	
	@ViewInject(id = R.id.empty_view)
	TextView empty_view;
	@ViewInject(id = R.id.pb_factory_integral_progressbar)
	ProgressBar pb_factory_integral_progressbar;
	@ViewInject(click = "tv_top_left_text_click", id = R.id.tv_top_left_text)
	TextView tv_top_left_text;
	@ViewInject(id = R.id.lv_factory_integral)
	ListView lv_factory_integral;
	@ViewInject(click = "ib_top_left_arrow_click", id = R.id.ib_top_left_arrow)
	ImageButton ib_top_left_arrow;
	// 请求列表数据后，保存到UserFactoryIntegralVO的List
	private List<UserFactoryIntegralVO> factoryIntegralVOList;
	/**
	 * Created in onCreate, which always runs before onResume, so the delegate calls in onResume
	 * and onPause never see a null adapter.
	 */
	private TheFactoryIntegralAdapter factoryIntegralAdapter;
	
	private FinalDb finalDb;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Paired with the reset in onPause. The analytics session calls are paired the same way.
		this.factoryIntegralAdapter.setDelegate(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		this.factoryIntegralAdapter.setDelegate(null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ZhenjiatongApplication.getInstance().addActivity(this);
		
		finalDb = FinalDb.create(this);
		setContentView(R.layout.activity_factory_integral);
		// 绑定listview数据源
		lv_factory_integral.setEmptyView(empty_view);
		this.factoryIntegralVOList = new ArrayList<UserFactoryIntegralVO>();
		this.factoryIntegralAdapter = new TheFactoryIntegralAdapter(this, this.factoryIntegralVOList);
		this.lv_factory_integral.setAdapter(this.factoryIntegralAdapter);
		// 请求列表数据
		this.postFactoryIntegralListData();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs after onCreate on every start, including each return to this screen, so the points
		// are reloaded whenever the activity becomes visible.
		this.postFactoryIntegralListData();
	}
	
	@Override
	public void selectVO(UserFactoryIntegralVO userFactoryIntegralVO) {
		// The address is passed through a static field set before the next activity starts, not as
		// an intent extra.
		ZhenjiatongApplication.exchangeAddr = userFactoryIntegralVO.getExchangeAddr();
		this.startActivity(new Intent(this, RightMenuSample.class));
	}

	public void ib_top_left_arrow_click(View v) {
		this.finish();
	}
	
	public void tv_top_left_text_click(View v){
		this.finish();
	}
	
	private void postFactoryIntegralListData(){
		AjaxParams params = new AjaxParams();
		// As in the other requests, a missing database row only drops that parameter. No password
		// is sent to this endpoint.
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
		
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(this.getString(R.string.app_host) + this.getString(R.string.request_url_user_factoryintegral), params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				pb_factory_integral_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
				BaseParser<?> parser = new UserFactoryIntegralRespParser();
				Object response = null;
				try {
					response = parser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (response != null) {
					UserFactoryIntegralRespVO mRespVO = (UserFactoryIntegralRespVO) response;
					// An empty or missing list from the server keeps the rows from the previous
					// load instead of clearing them.
					if (mRespVO != null
							&& mRespVO.getFactoryIntegralVOList() != null
							&& mRespVO.getFactoryIntegralVOList().size() > 0) {
						factoryIntegralVOList.clear();
						factoryIntegralVOList.addAll(mRespVO.getFactoryIntegralVOList());
						factoryIntegralAdapter.notifyDataSetChanged();
					}
					
				}
			}

			@Override
			public void onStart() {
				super.onStart();
				pb_factory_integral_progressbar.setVisibility(View.VISIBLE);
				tv_top_left_text.setVisibility(View.GONE);
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// The header is restored, but the list keeps whatever it last showed. If it has no
				// rows, the attached empty view remains visible.
				super.onFailure(t, errorNo, strMsg);
				pb_factory_integral_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);
			}
			
		});
	}

	
}

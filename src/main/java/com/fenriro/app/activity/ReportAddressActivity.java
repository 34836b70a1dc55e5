/*
 * Finds nearby places to offer as a report address, or takes a typed one, and returns it to the
 * caller. onCreate starts a location client (GPS on, bd09ll coordinates, a fix every 1000 ms). The
 * first fix that arrives starts one nearby POI search within 600 m, and onGetPoiResult fills the
 * list from the results. Tapping a row copies its address into the edit field, and the confirm
 * text returns the trimmed field as the "reportAddress" extra with RESULT_OK. onDestroy releases
 * the search and stops the client.
 */
package com.fenriro.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.ReportAddressAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.db.ReportAddressVO;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:逆向地址列表。
 */
public class ReportAddressActivity extends FinalActivity implements
		OnGetPoiSearchResultListener {

	/**
	 * FinalActivity binds these views by id, and each click attribute names one of the handler
	 * methods below.
	 */
	@ViewInject(id = R.id.pb_report_address_progressbar)
	ProgressBar pb_report_address_progressbar;
	@ViewInject(id = R.id.ib_top_left_arrow, click = "ib_top_left_arrow_click")
	ImageButton ib_top_left_arrow;
	@ViewInject(id = R.id.lv_report_address_list)
	ListView lv_report_address_list;
	@ViewInject(id = R.id.tv_report_address_text, click = "tv_report_address_text_click")
	TextView tv_report_address_text;
	@ViewInject(id = R.id.et_report_address)
	EditText et_report_address;

	private ReportAddressVO reportAddressVO;
	private ReportAddressAdapter reportAddressAdapter;
	/**
	 * Backs the list adapter, and onItemClick uses list positions to index into it.
	 */
	private List<ReportAddressVO> reportAddressVOs;

	/**
	 * The launching intent is reused as the result intent, carrying reportAddress back.
	 */
	private Intent lastIntent;
	private InputMethodManager inputMethodManager;// 键盘事件管理。
	private PoiSearch mPoiSearch = null;
	/**
	 * The page number sent to the nearby search; it is always 0 here, so only the first page is
	 * requested.
	 */
	private int load_Index = 0;

	// 定位相关
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();

	/**
	 * The client reports every second, but this flag lets only the first non-null fix start a
	 * search.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	private MyLocationConfiguration.LocationMode mCurrentMode;
	BitmapDescriptor mCurrentMarker;
	// 当前位置。
	LatLng ll;
	private FinalDb finalDb = null;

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
	protected void onDestroy() {
		// 退出时销毁定位
		mPoiSearch.destroy();
		// The search is destroyed before the location client stops, and both were created in
		// onCreate.
		mLocClient.stop();
		super.onDestroy();
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix leaves isFirstLoc true, so the next fix can still start the search.
			if (location == null)
				return;
			if (isFirstLoc) {
				isFirstLoc = false;
				ll = new LatLng(location.getLatitude(), location.getLongitude());
				// 兴趣点查找。
				mPoiSearch.searchNearby((new PoiNearbySearchOption()).location(ll)
						.keyword("商铺").pageNum(load_Index).radius(600));
				MapStatusUpdateFactory.newLatLng(ll);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_report_address);

		reportAddressVOs = new ArrayList<ReportAddressVO>();
		finalDb = FinalDb.create(this);

		lastIntent = getIntent();
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 初始化搜索模块，注册事件监听。
		mPoiSearch = PoiSearch.newInstance();
		// This activity receives the POI results in onGetPoiResult and onGetPoiDetailResult.
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 定位初始化。
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps。
		option.setCoorType("bd09ll"); // 设置坐标类型。
		// Asks for a fix every 1000 ms. The client keeps running after the first fix until
		// onDestroy.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();

		// 设置Item单击监听。
		lv_report_address_list
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Only the address is copied; the user can still edit it before
						// confirming.
						et_report_address.setText(reportAddressVOs.get(position)
								.getAddress());
					}
				});
	}

	/**
	 * 返回。
	 * @param v
	 */
	public void ib_top_left_arrow_click(View v) {
		hideSoftInput();
		// Finishes without setResult, so the caller gets the default RESULT_CANCELED and keeps its
		// label.
		ReportAddressActivity.this.finish();
	}

	public void tv_report_address_text_click(View v) {
		// Whitespace-only input counts as empty and shakes the field instead of returning.
		if (TextUtils.isEmpty(et_report_address.getText().toString().trim())) {
			Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
			et_report_address.startAnimation(shake);
		} else {
			lastIntent.putExtra("reportAddress", et_report_address.getText()
					.toString().trim());
			// ReportActivity reads this extra under REPORT_ADDRESS and shows it in its address
			// label.
			setResult(Activity.RESULT_OK, lastIntent);

			ReportAddressActivity.this.finish();
		}
	}

	/**
	 * 隐藏键盘。
	 */
	private void hideSoftInput() {
		if (inputMethodManager != null) {
			View v = getCurrentFocus();
			if (v != null) {
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A missing result or RESULT_NOT_FOUND returns early and leaves the list as it was.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Results are appended to reportAddressVOs without clearing it, and a new adapter is
			// set over the whole list.
			for (int i = 0; i < result.getAllPoi().size(); i++) {
				reportAddressVO = new ReportAddressVO();
				reportAddressVO.setName(result.getAllPoi().get(i).name);
				reportAddressVO.setAddress(result.getAllPoi().get(i).address);
				reportAddressVO
						.setPhoneNum(result.getAllPoi().get(i).phoneNum);
				reportAddressVOs.add(reportAddressVO);
			}
			reportAddressAdapter = new ReportAddressAdapter(this,
					reportAddressVOs);
			lv_report_address_list.setAdapter(reportAddressAdapter);
		} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
			// Lists the suggested cities, each followed by a comma. For example, cities A and B
			// give "在A,B,找到结果".
			String strInfo = "在";
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(ReportAddressActivity.this, strInfo,
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Any error code shows the not-found toast; otherwise the toast shows the place's name and
		// address.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(ReportAddressActivity.this, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(ReportAddressActivity.this,
					result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}
	}

	RadioGroup.OnCheckedChangeListener radioButtonListener;
	Button requestLocButton;

}

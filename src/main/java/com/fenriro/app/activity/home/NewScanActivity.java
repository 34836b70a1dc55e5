/*
 * Shows the stored list of recent scans in a pull-to-refresh list and opens a detail screen for a
 * tapped entry. onCreate loads every stored NewScanVO row into mListItems, the list that backs
 * NewScanAdapter. A pull gesture runs GetDataTask, which posts the user id to the history endpoint
 * and waits on a latch for the HTTP callback. That callback replaces the stored rows with the
 * parsed records, and the task then hands the table's contents to onPostExecute for display. A tap
 * routes first by code type and then by the goodsReal value, and onActivityResult stores or
 * restores a city label on the right-hand button.
 */
package com.fenriro.app.activity.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.activity.home.capture.Text;
import com.fenriro.app.adapter.NewScanAdapter;
import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.HistoryRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.NewScanVO;
import com.fenriro.app.vo.response.HistoryRespVO;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 
 * 功能描述：最新扫描<br>
 * 
 */
public class NewScanActivity extends FinalActivity {

	/**
	 * Shared with GetDataTask, which notifies it after refilling mListItems.
	 */
	NewScanAdapter newScanAdapter;

	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;

	@ViewInject(id = R.id.b_right, click = "b_address_click")
	Button b_right;

	/**
	 * Holds the rows read at startup; the findAll result in onCreate replaces the LinkedList first
	 * assigned here.
	 */
	private List<NewScanVO> getList;

	private PullToRefreshListView newScanPullRefreshListView;
	/**
	 * The list instance the adapter was built with; every refresh clears and refills it in place
	 * so the adapter keeps seeing the same object.
	 */
	private List<NewScanVO> mListItems;
	/**
	 * Only assigned in onActivityResult, when the returned address is empty.
	 */
	private String city;

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause in onPause so the analytics agent sees when this
		// screen is in front.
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
		setContentView(R.layout.new_scan_activity);

		// The right button is hidden here, though onActivityResult still sets its text.
		tv_top_title.setText("最新扫描");
		b_right.setVisibility(View.GONE);

		newScanPullRefreshListView = (PullToRefreshListView) findViewById(R.id.new_scan_pull_refresh_list);
		newScanPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Formats the current moment as abbreviated date plus time and shows it as
						// the last-updated label before the fetch starts.
						String label = DateUtils.formatDateTime(
								getApplicationContext(),
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						// A new task is created for each pull because an AsyncTask instance can be
						// executed only once.
						new GetDataTask().execute();
					}
				});

		// Add an end-of-list listener
		newScanPullRefreshListView
				.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

					// Left empty, so reaching the end of the list loads nothing more.
					@Override
					public void onLastItemVisible() {
					}
				});

		// Context-menu registration, the adapter and the click listener all need the inner
		// ListView, not the pull-to-refresh wrapper.
		ListView actualListView = newScanPullRefreshListView.getRefreshableView();

		// Need to use the Actual ListView when registering for Context Menu
		registerForContextMenu(actualListView);

		mListItems = new LinkedList<NewScanVO>();
		getList = new LinkedList<NewScanVO>();

		// At startup the list comes only from the local NewScanVO table; the network is contacted
		// only on a pull.
		FinalDb finalDb = FinalDb.create(this);
		getList.clear();
		// The clear() above only empties the LinkedList that this assignment discards.
		getList = finalDb.findAll(NewScanVO.class);

		mListItems.clear();
		// Copies the rows into mListItems, so the adapter's list is separate from getList.
		mListItems.addAll(getList);
		
		newScanAdapter = new NewScanAdapter(this, mListItems, actualListView);
		
		TextView textView = (TextView) findViewById(R.id.empty_view);
		// The empty view shows whenever the adapter has no items, for example while the table is
		// still empty.
		actualListView.setEmptyView(textView);

		actualListView.setAdapter(newScanAdapter);
		actualListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Every target screen receives the whole NewScanVO under the extra key
				// "NewScanVo". A code type of "barcode", in any letter case, goes to
				// ProductDetailedActivity whatever goodsReal holds.
				NewScanVO newScanVO = (NewScanVO) parent
						.getItemAtPosition(position);

				// put the old information
				if ("barcode".equalsIgnoreCase(newScanVO.getCodeType())) {
					Intent intent = new Intent(NewScanActivity.this,
							ProductDetailedActivity.class);
					intent.putExtra("NewScanVo", newScanVO);
					NewScanActivity.this.startActivity(intent);
					// The new screen slides in from the right, and the back paths below use the
					// reverse pair.
					NewScanActivity.this.overridePendingTransition(
							R.anim.activity_right_in,
							R.anim.activity_left_out);
				} else {

					// Non-barcode entries: goodsReal -1 opens Text, 0 opens the _false screen, 1
					// and 2 share the _true screen, and -2 opens the _other screen. Any other
					// value matches no case, so the tap does nothing.
					switch (newScanVO.getGoodsReal()) {
					case -1:
						Intent intent3 = new Intent(NewScanActivity.this,
								Text.class);
						intent3.putExtra("NewScanVo", newScanVO);
						NewScanActivity.this.startActivity(intent3);
						NewScanActivity.this
								.overridePendingTransition(
										R.anim.activity_right_in,
										R.anim.activity_left_out);
						break;
					case 0:
						Intent intent2 = new Intent(NewScanActivity.this,
								TheIdentificationResults_false.class);
						intent2.putExtra("NewScanVo", newScanVO);
						NewScanActivity.this.startActivity(intent2);
						NewScanActivity.this
								.overridePendingTransition(
										R.anim.activity_right_in,
										R.anim.activity_left_out);
						break;
					case 1:
					case 2:
						Intent intent = new Intent(NewScanActivity.this,
								TheIdentificationResults_true.class);
						intent.putExtra("NewScanVo", newScanVO);
						NewScanActivity.this.startActivity(intent);
						NewScanActivity.this
								.overridePendingTransition(
										R.anim.activity_right_in,
										R.anim.activity_left_out);
						break;
					case -2:
						Intent intent4 = new Intent(NewScanActivity.this,
								TheIdentificationResults_other.class);
						intent4.putExtra("NewScanVo", newScanVO);
						NewScanActivity.this.startActivity(intent4);
						NewScanActivity.this
								.overridePendingTransition(
										R.anim.activity_right_in,
										R.anim.activity_left_out);
						break;
					}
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
			NewScanActivity.this.overridePendingTransition(
					R.anim.activity_left_in, R.anim.activity_right_out);
		}

		return super.onKeyDown(keyCode, event);
	}

	public void ib_left_click(View view) {
		this.finish();
		this.overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	// 刷新
	private class GetDataTask extends AsyncTask<Void, Void, List<NewScanVO>> {

		/**
		 * Blocks this worker thread until the HTTP callback releases the latch, then returns
		 * whatever the table holds. After a failed request or an unparsable response the table is
		 * left untouched, so the previous rows come back.
		 */
		@Override
		protected List<NewScanVO> doInBackground(Void... params) {

			final FinalDb finalDb = FinalDb.create(NewScanActivity.this);
			// 保存最新请求第一页历史扫描
			AjaxParams ajaxParams = new AjaxParams();
			// The user id is read from shared preferences through SharedPreferencesUtil.
			ajaxParams.put("userId", String.valueOf(SharedPreferencesUtil
					.getUserId(NewScanActivity.this, "user_id", "user_id_")));

			FinalHttp finalHttp = new FinalHttp();
			// Count 1: onFailure and onSuccess each count down once, so await returns after either
			// of them.
			final CountDownLatch done = new CountDownLatch(1);

			finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_history_lastedlist), ajaxParams, new AjaxCallBack<String>() {

				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					done.countDown();
				}

				@Override
				public void onSuccess(String t) {
					// A fastjson or org.json parse error is printed and leaves obj null, which
					// skips the delete below and keeps the stored rows.
					BaseParser<?> jsonParser = new HistoryRespParser();
					Object obj = null;
					try {
						obj = jsonParser.parseJSON(t);
					} catch (JSONException e) {
						e.printStackTrace();
					} catch (org.json.JSONException e) {
						e.printStackTrace();
					}

					if (obj != null) {
						// empty the db data
						HistoryRespVO historyRespVO = (HistoryRespVO) obj;
						// The table is emptied only after a successful parse.
						finalDb.deleteByWhere(NewScanVO.class, null);
						NewScanVO newScanVO = new NewScanVO();
						// Copies each field of record i into newScanVO and saves it. An empty
						// record list leaves the table empty, and onPostExecute then shows the
						// toast.
						for (int i = 0; i < historyRespVO.getRecordVOList().size(); i++) {
							newScanVO.setRecordId(historyRespVO
									.getRecordVOList().get(i).getRecordId());
							newScanVO.setCodeType(historyRespVO
									.getRecordVOList().get(i).getCodeType());
							newScanVO.setGoodsTitle(historyRespVO
									.getRecordVOList().get(i).getGoodsTitle());
							newScanVO
									.setGoodsSubTitle(historyRespVO
											.getRecordVOList().get(i)
											.getGoodsSubTitle());
							newScanVO.setGoodsDesc(historyRespVO
									.getRecordVOList().get(i).getGoodsDesc());
							newScanVO
									.setGoodsPicUrl(historyRespVO
											.getRecordVOList().get(i)
											.getGoodsPicUrl());
							newScanVO.setGoodsBigPicUrl(historyRespVO
									.getRecordVOList().get(i)
									.getGoodsBigPicUrl());
							newScanVO
									.setGoodsDescExtend(historyRespVO
											.getRecordVOList().get(i)
											.getGoodsDescExtend());
							newScanVO.setGoodsReal(historyRespVO
									.getRecordVOList().get(i).getGoodsReal());
							newScanVO
									.setGoodsRealString(historyRespVO
											.getRecordVOList().get(i)
											.getGoodsRealString());
							newScanVO.setPosition(historyRespVO
									.getRecordVOList().get(i).getPosition());
							newScanVO.setCodeValueStatus(historyRespVO
									.getRecordVOList().get(i)
									.getCodeValueStatus());
							newScanVO.setCodeValue(historyRespVO
									.getRecordVOList().get(i).getCodeValue());
							newScanVO.setSearchNum(historyRespVO
									.getRecordVOList().get(i).getSearchNum());
							newScanVO
									.setFirstSearchTime(historyRespVO
											.getRecordVOList().get(i)
											.getFirstSearchTime());
							newScanVO.setProductId(historyRespVO
									.getRecordVOList().get(i).getProductId());
							newScanVO.setBrandName(historyRespVO
									.getRecordVOList().get(i).getBrandName());
							newScanVO.setPrice(historyRespVO.getRecordVOList()
									.get(i).getPrice());
							newScanVO.setRefreshCache(historyRespVO
									.getRecordVOList().get(i).isRefreshCache());
							
							finalDb.save(newScanVO);
						}
						// The list is reloaded here from the table and loaded again in
						// onPostExecute from the same query.
						mListItems.clear();
						mListItems.addAll(finalDb.findAll(NewScanVO.class));
						newScanAdapter.notifyDataSetChanged();
					}
					// Reached on every success callback, whether or not parsing worked, so
					// doInBackground always resumes.
					done.countDown();
				}

			});
			try {
				// If the wait is interrupted, the trace is printed and the current table is still
				// read and returned.
				done.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// After a failure this returns the rows that were stored before the pull.
			return finalDb.findAll(NewScanVO.class);
		}

		@Override
		protected void onPostExecute(List<NewScanVO> result) {
			// The toast appears when the table is empty, not when the data is unchanged. A
			// non-empty result replaces the list contents in place.
			if (result != null && result.size() != 0) {
				mListItems.clear();
				mListItems.addAll(result);
				newScanAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(NewScanActivity.this, "没有获取新数据！",
						Toast.LENGTH_LONG).show();
			}

			// Call onRefreshComplete when the list has been refreshed.
			newScanPullRefreshListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only RESULT_OK with request code 1.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				String dataCity = data.getStringExtra("address");
				// A non-empty address is saved under "baidu_city" in the "lat_lon_string"
				// preferences and shown on the button. A null address also takes this branch,
				// because "".equalsIgnoreCase(null) is false. An empty address shows the saved
				// city instead, or "" if none was ever saved.
				if (!"".equalsIgnoreCase(dataCity)) {
					SharedPreferences loginInfoPreferences = this
							.getSharedPreferences("lat_lon_string",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = loginInfoPreferences.edit();
					editor.putString("baidu_city", dataCity);
					// commit writes the preference synchronously before the button text changes.
					editor.commit();

					b_right.setText(dataCity);
				} else {
					SharedPreferences loginInfoPreferences = this
							.getSharedPreferences("lat_lon_string",
									Context.MODE_PRIVATE);
					city = loginInfoPreferences.getString("baidu_city", "");

					b_right.setText(city);
				}
				break;
			}
		}
	}
}

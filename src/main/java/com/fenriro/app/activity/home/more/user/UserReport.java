/*
 * Shows the user's report history in a pull-to-refresh list. On creation the list is filled from
 * ReportVO rows stored in the local database, and a network request then replaces the items on
 * screen. A pull runs GetDataTask, which posts the same request on a background thread and waits
 * for the callback to rewrite the stored rows. It then reads every row back and hands them to
 * onPostExecute, which swaps the list contents on the main thread. Both paths write into
 * mListItems, the one list the adapter was given.
 */
package com.fenriro.app.activity.home.more.user;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.UserReportAdapter;
import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshBase;
import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.UserReportRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.ReportVO;
import com.fenriro.app.vo.response.UserReportRespVO;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public class UserReport extends FinalActivity {

	//上一步
	@ViewInject(id = R.id.ib_left, click = "ib_left_click")
	ImageButton ib_left;

	//头部标题栏
	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	//下一步
	@ViewInject(id = R.id.b_right)
	Button b_right;

	/**
	 * This is the adapter's backing list, so both load paths clear and refill it in place rather
	 * than assigning a new list.
	 */
	private List<ReportVO> mListItems;
	/**
	 * The LinkedList created in onCreate is replaced by the findAll result.
	 */
	private List<ReportVO> getList;
	private UserReportAdapter userReportAdapter;

	// listView数据更新
	private PullToRefreshListView userReportPullRefreshListView;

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
		setContentView(R.layout.user_report);
		tv_top_title.setText("举报记录");
		b_right.setVisibility(View.GONE);

		userReportPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_user_report_display);		
		// Set a listener to be invoked when the list
		// should be refreshed.
		userReportPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				// Update the LastUpdatedLabel
				String label = DateUtils.formatDateTime(getApplicationContext(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// The label records the time of this pull, formatted as date and abbreviated time.
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

				new GetDataTask().execute();
			}
		});

		userReportPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			// Reaching the last item does nothing; only page 1 is ever requested.
			@Override
			public void onLastItemVisible() {				
			}
		});

		ListView actualListView = userReportPullRefreshListView.getRefreshableView();

		// Register the context menu for actual
		// listView using the
		// ListView object, not
		// the PullToRefreshListView
		// object
		registerForContextMenu(actualListView);
		mListItems = new LinkedList<ReportVO>();
		getList = new LinkedList<ReportVO>();
		FinalDb finalDb = FinalDb.create(this);
		getList.clear();
		getList = finalDb.findAll(ReportVO.class);
		mListItems.clear();
		// The stored rows are shown at once, before any network reply arrives.
		mListItems.addAll(getList);
		userReportAdapter = new UserReportAdapter(this, mListItems);
		actualListView.setAdapter(userReportAdapter);
		// This first load refills mListItems from the response list and notifies the adapter.
		// It does not write the database.
		user_userreport();		
	}

	public void ib_left_click(View v) {// 上一步
		finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	// 监听Back键按下事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	private class GetDataTask extends AsyncTask<Void, Void, List<ReportVO>> {

		@Override
		protected List<ReportVO> doInBackground(Void... params) {

			FinalDb finalDb = FinalDb.create(UserReport.this);
			// 请求举报记录并存入本地数据库，等待后读取
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("userId",
					String.valueOf(SharedPreferencesUtil.getUserId(
							UserReport.this, "user_id",
							"user_id_")));
			// Every request asks for page 1, so refreshing never loads more than the first page.
			ajaxParams.put("pageNo", "1");
			FinalHttp fh = new FinalHttp();
			// The post is asynchronous; this method waits until its callback has rewritten the
			// database or the request has failed.
			final CountDownLatch done = new CountDownLatch(1);
			fh.post(
					getString(R.string.app_host)
							+ getString(R.string.request_url_user_userreport), ajaxParams,
					new AjaxCallBack<String>() {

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
							UserReportRespVO userReportRespVO = null;
							BaseParser<?> jsonParser = new UserReportRespParser();
							try {
								userReportRespVO = (UserReportRespVO) jsonParser
										.parseJSON(t);
							} catch (com.alibaba.fastjson.JSONException e) {
								e.printStackTrace();
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// A response that fails to parse skips the delete and the saves, so
							// the later read returns the old rows.
							if (userReportRespVO != null) {
								// The stored table is cleared, with no condition, before the new
								// rows are written.
								finalDb.deleteByWhere(ReportVO.class, null);
								// One object is reused for every row; its six fields are
								// overwritten from item i before each save.
								ReportVO reportVO = new ReportVO();

								for (int i = 0; i < userReportRespVO
										.getReportVOList().size(); i++) {
									reportVO.setReportAddr(userReportRespVO
											.getReportVOList().get(i)
											.getReportAddr());
									reportVO.setReportContent(userReportRespVO
											.getReportVOList().get(i)
											.getReportContent());
									reportVO.setReportDate(userReportRespVO
											.getReportVOList().get(i)
											.getReportDate());
									reportVO.setReportId(userReportRespVO
											.getReportVOList().get(i)
											.getReportId());
									reportVO.setReportTitle(userReportRespVO
											.getReportVOList().get(i)
											.getReportTitle());
									reportVO.setResourceList(userReportRespVO
											.getReportVOList().get(i)
											.getResourceList());
									finalDb.save(reportVO);
								}
							}
							// This is reached whether or not parsing worked, which releases the
							// waiting background thread.
							done.countDown();
						}
					});

			try {
				// The read below comes after the callback has ended.
				done.await();
			} catch (InterruptedException e) {
				// If the wait is interrupted, the stack trace is printed and the rows are read
				// anyway.
				e.printStackTrace();
			}
			// The database, not the response, is the source of what the list shows after a pull.
			return finalDb.findAll(ReportVO.class);
		}

		@Override
		protected void onPostExecute(List<ReportVO> result) {
			// A null or empty read leaves the shown items as they were and only shows the toast.
			if (result != null && result.size() != 0) {
				mListItems.clear();
				mListItems.addAll(result);				
				userReportAdapter.notifyDataSetChanged();
			} else {// 没有获取新数据
				Toast.makeText(UserReport.this, "没有获取新数据！",
						Toast.LENGTH_LONG).show();
			}			
			// The refresh indicator is stopped on both paths, so a pull with no data still ends.
			userReportPullRefreshListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	// 举报记录
	private void user_userreport() {
		// This first load asks for the same page-1 data as a pull but updates only the screen. Its
		// callback catches just org.json's JSONException, unlike the pull path.
		AjaxParams params = new AjaxParams();
		params.put("userId",
				String.valueOf(SharedPreferencesUtil.getUserId(
						UserReport.this, "user_id",
						"user_id_")));
		params.put("pageNo", "1");
		FinalHttp fh = new FinalHttp();
		fh.post(
				getString(R.string.app_host)
						+ getString(R.string.request_url_user_userreport), params,
				new AjaxCallBack<String>() {

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onSuccess(String t) {
						UserReportRespVO userReportRespVO = null;
						BaseParser<?> jsonParser = new UserReportRespParser();
						try {
							userReportRespVO = (UserReportRespVO) jsonParser
									.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (userReportRespVO != null) {
							// Only code 0 with a non-empty list refills the items; otherwise
							// the cached rows stay on screen.
							int code = userReportRespVO.getStateVO().getCode();
							if (code == 0) {// 成功
								if (userReportRespVO.getReportVOList() != null
										&& userReportRespVO.getReportVOList()
												.size() > 0) {
									mListItems.clear();
									mListItems.addAll(userReportRespVO.getReportVOList());
									userReportAdapter.notifyDataSetChanged();
								}
							}
						}
					}
				});
	}

}

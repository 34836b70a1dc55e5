/*
 * Shows one of two paged record lists, chosen by the content title: exchanged orders fetched from
 * a history URL held on ZhenjiatongApplication, or prize wins fetched from the app host.
 * onCreateView builds the chosen list, reads user ids from the first stored UserVO and
 * TheInitInfoVO rows through FinalDb, and posts for page 1. Stopping a scroll at the bottom sends
 * a message to PrizeRecordHandler, which raises the page number and posts again. Each success
 * callback replaces the list on page 1, appends on later pages, and notifies the adapter.
 * onDestroy clears the shared URL and factory id, so they must be set again before another
 * instance loads.
 */
package com.fenriro.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.MallExchangeRecordAdapter;
import com.fenriro.app.adapter.WinnerPrizeAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.MallExchangeRecordRespParser;
import com.fenriro.app.parser.WinnerPrizeRespParser;
import com.fenriro.app.vo.base.UserExchangedOrderVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.base.WinnerPrizeVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.MallExchangedRecordRespVO;
import com.fenriro.app.vo.response.WinnerPrizeRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Shows either the exchange records or the winner prize records, depending on the given content.
 */
public final class MyPrizeFragment extends Fragment implements AbsListView.OnScrollListener {

	/**
	 * The title of the record list this fragment shows.
	 */
	private String content = null;
	/**
	 * Bundle key under which content survives re-creation; onCreate reads it back before any view
	 * is built.
	 */
	private static final String KEY_CONTENT = "MyPrizeFragment:Content";
	/**
	 * The adapter holds this same list instance, which is cleared and appended to in place, so
	 * rows change on screen only after notifyDataSetChanged.
	 */
	private List<UserExchangedOrderVO> exchangedOrderVOs;
	private MallExchangeRecordAdapter mallExchangeRecordAdapter;
	private ListView exchangeRecordListView;// 兑换记录
	private TextView exchangeTextView;
	private TextView textView = null;
	private ProgressBar progressBar = null;
	/**
	 * Written by onScroll on every scroll callback and read by onScrollStateChanged, so the next
	 * page loads only when the scroll comes to rest with the last row visible.
	 */
	private boolean mLastItemVisible;

	/**
	 * 中奖记录和领取奖品
	 */
	private List<WinnerPrizeVO> winnerPrizeVOList;// 中奖记录
	private ListView winnerPrizeListView;
	private TextView winTextView;
	/**
	 * Its backing list winnerPrizeVOList is changed in place by the success callback in the same
	 * way as the exchange list.
	 */
	private WinnerPrizeAdapter winnerPrizeAdapter;

	/**
	 * Created in onCreate, so it is bound to the main thread's looper, and handleMessage issues
	 * the next-page requests from there.
	 */
	private PrizeRecordHandler prizeRecordHandler;
	private FinalDb finalDb;
	/**
	 * Pages are 1-based. onCreateView resets them to 1, and the callbacks read them to choose
	 * between replacing and appending.
	 */
	private int winPageNo = 1;// 中奖记录的页码
	private int exchangePageNo = 1;// 兑换订单的页码
	private RelativeLayout layout;

	/**
	 * Returns a new instance of this fragment for the given content title.
	 */
	public static MyPrizeFragment newInstance(String content, TextView textView, ProgressBar progressBar) {
		// Only content is saved (see onSaveInstanceState). textView and progressBar are set only
		// here. A fragment the system re-creates through the empty constructor therefore has both
		// null, so every request callback below checks them before use.
		MyPrizeFragment fragment = new MyPrizeFragment();
		fragment.content = content;
		fragment.textView = textView;
		fragment.progressBar = progressBar;
		return fragment;
	}

	public MyPrizeFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			content = savedInstanceState.getString(KEY_CONTENT);
		}
		// Every request reads row 0 of the stored UserVO or TheInitInfoVO table, so at least one
		// row of each is expected before this fragment loads.
		finalDb = FinalDb.create(getActivity());
		prizeRecordHandler = new PrizeRecordHandler();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent; the chosen ListView and its empty-view TextView are moved
		// into this root below.
		layout = (RelativeLayout) inflater.inflate(R.layout.my_prize_layout, null);

		if ("兑换记录".equals(content)) {
			RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.exchange_record_listview, null);
			// 使用或者添加RelativeLayout布局
			exchangeRecordListView = (ListView) relativeLayout.findViewById(R.id.exchange_record_list);
			exchangeRecordListView.setOnScrollListener(this);// 设置上拉刷新
			exchangeTextView = (TextView) relativeLayout.findViewById(R.id.exchange_record_empty_view);
			// Both views are still children of the freshly inflated wrapper, and a View that has a
			// parent cannot be added to another ViewGroup. Emptying the wrapper detaches the list
			// and the text together before they are added to layout.
			if (null != exchangeRecordListView) {
				ViewGroup parent = (ViewGroup) exchangeRecordListView.getParent();
				if (null != parent) {
					parent.removeAllViewsInLayout();
				}
			}
			// Replaces the text's params from the wrapper layout so the empty message sits centred
			// in layout.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			exchangeTextView.setLayoutParams(params);
			layout.addView(exchangeRecordListView);
			layout.addView(exchangeTextView);
			// 如果此页无记录，则显示emptyView
			exchangeRecordListView.setEmptyView(exchangeTextView);
			// 兑换记录
			exchangedOrderVOs = new ArrayList<UserExchangedOrderVO>();
			mallExchangeRecordAdapter = new MallExchangeRecordAdapter(getActivity(), exchangedOrderVOs);
			exchangeRecordListView.setAdapter(mallExchangeRecordAdapter);
			// The phone and official user id both come from the first stored UserVO row, and they
			// are read here without a size check.
			String phone = finalDb.findAll(UserVO.class).get(0).getMdn();
			String officialUserId = finalDb.findAll(UserVO.class).get(0).getOfficialUserId() + "";
			// Reset so the success callback treats the reply as page 1 and replaces the list
			// rather than appending to it.
			exchangePageNo = 1;
			try {
				postMallExchangedRecordData(ZhenjiatongApplication.factoryExchangeHistoryUrl, phone, officialUserId, exchangePageNo + "");
			} catch (Exception e) {
				e.printStackTrace();
			}

			return layout;
		} else if ("中奖记录".equals(content)) {
			RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.winner_prize_listview, null);
			// 使用或者添加RelativeLayout布局
			winnerPrizeListView = (ListView) relativeLayout.findViewById(R.id.winner_prize_list);
			winnerPrizeListView.setOnScrollListener(this);// 设置上拉刷新
			winTextView = (TextView) relativeLayout.findViewById(R.id.winner_prize_empty_view);
			if (null != winnerPrizeListView) {
				ViewGroup parent = (ViewGroup) winnerPrizeListView.getParent();
				if (null != parent) {
					parent.removeAllViewsInLayout();
				}
			}
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			winTextView.setLayoutParams(params);
			layout.addView(winnerPrizeListView);
			layout.addView(winTextView);
			// 如果此页无记录，则显示emptyView
			winnerPrizeListView.setEmptyView(winTextView);
			winnerPrizeVOList = new ArrayList<WinnerPrizeVO>();
			winnerPrizeAdapter = new WinnerPrizeAdapter(getActivity(), winnerPrizeVOList);
			winnerPrizeListView.setAdapter(winnerPrizeAdapter);
			// The two ids come from different tables. Appending "" turns each value into the
			// string form the request parameters take.
			String userId = finalDb.findAll(TheInitInfoVO.class).get(0).getUserId() + "";
			String officialUserId = finalDb.findAll(UserVO.class).get(0).getOfficialUserId() + "";
			winPageNo = 1;
			try {
				postWinnerPrizeListData(userId, officialUserId, winPageNo + "", ZhenjiatongApplication.factoryId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return layout;
		}

		// Any other title gets no view at all.
		return null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only the title is kept. The lists and page numbers are rebuilt from page 1 by
		// onCreateView.
		outState.putString(KEY_CONTENT, content);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// These static fields are shared across the app, and later page requests read them at send
		// time, so they are blank from now on.
		ZhenjiatongApplication.factoryExchangeHistoryUrl = "";
		ZhenjiatongApplication.factoryId = "";
	}

	/********* 上拉刷新 *********/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Reacts only to a stop while the last row is visible. A stop elsewhere, or a fling that
		// has not yet settled, loads nothing.
		if ((scrollState == SCROLL_STATE_IDLE) && mLastItemVisible) {
			// 刷新
			if ("兑换记录".endsWith(content)) {
				// Message 1 loads the next exchange page and message 0 the next win page. A zero
				// delay queues the work to run after this scroll callback returns.
				prizeRecordHandler.sendEmptyMessageDelayed(1, 0);
			} else if ("中奖记录".endsWith(content)) {
				prizeRecordHandler.sendEmptyMessageDelayed(0, 0);
			}
		}
	}

	/**
	 * Example: 10 rows, first visible index 6, 4 visible gives 6 + 4 = 10 >= 10, so the flag is
	 * true. An empty list (total 0) never sets it.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 是否要加载更多
		mLastItemVisible = ((totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= totalItemCount));
	}

	/**
	 * Turns the scroll messages into next-page requests: 0 for wins, 1 for exchanges. Each request
	 * rereads the ids from FinalDb.
	 */
	private class PrizeRecordHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// The page number is raised before the request. An empty page is not retried;
					// a failed one is lowered again in onFailure, so the next idle stop at the
					// bottom asks for it once more.
					winPageNo++;
					try {
						postWinnerPrizeListData(finalDb.findAll(TheInitInfoVO.class).get(0).getUserId() + "", finalDb.findAll(UserVO.class).get(0).getOfficialUserId() + "", winPageNo + "", ZhenjiatongApplication.factoryId);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				// exchangePageNo is raised here but never lowered, so after a failed exchange page
				// the next bottom stop asks for the page after it.
				case 1:
					exchangePageNo++;
					try {
						// The URL is taken from the static field at this moment, so its value
						// after onDestroy applies to any request sent later.
						postMallExchangedRecordData(ZhenjiatongApplication.factoryExchangeHistoryUrl, finalDb.findAll(UserVO.class).get(0).getMdn(), finalDb.findAll(UserVO.class).get(0).getOfficialUserId() + "", exchangePageNo + "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
			}

		}

	}

	/********* 上拉刷新 *********/

	// 发送请求
	private void postMallExchangedRecordData(String requestUrl, String phone, String officialUserId, String pageNo) {
		// Builds a form post with phone, officialUserId and pageNo. The reply comes back through
		// the callbacks below.
		AjaxParams params = new AjaxParams();
		params.put("phone", phone);
		params.put("officialUserId", officialUserId);
		params.put("pageNo", pageNo);
		// A new client is used for each call, and nothing blocks a second bottom stop while one
		// request is still in flight.
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(requestUrl, params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				if (textView != null) textView.setVisibility(View.GONE);
				if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
				// exchangeTextView is the list's empty view, so this loading text is seen only
				// while the list has no rows.
				exchangeTextView.setText("正在加载...");
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (textView != null) textView.setVisibility(View.VISIBLE);
				if (progressBar != null) progressBar.setVisibility(View.GONE);
				// The failure message goes into the empty view, and the exchange page number keeps
				// its raised value.
				exchangeTextView.setText(strMsg);
			}

			@Override
			public void onLoading(long count, long current) {

			}

			@Override
			public void onSuccess(String data) {
				if (textView != null) textView.setVisibility(View.VISIBLE);
				if (progressBar != null) progressBar.setVisibility(View.GONE);
				// Set before parsing, so any reply that adds no rows leaves this text in the empty
				// view.
				exchangeTextView.setText("暂无记录！");

				Object respObj = null;

				BaseParser<?> jsonParser = new MallExchangeRecordRespParser();

				try {
					// A JSON error leaves respObj null, and the reply is then ignored apart from
					// the text set above.
					respObj = jsonParser.parseJSON(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (respObj != null) {
					MallExchangedRecordRespVO mallExchangedRecordRespVO = (MallExchangedRecordRespVO) respObj;
					if ((mallExchangedRecordRespVO != null) && (mallExchangedRecordRespVO.getStateVO() != null)) {
						// Code 0 marks success. Any other code shows the server's msg as a toast
						// and leaves the list unchanged.
						if (mallExchangedRecordRespVO.getStateVO().getCode() == 0) {
							if (mallExchangedRecordRespVO.getExchangedOrderVOs() != null) {
								if (mallExchangedRecordRespVO.getExchangedOrderVOs().size() > 0) {
									// Page 1 replaces the current rows. Later pages are appended,
									// so the rows accumulate page by page.
									if (exchangePageNo == 1) {
										// 在下拉刷新的时候,避免数据叠加
										exchangedOrderVOs.clear();
										exchangedOrderVOs.addAll(mallExchangedRecordRespVO.getExchangedOrderVOs());
										// 刷新列表
										mallExchangeRecordAdapter.notifyDataSetChanged();
									} else {
										// 上拉刷新
										exchangedOrderVOs.addAll(mallExchangedRecordRespVO.getExchangedOrderVOs());
										mallExchangeRecordAdapter.notifyDataSetChanged();
									}
								} else {
									// The end-of-list toast shows only once at least 10 rows are
									// loaded. Example: 10 rows, then an empty page 2 gives 10 >=
									// 10 and page 2 != 1, so the toast shows. After a first page
									// of 7 rows, an empty reply shows nothing.
									if (exchangedOrderVOs.size() >= 10) {
										if (((mallExchangedRecordRespVO.getExchangedOrderVOs().size() == 0) && (exchangePageNo != 1))) {
											Toast.makeText(getActivity(), "无更多兑换记录", Toast.LENGTH_LONG).show();
										}
									}
								}
							}
						} else {
							Toast.makeText(getActivity(), mallExchangedRecordRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
						}
					}
				}
			}

		});
	}

	/******************** 中奖记录和领取奖品 ********************/
	private void postWinnerPrizeListData(String userId, String officialUserId, String pageNo, String factoryId) {
		// Same request shape as the exchange request, but with userId and factoryId instead of
		// phone.
		AjaxParams params = new AjaxParams();
		params.put("userId", userId);
		params.put("officialUserId", officialUserId);
		params.put("pageNo", pageNo);
		params.put("factoryId", factoryId);
		FinalHttp finalHttp = new FinalHttp();
		// Unlike the exchange URL, this one is built from two string resources and does not depend
		// on the static field.
		finalHttp.post(getString(R.string.app_host) + getString(R.string.request_url_user_winnerprizelist), params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				if (textView != null) textView.setVisibility(View.GONE);
				if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
				winTextView.setText("正在加载...");
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				if (textView != null) textView.setVisibility(View.VISIBLE);
				if (progressBar != null) progressBar.setVisibility(View.GONE);
				winTextView.setText(strMsg);
				// Undoes the raise made in handleMessage while never going below 1. Example: a
				// failure on page 3 returns to 2, so the next bottom stop asks for page 3 again.
				if (winPageNo > 1) {
					winPageNo--;
				}
			}

			@Override
			public void onLoading(long count, long current) {

			}

			@Override
			public void onSuccess(String data) {
				if (textView != null) textView.setVisibility(View.VISIBLE);
				if (progressBar != null) progressBar.setVisibility(View.GONE);
				winTextView.setText("暂无记录");
				Log.e("WinnerPrizeRespVO", data);
				Object respObj = null;

				BaseParser<?> jsonParser = new WinnerPrizeRespParser();

				try {
					respObj = jsonParser.parseJSON(data);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if (respObj != null) {
					WinnerPrizeRespVO winnerPrizeRespVO = (WinnerPrizeRespVO) respObj;
					if ((winnerPrizeRespVO != null) && (winnerPrizeRespVO.getStateVO() != null)) {
						if (winnerPrizeRespVO.getStateVO().getCode() == 0) {
							if (winnerPrizeRespVO.getWinnerPrizeVOList() != null) {
								if (winnerPrizeRespVO.getWinnerPrizeVOList().size() > 0) {
									// Same replace-or-append rule as the exchange list, keyed on
									// winPageNo.
									if (winPageNo == 1) {
										// 在下拉刷新的时候,避免数据叠加
										winnerPrizeVOList.clear();
										winnerPrizeVOList.addAll(winnerPrizeRespVO.getWinnerPrizeVOList());
										winnerPrizeAdapter.notifyDataSetChanged();
									} else {
										// 上拉刷新
										winnerPrizeVOList.addAll(winnerPrizeRespVO.getWinnerPrizeVOList());
										winnerPrizeAdapter.notifyDataSetChanged();
									}
								} else {
									// Same 10-row threshold as the exchange list before the
									// no-more-wins toast.
									if (winnerPrizeVOList.size() >= 10) {
										if (((winnerPrizeRespVO.getWinnerPrizeVOList().size() == 0) && (winPageNo != 1))) {
											Toast.makeText(getActivity(), "无更多中奖记录", Toast.LENGTH_LONG).show();
										}
									}
								}
							}
						} else {
							Toast.makeText(getActivity(), winnerPrizeRespVO.getStateVO().getMsg(), Toast.LENGTH_LONG).show();
						}
					}
				}
			}

		});
	}
}

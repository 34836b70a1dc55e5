/*
 * Shows the signed-in user's message list, fetched page by page with POST requests and filled into
 * a ListView through TheMessageMasterAdapter. onCreate asks for page 1. Scrolling to the bottom
 * and stopping there sends message 0 to MessageMasterHandler, which moves to the next page and
 * asks for it unless a request is still running or an empty later page has already come back. The
 * request callbacks share currentPageNo, isLoading, noMorePages and the list behind the adapter
 * with the handler. Page 1 replaces the list and every later page adds to its end.
 */
package com.fenriro.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.TheMessageMasterAdapter;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.MessageMasterRespParser;
import com.fenriro.app.vo.base.MessageMasterVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.response.MessageMasterRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MessageMasterActivity extends FinalActivity implements
		AbsListView.OnScrollListener {
	// 返回按钮
	@ViewInject(id = R.id.ib_top_left_arrow, click = "ib_top_left_arrow_click")
	ImageButton ib_top_left_arrow;
	@ViewInject(id = R.id.tv_top_left_text, click = "tv_top_left_text_click")
	TextView tv_top_left_text;
	// 消息首页的ListView
	@ViewInject(id = R.id.lv_message_master)
	ListView lv_message_master;
	@ViewInject(id = R.id.pb_message_master_progressbar)
	ProgressBar pb_message_master_progressbar;
	@ViewInject(id = R.id.message_master_empty_view)
	TextView message_master_empty_view;
	// 消息首页的Adapter
	private TheMessageMasterAdapter messageMasterAdapter;
	// 消息首页的MessageMasterVO列表集合
	private List<MessageMasterVO> messageMasterVOList;
	/**
	 * Holds the local tables that each request reads for the first TheInitInfoVO row (userId) and
	 * the first UserVO row (officialUserId).
	 */
	private FinalDb finalDb;
	private MessageMasterHandler messageMasterHandler;
	/**
	 * onScroll sets this on every scroll callback and onScrollStateChanged reads it, so only the
	 * latest scroll position counts.
	 */
	private boolean mLastItemVisible;
	/**
	 * The handler raises this before each request, and onFailure lowers it again above 1. It also
	 * picks replace (page 1) or append (later pages) in onSuccess.
	 */
	private int currentPageNo = 1;
	/**
	 * Set just before the POST and cleared in both onFailure and onSuccess, so the handler never
	 * starts a second request while one is running.
	 */
	private boolean isLoading;
	/**
	 * Becomes true when a page after the first comes back empty, and the handler then stops asking
	 * for more pages.
	 */
	private boolean noMorePages;

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);
		messageMasterHandler = new MessageMasterHandler();
		finalDb = FinalDb.create(this);
		setContentView(R.layout.activity_message_master);
		lv_message_master.setEmptyView(message_master_empty_view);
		messageMasterVOList = new ArrayList<MessageMasterVO>();
		// The adapter gets this same list instance, so clear/addAll on messageMasterVOList
		// followed by notifyDataSetChanged is what refreshes the rows.
		messageMasterAdapter = new TheMessageMasterAdapter(this,
				messageMasterVOList);
		lv_message_master.setAdapter(messageMasterAdapter);
		lv_message_master.setOnScrollListener(this);
		currentPageNo = 1;
		postMessageMasterListData("" + currentPageNo);
	}

	public void ib_top_left_arrow_click(View v) {
		this.finish();
	}

	public void tv_top_left_text_click(View v) {
		this.finish();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Paging starts only when the fling or drag ends with the last row on screen, not on every
		// scroll frame.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible) {
			// The load goes through the handler, where the isLoading/noMorePages guard and the
			// page increment live.
			messageMasterHandler.sendEmptyMessageDelayed(0, 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: 10 items with rows 4 to 9 showing gives 4 + 6 >= 10, so this is true. An empty
		// list gives totalItemCount 0, so it is false and no paging starts.
		this.mLastItemVisible = (totalItemCount > 0)
				&& (firstVisibleItem + visibleItemCount >= totalItemCount);
	}

	private void postMessageMasterListData(String pageNo) {
		AjaxParams params = new AjaxParams();
		// If the table has no rows, get(0) throws. The exception is caught here and the request
		// goes out without userId.
		try {
			params.put("userId",
					"" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put(
					"officialUserId",
					""
							+ finalDb.findAll(UserVO.class).get(0)
									.getOfficialUserId());
		} catch (Exception e) {
			e.printStackTrace();
		}

		params.put("pageNo", pageNo);
		// Marked before the POST so that scroll-end messages arriving during the request are
		// ignored.
		isLoading = true;
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(getString(R.string.app_host)
				+ getString(R.string.request_url_message_list), params,
				new AjaxCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						pb_message_master_progressbar.setVisibility(View.VISIBLE);
						tv_top_left_text.setVisibility(View.GONE);
					}

					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						isLoading = false;
						// Undoes the handler's increment, so the next scroll-end asks for the same
						// page again. Page 1 is never taken below 1.
						if (currentPageNo > 1) {
							currentPageNo--;
						}
						pb_message_master_progressbar.setVisibility(View.GONE);
						tv_top_left_text.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(String jsonObject) {
						isLoading = false;
						pb_message_master_progressbar.setVisibility(View.GONE);
						tv_top_left_text.setVisibility(View.VISIBLE);
						MessageMasterRespVO messageMasterRespVO = null;
						BaseParser<?> jsonParser = new MessageMasterRespParser();
						try {
							// If the JSON cannot be parsed, the response stays null and the list
							// is left as it was.
							messageMasterRespVO = (MessageMasterRespVO) jsonParser
									.parseJSON(jsonObject);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (messageMasterRespVO != null) {
							if (messageMasterRespVO.getStateVO() != null) {
								// Code 0 means the list is usable. Any other code only shows the
								// server's msg in a toast.
								if (messageMasterRespVO.getStateVO().getCode() == 0) {
									if (messageMasterRespVO
											.getMessageMasterVOList() != null) {
										if (messageMasterRespVO
												.getMessageMasterVOList().size() > 0) {
											// Page 1 swaps the whole list, while later pages are
											// appended after the rows already shown.
											if (currentPageNo == 1) {
												messageMasterVOList.clear();
												messageMasterVOList
														.addAll(messageMasterRespVO
																.getMessageMasterVOList());
												messageMasterAdapter
														.notifyDataSetChanged();
											} else {
												messageMasterVOList
														.addAll(messageMasterRespVO
																.getMessageMasterVOList());
												messageMasterAdapter
														.notifyDataSetChanged();
											}
										} else {
											// An empty page 1 leaves paging open and lets the
											// empty view show. An empty later page stops paging.
											// The toast appears only when at least 10 messages are
											// already listed.
											noMorePages = currentPageNo != 1;
											if (currentPageNo != 1
													&& messageMasterVOList
															.size() >= 10) {
												Toast.makeText(
														MessageMasterActivity.this,
														"没有更多消息", Toast.LENGTH_LONG)
														.show();
											}
										}
									}
								} else {
									Toast.makeText(MessageMasterActivity.this,
											messageMasterRespVO.getStateVO()
													.getMsg(), Toast.LENGTH_LONG)
											.show();
								}
							}
						}
					}
				});
	}

	private class MessageMasterHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Drops the scroll-end request while a POST is running or after the last page was
				// reached.
				if (isLoading || noMorePages) {
					break;
				}
				// The number goes up before the request. If the request fails, onFailure lowers it
				// again.
				currentPageNo++;
				postMessageMasterListData("" + currentPageNo);
				break;
			default:
				break;
			}
		}
	}
}

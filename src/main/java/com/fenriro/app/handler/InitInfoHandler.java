/*
 * Drives the app's startup and list refreshes from Handler messages. Each message kind in
 * handleMessage records itself in the static WHAT and starts a FinalHttp request. The request's
 * callback parses the JSON reply and rewrites one FinalDb table: init info, message summaries,
 * recommend records, latest scans or history. The startup request chains the other four requests
 * once its reply is saved, so they send the freshly stored user id. Pull-to-refresh runs through
 * AsyncTasks that block on the CountDownLatch a request method returns, copy the table into the
 * list an adapter shows, and post a completion message back here.
 */
package com.fenriro.app.handler;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.TheHistoryAdapter;
import com.fenriro.app.adapter.TheNewScanAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.horizontalscrollview.CenterLockHorizontalScrollview;
import com.fenriro.app.horizontalscrollview.CustomListAdapter;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.HistoryRespParser;
import com.fenriro.app.parser.MessageMasterRespParser;
import com.fenriro.app.parser.RecommedRespParser;
import com.fenriro.app.parser.StartInitRespParser;
import com.fenriro.app.util.AppUtil;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.util.TelephoneUtil;
import com.fenriro.app.vo.base.RecommedVO;
import com.fenriro.app.vo.base.RecordVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.db.TheHistoryVO;
import com.fenriro.app.vo.db.TheHomeNewScanVO;
import com.fenriro.app.vo.db.TheHomeSecurityVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.app.vo.db.TheNewMessageVO;
import com.fenriro.app.vo.request.StartInitReqVO;
import com.fenriro.app.vo.response.HistoryRespVO;
import com.fenriro.app.vo.response.MessageMasterRespVO;
import com.fenriro.app.vo.response.RecommedRespVO;
import com.fenriro.app.vo.response.StartInitRespVO;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

/**
 * 更新信息Handler
 * 
 */
public class InitInfoHandler extends Handler {
	private Context context;
	private FinalDb finalDb;
	private StartInitReqVO startInitReqVO;
	/**
	 * Static, so the version name read by the first constructor is shared by every instance;
	 * postStartInit sends it as the client version.
	 */
	public static String version;
	/**
	 * canalId and umengKey are filled only by the first constructor, from manifest meta-data.
	 */
	private String canalId;
	private String umengKey;
	private ApplicationInfo appInfo = null;
	/**
	 * Static, so it holds the kind of the last message handled by any instance. The
	 * postHistoryListData callbacks read it when the reply arrives to choose between replacing and
	 * appending history rows and showing the load-more footer.
	 */
	private static int WHAT;

	/**
	 * Set only by the second and third constructors; the completion messages stop this list's
	 * refresh spinner.
	 */
	private PullToRefreshListView mPullRefreshListView;
	private List<TheHistoryVO> theHistoryVOs;
	private TheHistoryAdapter theHistoryAdapter;
	/**
	 * Loading footer shown while a load-more history request is in flight. It is non-null only
	 * with the history constructor, and the load-more branches test it before touching it.
	 */
	private RelativeLayout layout;

	private List<TheHomeSecurityVO> theNewRecommendVOs;
	private CustomListAdapter customListAdapter;
	private CenterLockHorizontalScrollview centerLockHorizontalScrollview;
	private List<TheHomeNewScanVO> theNewScanVOs;
	private TheNewScanAdapter theNewScanAdapter;

	/**
	 * Join flags for the home refresh: each home task sets its own flag, and the spinner stops
	 * only when both are true.
	 */
	private boolean securityRefreshCompleted = false;
	private boolean newScanRefreshCompleted = false;

	/**
	 * Constructor for the startup request: gathers device details through TelephoneUtil, the
	 * version name, and the channel and app key. None of these are set by the other constructors,
	 * so postStartInit relies on an instance built here.
	 */
	public InitInfoHandler(Context context) {
		this.context = context;
		this.finalDb = FinalDb.create(context);
		startInitReqVO = TelephoneUtil.getStartInitReqVO(context);
		version = getVersion(context);
		try {
			// GET_META_DATA is needed for appInfo.metaData to be filled for the two reads below.
			appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e2) {
			e2.printStackTrace();
		}
		canalId = appInfo.metaData.getString("UMENG_CHANNEL");
		umengKey = appInfo.metaData.getString("UMENG_APPKEY");
	}

	/**
	 * Constructor for the history screen: keeps the list view, its backing list and adapter, and
	 * the load-more footer so history callbacks can update them in place.
	 */
	public InitInfoHandler(Context context, RelativeLayout layout, PullToRefreshListView mPullRefreshListView, List<TheHistoryVO> theHistoryVOs,
			TheHistoryAdapter theHistoryAdapter) {
		this.context = context;
		this.finalDb = FinalDb.create(context);
		this.mPullRefreshListView = mPullRefreshListView;
		this.theHistoryVOs = theHistoryVOs;
		this.theHistoryAdapter = theHistoryAdapter;
		this.layout = layout;
	}

	/**
	 * Constructor for the home screen: keeps the pull-to-refresh list plus the recommend and
	 * latest-scan lists with their adapters, which the two home refresh tasks fill.
	 */
	public InitInfoHandler(Context context, PullToRefreshListView mPullRefreshListView, List<TheHomeSecurityVO> theNewRecommendVOs,
			CustomListAdapter customListAdapter, CenterLockHorizontalScrollview centerLockHorizontalScrollview, List<TheHomeNewScanVO> theNewScanVOs,
			TheNewScanAdapter theNewScanAdapter) {
		this.context = context;
		this.finalDb = FinalDb.create(context);
		this.mPullRefreshListView = mPullRefreshListView;
		this.theNewRecommendVOs = theNewRecommendVOs;
		this.customListAdapter = customListAdapter;
		this.theNewScanVOs = theNewScanVOs;
		this.theNewScanAdapter = theNewScanAdapter;
		this.centerLockHorizontalScrollview = centerLockHorizontalScrollview;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every case except the two completion ones stores its id in WHAT before starting work,
		// since later callbacks decide their behaviour from it.
		switch (msg.what) {
		case R.id.init_data: {
			WHAT = R.id.init_data;
			postStartInit();
		}
			break;
		case R.id.init_data_recommend: {
			WHAT = R.id.init_data_recommend;
			postRecommendListData();
		}
			break;
		case R.id.init_data_scan: {
			WHAT = R.id.init_data_scan;
			postHistoryLastedListData();
		}
			break;
		case R.id.init_data_history: {
			WHAT = R.id.init_data_history;
			// A fresh history load starts again at page 1 and clears the end-of-data mark, so
			// load-more works again afterward.
			ZhenjiatongApplication.history_page = 1;
			ZhenjiatongApplication.noHistory = false;
			postHistoryListData(ZhenjiatongApplication.history_page);
		}
			break;
		case R.id.init_data_history_refresh: {
			WHAT = R.id.init_data_history_refresh;
			new GetHistoryDataTask().execute();
		}
			break;
		case R.id.init_data_history_refresh_completed: {
			// Sent by GetHistoryDataTask once the history table has been copied into the shown
			// list.
			this.mPullRefreshListView.onRefreshComplete();
		}
			break;
		case R.id.init_data_history_refresh_more: {
			WHAT = R.id.init_data_history_refresh_more;
			// The page number is bumped before the request, and postHistoryListData steps it back
			// if the request fails or its reply cannot be parsed. Example: history_page 2 becomes
			// 3 and page 3 is requested; on failure it returns to 2. Once noHistory is set, only a
			// toast is shown.
			if (!ZhenjiatongApplication.noHistory) {
				ZhenjiatongApplication.history_page += 1;
				postHistoryListData(ZhenjiatongApplication.history_page);
			} else {
				Toast.makeText(context, "已加载完全部历史数据", Toast.LENGTH_LONG).show();
			}
		}
			break;
		case R.id.init_data_refresh: {
			WHAT = R.id.init_data_refresh;
			// Both flags are cleared before the two tasks start, so the spinner waits for this
			// round's recommend and scan tasks.
			securityRefreshCompleted = false;
			newScanRefreshCompleted = false;
			new GetRecommendDataTask().execute();
			new GetScanDataTask().execute();
		}
			break;
		case R.id.init_data_refresh_completed: {
			// Each home task sets its flag and then sends this message. The first to arrive finds
			// the other flag still false and does nothing; the second stops the spinner.
			if (securityRefreshCompleted && newScanRefreshCompleted) {
				this.mPullRefreshListView.onRefreshComplete();
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 启动初始化
	 */
	public void postStartInit() {
		AjaxParams params = new AjaxParams();
		// Each id comes from the first stored row. When that table is empty, get(0) throws, the
		// exception is caught, and the request goes out without that parameter.
		try {
			params.put("userId", "" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}
		// startInitReqVO, canalId and umengKey are the values the first constructor gathered.
		params.put("mdn", startInitReqVO.getMdn());// 手机号
		params.put("platform", startInitReqVO.getPlatform());// 平台标识
		params.put("imei", startInitReqVO.getImei());// IMEI号
		params.put("network", startInitReqVO.getNetwork());// 网路类型
		params.put("osVersion", startInitReqVO.getOsVersion());// 终端操作系统版本
		params.put("model", startInitReqVO.getModel());// 终端型号
		params.put("serialNo", startInitReqVO.getSerialNo());// 客户端手机序列号
		params.put("version", version);// 客户端版本号
		params.put("canalId", canalId);// 客户端渠道号
		params.put("umengKey", umengKey);// 友盟AppKey
		// The registration fields are sent empty.
		params.put("nickName", "");// 注册用的昵称
		params.put("email", "");// 注册用的邮箱
		params.put("passwd", "");// 注册用的密码
		params.put("description", "");// 终端描述

		FinalHttp fh = new FinalHttp();
		// The URL is the host string resource followed by the endpoint resource; every request
		// below builds its URL the same way.
		fh.post(context.getString(R.string.app_host) + context.getString(R.string.request_url_start_init), params, new AjaxCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(String s) {
				super.onSuccess(s);
				StartInitRespVO startInitRespVO = null;
				BaseParser<?> jsonParser = new StartInitRespParser();
				try {
					// A parse error leaves startInitRespVO null, and then the whole reply is
					// ignored and the stored init info is kept.
					startInitRespVO = (StartInitRespVO) jsonParser.parseJSON(s);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (startInitRespVO != null) {
					// The table keeps a single row: it is cleared, and a new row is filled from
					// each part of the reply that is present and then saved.
					finalDb.deleteAll(TheInitInfoVO.class);
					TheInitInfoVO theInitInfoVO = new TheInitInfoVO();
					if (startInitRespVO.getUserVO() != null) {
						theInitInfoVO.setUserId(startInitRespVO.getUserVO().getUserId());
						SharedPreferencesUtil.saveUserId(context, "user_id", "user_id_", startInitRespVO.getUserVO().getUserId());
						theInitInfoVO.setOfficialUserId(startInitRespVO.getUserVO().getOfficialUserId());
					}
					if (startInitRespVO.getShareVO() != null) {
						theInitInfoVO.setContent(startInitRespVO.getShareVO().getContent());
					}
					if (startInitRespVO.getUpdateVO() != null) {
						theInitInfoVO.setDesc(startInitRespVO.getUpdateVO().getDesc());
						theInitInfoVO.setTitle(startInitRespVO.getUpdateVO().getTitle());
						theInitInfoVO.setUrl(startInitRespVO.getUpdateVO().getUrl());
					}
					if (startInitRespVO.getMessageBaseVO() != null) {
						theInitInfoVO.setMessageCount(startInitRespVO.getMessageBaseVO().getMessageCount());
					}
					finalDb.save(theInitInfoVO);
					// The follow-up requests start only after the save above, so their userId
					// parameter reads the id just returned. When reached from the init_data
					// message, WHAT is R.id.init_data, so the history request takes its replace
					// path rather than append.
					postMessageMasterList();
					postRecommendListData();
					postHistoryLastedListData();
					// History paging restarts at page 1 to match the fresh history load.
					ZhenjiatongApplication.history_page = 1;
					postHistoryListData(ZhenjiatongApplication.history_page);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}
		});
	}

	/**
	 * 请求消息简表
	 */
	private void postMessageMasterList() {
		// Requests page 1 of the message summaries. A parsed reply replaces the TheNewMessageVO
		// table with one row per entry; failures are left to the default callback.
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId", "" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put("pageNo", "" + 1);// 页码
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(context.getString(R.string.app_host) + context.getString(R.string.request_url_message_list), params, new AjaxCallBack<String>() {
			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				MessageMasterRespVO messageMasterRespVO = null;
				BaseParser<?> parser = new MessageMasterRespParser();
				try {
					messageMasterRespVO = (MessageMasterRespVO) parser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (messageMasterRespVO != null) {
					FinalDb finalDb = FinalDb.create(context);
					// The table is cleared even when the parsed list is empty, so an empty reply
					// leaves no messages stored.
					finalDb.deleteAll(TheNewMessageVO.class);
					TheNewMessageVO theNewMessageVO;
					for (int i = 0; i < messageMasterRespVO.getMessageMasterVOList().size(); i++) {
						theNewMessageVO = new TheNewMessageVO();
						theNewMessageVO.setDefaultPicUrl(messageMasterRespVO.getMessageMasterVOList().get(i).getDefaultPicUrl());
						theNewMessageVO.setTitle(messageMasterRespVO.getMessageMasterVOList().get(i).getTitle());
						theNewMessageVO.setSecTitle(messageMasterRespVO.getMessageMasterVOList().get(i).getSecTitle());
						theNewMessageVO.setThrTitle(messageMasterRespVO.getMessageMasterVOList().get(i).getThrTitle());
						theNewMessageVO.setMessageMasterId(messageMasterRespVO.getMessageMasterVOList().get(i).getMessageMasterId());
						finalDb.save(theNewMessageVO);
					}
				}
			}
		});
	}

	/**
	 * 获取最新扫描的历史数据
	 */
	private CountDownLatch postHistoryLastedListData() {
		// The latch lets GetScanDataTask wait for this asynchronous request. It is counted down
		// once, in either the failure or the success callback, after any table write.
		final CountDownLatch done = new CountDownLatch(1);
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId", "" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Always asks for the first page of 10 records.
		params.put("pageNo", "" + 1);// 页码
		params.put("recordNum", "" + 10);// 记录数

		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(context.getString(R.string.app_host) + context.getString(R.string.request_url_history_lastedlist), params,
				new AjaxCallBack<String>() {
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						// The toast tells a slow network that is still connected apart from having
						// no connection at all.
						if (AppUtil.isConnectedToNetWork(context)) {
							Toast.makeText(context, "网络较慢，下拉刷新", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(context, "当前无网络连接", Toast.LENGTH_LONG).show();
						}
						done.countDown();
					}

					@Override
					public void onSuccess(String t) {
						HistoryRespVO historyRespVO = null;
						BaseParser<?> parser = new HistoryRespParser();
						try {
							historyRespVO = (HistoryRespVO) parser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (historyRespVO != null) {
							FinalDb finalDb = FinalDb.create(context);
							// Replaced wholesale, so the table holds only the latest reply's
							// records; an unparsable reply keeps the old rows.
							finalDb.deleteAll(TheHomeNewScanVO.class);
							TheHomeNewScanVO theHomeNewScanVO;
							for (int i = 0; i < historyRespVO.getRecordVOList().size(); i++) {
								theHomeNewScanVO = new TheHomeNewScanVO();
								theHomeNewScanVO.setRecordId(historyRespVO.getRecordVOList().get(i).getRecordId());
								theHomeNewScanVO.setCodeType(historyRespVO.getRecordVOList().get(i).getCodeType());
								theHomeNewScanVO.setGoodsTitle(historyRespVO.getRecordVOList().get(i).getGoodsTitle());
								theHomeNewScanVO.setGoodsSubTitle(historyRespVO.getRecordVOList().get(i).getGoodsSubTitle());
								theHomeNewScanVO.setGoodsDesc(historyRespVO.getRecordVOList().get(i).getGoodsDesc());
								theHomeNewScanVO.setGoodsPicUrl(historyRespVO.getRecordVOList().get(i).getGoodsPicUrl());
								theHomeNewScanVO.setGoodsBigPicUrl(historyRespVO.getRecordVOList().get(i).getGoodsBigPicUrl());
								theHomeNewScanVO.setGoodsDescExtend(historyRespVO.getRecordVOList().get(i).getGoodsDescExtend());
								theHomeNewScanVO.setGoodsReal(historyRespVO.getRecordVOList().get(i).getGoodsReal());
								theHomeNewScanVO.setGoodsRealString(historyRespVO.getRecordVOList().get(i).getGoodsRealString());
								theHomeNewScanVO.setPosition(historyRespVO.getRecordVOList().get(i).getPosition());
								theHomeNewScanVO.setCodeValueStatus(historyRespVO.getRecordVOList().get(i).getCodeValueStatus());
								theHomeNewScanVO.setCodeValue(historyRespVO.getRecordVOList().get(i).getCodeValue());
								theHomeNewScanVO.setSearchNum(historyRespVO.getRecordVOList().get(i).getSearchNum());
								theHomeNewScanVO.setFirstSearchTime(historyRespVO.getRecordVOList().get(i).getFirstSearchTime());
								theHomeNewScanVO.setProductId(historyRespVO.getRecordVOList().get(i).getProductId());
								theHomeNewScanVO.setBrandName(historyRespVO.getRecordVOList().get(i).getBrandName());
								theHomeNewScanVO.setPrice(historyRespVO.getRecordVOList().get(i).getPrice());
								theHomeNewScanVO.setFactoryWUrl(historyRespVO.getRecordVOList().get(i).getFactoryWUrl());
								theHomeNewScanVO.setProductWDUrl(historyRespVO.getRecordVOList().get(i).getProductWDUrl());
								theHomeNewScanVO.setCommentCount(historyRespVO.getRecordVOList().get(i).getCommentCount());
								theHomeNewScanVO.setTips(historyRespVO.getRecordVOList().get(i).getTips());
								theHomeNewScanVO.setRefreshCache(historyRespVO.getRecordVOList().get(i).isRefreshCache());
								finalDb.save(theHomeNewScanVO);
							}
						}
						// Counted down after the rows are saved and also when parsing failed, so
						// the waiting task then reads whatever the table holds.
						done.countDown();
					}
				});
		return done;
	}

	/**
	 * 获取热门推荐数据
	 */
	private CountDownLatch postRecommendListData() {
		// Same latch contract as postHistoryLastedListData; GetRecommendDataTask awaits it.
		final CountDownLatch done = new CountDownLatch(1);
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId", "" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}

		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(context.getString(R.string.app_host) + context.getString(R.string.request_url_history_recommendlist), params,
				new AjaxCallBack<String>() {
					@Override
					public void onLoading(long count, long current) {
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						if (AppUtil.isConnectedToNetWork(context)) {
							Toast.makeText(context, "网络较慢，下拉刷新", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(context, "当前无网络连接", Toast.LENGTH_LONG).show();
						}
						done.countDown();
					}

					@Override
					public void onSuccess(String t) {
						RecommedRespVO recommedRespVO = null;
						BaseParser<?> parser = new RecommedRespParser();
						try {
							recommedRespVO = (RecommedRespVO) parser.parseJSON(t);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (recommedRespVO != null) {
							RecommedVO recommedVO;
							// The reply groups records under recommend entries, and they are
							// flattened in order into one list. Example: two groups with 3 and 2
							// records give 5 rows.
							List<RecordVO> recordVOList = new ArrayList<RecordVO>();
							for (int i = 0; i < recommedRespVO.getRecommedVOList().size(); i++) {
								recommedVO = recommedRespVO.getRecommedVOList().get(i);
								recordVOList.addAll(recommedVO.getRecordVOList());
							}

							FinalDb finalDb = FinalDb.create(context);
							// Replaced wholesale after flattening, so the table mirrors only the
							// latest parsed reply.
							finalDb.deleteAll(TheHomeSecurityVO.class);
							TheHomeSecurityVO theHomeSecurityVO;
							for (int i = 0; i < recordVOList.size(); i++) {
								theHomeSecurityVO = new TheHomeSecurityVO();
								theHomeSecurityVO.setRecordId(recordVOList.get(i).getRecordId());
								theHomeSecurityVO.setCodeType(recordVOList.get(i).getCodeType());
								theHomeSecurityVO.setGoodsTitle(recordVOList.get(i).getGoodsTitle());
								theHomeSecurityVO.setGoodsSubTitle(recordVOList.get(i).getGoodsSubTitle());
								theHomeSecurityVO.setGoodsDesc(recordVOList.get(i).getGoodsDesc());
								theHomeSecurityVO.setGoodsPicUrl(recordVOList.get(i).getGoodsPicUrl());
								theHomeSecurityVO.setGoodsBigPicUrl(recordVOList.get(i).getGoodsBigPicUrl());
								theHomeSecurityVO.setGoodsDescExtend(recordVOList.get(i).getGoodsDescExtend());
								theHomeSecurityVO.setGoodsReal(recordVOList.get(i).getGoodsReal());
								theHomeSecurityVO.setGoodsRealString(recordVOList.get(i).getGoodsRealString());
								theHomeSecurityVO.setPosition(recordVOList.get(i).getPosition());
								theHomeSecurityVO.setCodeValueStatus(recordVOList.get(i).getCodeValueStatus());
								theHomeSecurityVO.setCodeValue(recordVOList.get(i).getCodeValue());
								theHomeSecurityVO.setSearchNum(recordVOList.get(i).getSearchNum());
								theHomeSecurityVO.setFirstSearchTime(recordVOList.get(i).getFirstSearchTime());
								theHomeSecurityVO.setProductId(recordVOList.get(i).getProductId());
								theHomeSecurityVO.setBrandName(recordVOList.get(i).getBrandName());
								theHomeSecurityVO.setPrice(recordVOList.get(i).getPrice());
								theHomeSecurityVO.setFactoryWUrl(recordVOList.get(i).getFactoryWUrl());
								theHomeSecurityVO.setProductWDUrl(recordVOList.get(i).getProductWDUrl());
								theHomeSecurityVO.setCommentCount(recordVOList.get(i).getCommentCount());
								theHomeSecurityVO.setTips(recordVOList.get(i).getTips());
								theHomeSecurityVO.setRefreshCache(recordVOList.get(i).isRefreshCache());
								finalDb.save(theHomeSecurityVO);
							}
						}
						done.countDown();
					}
				});
		return done;
	}

	/**
	 * 获取历史数据列表
	 * 
	 * @param page_no 页码
	 */
	private CountDownLatch postHistoryListData(int page_no) {
		// GetHistoryDataTask awaits this latch. It is counted down once, on failure or at the end
		// of the success handling.
		final CountDownLatch done = new CountDownLatch(1);
		AjaxParams params = new AjaxParams();
		try {
			params.put("userId", "" + finalDb.findAll(TheInitInfoVO.class).get(0).getUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			params.put("officialUserId", "" + finalDb.findAll(UserVO.class).get(0).getOfficialUserId());// 用户ID
		} catch (Exception e) {
			e.printStackTrace();
		}
		// recordId 0 and a fixed 10 records per page; only pageNo varies between calls.
		params.put("recordId", "" + 0);// 记录ID
		params.put("pageNo", "" + page_no);// 页码
		params.put("recordNum", "" + 10);// 记录数

		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(context.getString(R.string.app_host) + context.getString(R.string.request_url_history_list), params, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				// The loading footer appears only for load-more requests. It is hidden again when
				// the request ends.
				if (WHAT == R.id.init_data_history_refresh_more && layout != null) {
					layout.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Undoes the page increment made when the load-more message was handled, so the
				// next attempt asks for the same page again.
				if (WHAT == R.id.init_data_history_refresh_more && layout != null) {
					layout.setVisibility(View.GONE);
					ZhenjiatongApplication.history_page -= 1;
				}
				done.countDown();
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String t) {
				HistoryRespVO historyRespVO = null;
				BaseParser<?> parser = new HistoryRespParser();
				try {
					historyRespVO = (HistoryRespVO) parser.parseJSON(t);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (historyRespVO != null) {
					// Loads other than load-more first clear the table, so page 1 replaces the
					// history, while load-more appends its page to the rows already stored. WHAT
					// is read when the reply arrives, so it reflects the last message handled by
					// any instance.
					if (WHAT != R.id.init_data_history_refresh_more) {
						FinalDb finalDb = FinalDb.create(context);
						finalDb.deleteAll(TheHistoryVO.class);
					}
					TheHistoryVO theHistoryVO;
					for (int i = 0; i < historyRespVO.getRecordVOList().size(); i++) {
						theHistoryVO = new TheHistoryVO();
						theHistoryVO.setRecordId(historyRespVO.getRecordVOList().get(i).getRecordId());
						theHistoryVO.setCodeType(historyRespVO.getRecordVOList().get(i).getCodeType());
						theHistoryVO.setGoodsTitle(historyRespVO.getRecordVOList().get(i).getGoodsTitle());
						theHistoryVO.setGoodsSubTitle(historyRespVO.getRecordVOList().get(i).getGoodsSubTitle());
						theHistoryVO.setGoodsDesc(historyRespVO.getRecordVOList().get(i).getGoodsDesc());
						theHistoryVO.setGoodsPicUrl(historyRespVO.getRecordVOList().get(i).getGoodsPicUrl());
						theHistoryVO.setGoodsBigPicUrl(historyRespVO.getRecordVOList().get(i).getGoodsBigPicUrl());
						theHistoryVO.setGoodsDescExtend(historyRespVO.getRecordVOList().get(i).getGoodsDescExtend());
						theHistoryVO.setGoodsReal(historyRespVO.getRecordVOList().get(i).getGoodsReal());
						theHistoryVO.setGoodsRealString(historyRespVO.getRecordVOList().get(i).getGoodsRealString());
						theHistoryVO.setPosition(historyRespVO.getRecordVOList().get(i).getPosition());
						theHistoryVO.setCodeValueStatus(historyRespVO.getRecordVOList().get(i).getCodeValueStatus());
						theHistoryVO.setCodeValue(historyRespVO.getRecordVOList().get(i).getCodeValue());
						theHistoryVO.setSearchNum(historyRespVO.getRecordVOList().get(i).getSearchNum());
						theHistoryVO.setFirstSearchTime(historyRespVO.getRecordVOList().get(i).getFirstSearchTime());
						theHistoryVO.setProductId(historyRespVO.getRecordVOList().get(i).getProductId());
						theHistoryVO.setBrandName(historyRespVO.getRecordVOList().get(i).getBrandName());
						theHistoryVO.setPrice(historyRespVO.getRecordVOList().get(i).getPrice());
						theHistoryVO.setFactoryWUrl(historyRespVO.getRecordVOList().get(i).getFactoryWUrl());
						theHistoryVO.setProductWDUrl(historyRespVO.getRecordVOList().get(i).getProductWDUrl());
						theHistoryVO.setCommentCount(historyRespVO.getRecordVOList().get(i).getCommentCount());
						theHistoryVO.setTips(historyRespVO.getRecordVOList().get(i).getTips());
						theHistoryVO.setRefreshCache(historyRespVO.getRecordVOList().get(i).isRefreshCache());
						// The save uses the handler's own finalDb field; the local finalDb
						// declared inside the if above is out of scope here.
						finalDb.save(theHistoryVO);
					}
					if (WHAT == R.id.init_data_history_refresh_more && layout != null) {
						layout.setVisibility(View.GONE);

						// The shown list is rebuilt from the whole table, every page loaded so
						// far, not only the new page.
						theHistoryVOs.clear();
						theHistoryVOs.addAll(finalDb.findAll(TheHistoryVO.class));
						theHistoryAdapter.notifyDataSetChanged();

						// When the reply says there is no next page, later load-more messages only
						// show a toast until a fresh load clears the mark.
						if (!historyRespVO.getPageVO().isNextPage()) {
							ZhenjiatongApplication.noHistory = true;
						}
					}
				} else if (WHAT == R.id.init_data_history_refresh_more && layout != null) {
					layout.setVisibility(View.GONE);
					ZhenjiatongApplication.history_page -= 1;
				}
				done.countDown();
			}
		});
		return done;
	}

	/**
	 * 获取客户端版本信息
	 */
	public static String getVersion(Context context) {
		// Returns the versionName the package manager reports for this app, or null when the
		// lookup throws.
		String versionName = null;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取设备信息
	 */
	public static String getDeviceInfo(Context ctx) {
		try {
			// Builds a JSON string with the Wi-Fi MAC address and a device id. The id is the
			// telephony device id, falling back to the MAC when that is empty and to the
			// ANDROID_ID setting when both are. Any exception, such as a missing system service,
			// makes the method return null.
			org.json.JSONObject json = new org.json.JSONObject();
			android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = android.provider.Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Pull-to-refresh for the history list. The request itself runs asynchronously, so the task
	 * waits until its callback has ended before it reads the table.
	 */
	private class GetHistoryDataTask extends AsyncTask<Void, Void, List<TheHistoryVO>> {

		@Override
		protected List<TheHistoryVO> doInBackground(Void... params) {
			// Resets paging as for a fresh load before the request. WHAT is
			// R.id.init_data_history_refresh at this point, so the reply replaces the history
			// table.
			ZhenjiatongApplication.history_page = 1;
			ZhenjiatongApplication.noHistory = false;
			CountDownLatch done = postHistoryListData(ZhenjiatongApplication.history_page);
			try {
				// Blocks this background thread until the request's callback counts down. If
				// interrupted, the wait ends and the table is read as it stands.
				done.await();
			} catch (InterruptedException e) {
			}
			// Returns every stored history row; after a replacing page-1 load that is just the
			// first page.
			return finalDb.findAll(TheHistoryVO.class);
		}

		@Override
		protected void onPostExecute(List<TheHistoryVO> result) {
			// An empty or missing result shows a toast and leaves the shown list as it was.
			if (result != null && result.size() != 0) {
				theHistoryVOs.clear();
				theHistoryVOs.addAll(result);
				theHistoryAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(context, "没有获取新历史数据！", Toast.LENGTH_LONG).show();
			}

			// Message.obtain names a new handler as target, but sendMessage here is the enclosing
			// handler's, which queues the message to itself, so its handleMessage stops the
			// refresh spinner.
			Message message = Message.obtain(new InitInfoHandler(context), R.id.init_data_history_refresh_completed);
			sendMessage(message);
			super.onPostExecute(result);
		}
	}

	/**
	 * Recommend half of the home refresh. Like the history task, it reads the table once the
	 * request's callback has ended.
	 */
	private class GetRecommendDataTask extends AsyncTask<Void, Void, List<TheHomeSecurityVO>> {

		@Override
		protected List<TheHomeSecurityVO> doInBackground(Void... params) {
			// Waits on the recommend request the same way the history task does, then returns the
			// whole TheHomeSecurityVO table.
			CountDownLatch done = postRecommendListData();
			try {
				done.await();
			} catch (InterruptedException e) {
			}
			return finalDb.findAll(TheHomeSecurityVO.class);
		}

		@Override
		protected void onPostExecute(List<TheHomeSecurityVO> result) {
			// An empty table shows a toast; otherwise the shown list is refilled and the scroll
			// view is given the adapter again.
			if (result != null && result.size() != 0) {
				theNewRecommendVOs.clear();
				theNewRecommendVOs.addAll(result);
				customListAdapter.notifyDataSetChanged();
				centerLockHorizontalScrollview.setAdapter(context, customListAdapter);
			} else {
				Toast.makeText(context, "没有获取新防伪数据！", Toast.LENGTH_LONG).show();
			}

			// Set before the message is sent, so handleMessage sees it when the completion message
			// arrives.
			securityRefreshCompleted = true;
			Message message = Message.obtain(new InitInfoHandler(context), R.id.init_data_refresh_completed);
			sendMessage(message);
			super.onPostExecute(result);
		}
	}

	/**
	 * Latest-scan half of the home refresh, run alongside GetRecommendDataTask. It waits on the
	 * latch from postHistoryLastedListData and then loads the TheHomeNewScanVO table.
	 */
	private class GetScanDataTask extends AsyncTask<Void, Void, List<TheHomeNewScanVO>> {

		@Override
		protected List<TheHomeNewScanVO> doInBackground(Void... params) {
			CountDownLatch done = postHistoryLastedListData();
			try {
				// If interrupted, the wait ends early and the table is read in whatever state it
				// is in.
				done.await();
			} catch (InterruptedException e) {
			}
			return finalDb.findAll(TheHomeNewScanVO.class);
		}

		@Override
		protected void onPostExecute(List<TheHomeNewScanVO> result) {
			// An empty table shows a toast and keeps the old scan list on screen.
			if (result != null && result.size() != 0) {
				theNewScanVOs.clear();
				theNewScanVOs.addAll(result);
				theNewScanAdapter.notifyDataSetChanged();
			} else {
				Toast.makeText(context, "没有获取新扫描数据！", Toast.LENGTH_LONG).show();
			}

			// Paired with securityRefreshCompleted, this lets whichever home task finishes second
			// stop the spinner.
			newScanRefreshCompleted = true;
			Message message = Message.obtain(new InitInfoHandler(context), R.id.init_data_refresh_completed);
			sendMessage(message);
			super.onPostExecute(result);
		}
	}
}

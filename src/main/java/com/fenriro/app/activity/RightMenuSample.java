/*
 * Shows a paged grid of commodities for the stored user's phone, with a right-side MenuDrawer that
 * lists categories, each followed by its subcategories. Every fetch goes through
 * factoryIntegralList, which posts phone, categoryCode and pageNo to the exchange address.
 * RightMenuHandler messages trigger the later fetches: 0 after a subcategory pick, 1 when grid
 * scrolling stops with the last item visible, and 2 on each onResume. mRequestSeq lets only the
 * newest response update the shared fields, and mLoading stops page advances from overlapping. A
 * page-1 response replaces the banner, the menu and the grid, while later pages rebuild the menu
 * and append to the grid.
 */
package com.fenriro.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.obrinix.MenuDrawer;
import com.obrinix.Position;
import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.adapter.CommodityAdapter;
import com.fenriro.app.adapter.RightMenuAdapter;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.parser.BaseParser;
import com.fenriro.app.parser.MemberCommondityRespParser;
import com.fenriro.app.vo.base.CommodityCategoryVO;
import com.fenriro.app.vo.base.CommodityVO;
import com.fenriro.app.vo.base.PageVO;
import com.fenriro.app.vo.base.SubCommodityCategoryVO;
import com.fenriro.app.vo.base.UserVO;
import com.fenriro.app.vo.response.MemberCommondityInfoRespVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RightMenuSample extends SherlockActivity implements
		AbsListView.OnScrollListener, RightMenuAdapter.RightMenuDelegate,
		CommodityAdapter.CommodityDelegate {

	/**
	 * Bundle key under which mActivePosition survives activity recreation.
	 */
	private static final String STATE_ACTIVE_POSITION = "com.fenriro.app.activity.RightMenuSample.activePosition";

	private MenuDrawer mMenuDrawer;

	private RightMenuAdapter rightMenuAdapter;
	private CommodityAdapter commodityAdapter;

	private GridView gridView;
	private TextView right_menu_empty_view;
	private TextView tv_right_menu_phone;
	private TextView tv_right_menu_integral;
	private RelativeLayout rl_right_menu_top;
	private TextView current_page_name;

	/**
	 * Flat list backing the menu adapter: each CommodityCategoryVO is followed directly by its
	 * SubCommodityCategoryVO children.
	 */
	private List<Object> items;
	private List<CommodityCategoryVO> commodityCategoryVOs;
	private List<CommodityVO> commodityVOs;
	private PageVO pageVO;

	/**
	 * Null until a subcategory is picked; while null, requests send an empty categoryCode.
	 */
	private SubCommodityCategoryVO subCommodityCategoryVO;

	/**
	 * -1 means no menu row is selected; the value is restored from saved state and handed to
	 * RightMenuAdapter.
	 */
	private int mActivePosition = -1;

	/**
	 * Updated on every grid scroll and read only when scrolling settles, in onScrollStateChanged.
	 */
	private boolean mLastItemVisible;

	private ListView mMenuListView;

	private RightMenuHandler rightMenuHandler;

	/**
	 * One-based page of the current filter. Messages 0 and 2 reset it to 1, message 1 increments
	 * it, and a failed request decrements it.
	 */
	private int currentPageNo = 1;

	/**
	 * Number of the latest request; responses to older requests are ignored.
	 */
	private int mRequestSeq;

	/**
	 * True while the latest request has not yet completed.
	 */
	private boolean mLoading;

	private FinalDb finalDb;
	private String exchangeAddr;
	private String phone;
	private String orderUrl;
	/**
	 * orderUrl and totalValue are assigned only from page-1 responses and are null until the first
	 * one succeeds; both go to the detail screen.
	 */
	private String totalValue;
	private ProgressBar pb_factory_integral_progressbar;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Delegates are attached here and cleared in onPause, so adapter callbacks reach this
		// activity only while it is in the foreground.
		rightMenuAdapter.setDelegate(this);
		commodityAdapter.setDelegate(this);
		// Reloads page 1 of the current filter each time the activity returns to the foreground.
		rightMenuHandler.sendEmptyMessageDelayed(2, 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		rightMenuAdapter.setDelegate(null);
		commodityAdapter.setDelegate(null);
	}

	@Override
	protected void onCreate(Bundle inState) {
		super.onCreate(inState);

		if (inState != null) {
			mActivePosition = inState.getInt(STATE_ACTIVE_POSITION);
		}

		rightMenuHandler = new RightMenuHandler();

		// Menu Drawer
		mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.MENU_DRAG_CONTENT,
				Position.RIGHT);
		mMenuDrawer.setDropShadowEnabled(false);
		// ActionBar
		setActionBarLayout(R.layout.factory_integral_custom_actionbar_layout);
		// The findViewById calls below depend on this layout already being set through the drawer.
		mMenuDrawer.setContentView(R.layout.activity_rightmenu);
		items = new ArrayList<Object>();
		commodityCategoryVOs = new ArrayList<CommodityCategoryVO>();
		commodityVOs = new ArrayList<CommodityVO>();
		mMenuListView = new ListView(this);
		mMenuListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Redraws the drawer on every menu scroll.
				mMenuDrawer.invalidate();
			}
		});
		mMenuDrawer.setMenuView(mMenuListView);

		// Top banner
		rl_right_menu_top = (RelativeLayout) findViewById(R.id.rl_right_menu_top);
		tv_right_menu_phone = (TextView) findViewById(R.id.tv_right_menu_phone);
		tv_right_menu_integral = (TextView) findViewById(R.id.tv_right_menu_integral);

		// Content grid
		gridView = (GridView) findViewById(R.id.gv_commodity_list);
		right_menu_empty_view = (TextView) findViewById(R.id.right_menu_empty_view);
		gridView.setOnScrollListener(this);
		// The grid falls back to this view when empty, and the request callbacks write loading,
		// error and empty-state text into it.
		gridView.setEmptyView(right_menu_empty_view);

		// Setup adapter
		rightMenuAdapter = new RightMenuAdapter(this, items, mMenuDrawer,
				mActivePosition);
		mMenuListView.setAdapter(rightMenuAdapter);

		commodityAdapter = new CommodityAdapter(this, commodityVOs);
		gridView.setAdapter(commodityAdapter);
		this.finalDb = FinalDb.create(this);
		this.exchangeAddr = ZhenjiatongApplication.exchangeAddr;
		// Uses the first stored UserVO; get(0) throws if none is stored.
		this.phone = this.finalDb.findAll(UserVO.class).get(0).getMdn();
		// Initial load: page 1 with no category filter.
		factoryIntegralList(exchangeAddr, phone, "", "1");
	}

	@Override
	public void onBackPressed() {
		final int drawerState = mMenuDrawer.getDrawerState();
		// While the drawer is open or opening, back only closes it; otherwise the default back
		// handling runs.
		if (drawerState == MenuDrawer.STATE_OPEN
				|| drawerState == MenuDrawer.STATE_OPENING) {
			mMenuDrawer.closeMenu();
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void selectVO(SubCommodityCategoryVO subCommodityCategoryVO,
			int mActivePosition) {
		this.mActivePosition = mActivePosition;
		mMenuDrawer.closeMenu();
		this.subCommodityCategoryVO = subCommodityCategoryVO;
		// The 300 ms delay before message 0 gives the drawer time to start closing before the
		// page-1 request for the chosen category goes out.
		rightMenuHandler.sendEmptyMessageDelayed(0, 300);
	}

	// 商品详情页
	@Override
	public void selectVO(CommodityVO commodityVO) {
		// Passes the values captured from the last page-1 response to the detail screen together
		// with the chosen commodity.
		Intent intent = new Intent(this, PersonalCenterAwardEntity.class);
		intent.putExtra("commodityVO", commodityVO);
		intent.putExtra("phone", this.phone);
		intent.putExtra("orderUrl", this.orderUrl);
		intent.putExtra("totalValue", this.totalValue);
		startActivity(intent);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Requests the next page only when scrolling stops with the last item visible, not on
		// every scroll frame.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& mLastItemVisible) {
			rightMenuHandler.sendEmptyMessageDelayed(1, 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: firstVisibleItem 8, visibleItemCount 4, totalItemCount 12 gives 12 >= 12, so
		// true. An empty grid (total 0) is always false.
		mLastItemVisible = (totalItemCount > 0)
				&& (firstVisibleItem + visibleItemCount >= totalItemCount);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_ACTIVE_POSITION, mActivePosition);
	}

	/**
	 * Replaces the action bar with the custom layout, wires its back and menu-toggle buttons, and
	 * captures the title and spinner views. If there is no action bar, nothing is inflated and
	 * those fields stay null.
	 */
	public void setActionBarLayout(int layoutId) {
		ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.setDisplayShowHomeEnabled(false); // 不显示图标
			actionBar.setDisplayShowTitleEnabled(false); // 不显示标题
			actionBar.setDisplayShowCustomEnabled(true);
			LayoutInflater inflator = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(layoutId, null);
			ActionBar.LayoutParams layout = new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT);

			// set your layout to actionbar
			actionBar.setCustomView(v, layout);

			RelativeLayout rl_factory_integral_back_back = (RelativeLayout) v
					.findViewById(R.id.rl_factory_integral_back_back);
			rl_factory_integral_back_back
					.setOnClickListener(new View.OnClickListener() {
						// 监听返回键返回事件
						public void onClick(View v) {
							RightMenuSample.this.finish();
						}
					});
			ImageButton ib_factory_integral_classify = (ImageButton) v
					.findViewById(R.id.ib_factory_integral_classify);
			ib_factory_integral_classify
					.setOnClickListener(new View.OnClickListener() {
						// 切换分类菜单
						public void onClick(View v) {
							mMenuDrawer.toggleMenu();
						}
					});
			current_page_name = (TextView) v
					.findViewById(R.id.current_page_name);
			pb_factory_integral_progressbar = (ProgressBar) v
					.findViewById(R.id.pb_factory_integral_progressbar);
		}
	}

	// 查询商品
	private void factoryIntegralList(String request_url, String phone,
			String categoryCode, String pageNo) {
		AjaxParams ajaxParams = new AjaxParams();
		ajaxParams.put("phone", phone);
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("pageNo", pageNo);
		// Each call takes a new number, and its callbacks compare against mRequestSeq to find out
		// whether a newer request has replaced them.
		final int seq = ++mRequestSeq;
		mLoading = true;
		FinalHttp finalHttp = new FinalHttp();
		finalHttp.post(request_url, ajaxParams, new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				super.onStart();
				pb_factory_integral_progressbar.setVisibility(View.VISIBLE);
				current_page_name.setVisibility(View.GONE);
				right_menu_empty_view.setText("正在加载...");
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// A stale failure returns early, leaving mLoading and currentPageNo to the newer
				// request.
				if (seq != mRequestSeq) {
					return;
				}
				mLoading = false;
				// Rolls back the advance made by message 1. If page 3 fails, the count returns to
				// 2, so the next scroll stop asks for page 3 again. Page 1 never drops below 1.
				if (currentPageNo > 1) {
					currentPageNo--;
				}
				pb_factory_integral_progressbar.setVisibility(View.GONE);
				current_page_name.setVisibility(View.VISIBLE);
				right_menu_empty_view.setText(strMsg);
			}

			@Override
			public void onLoading(long count, long current) {
			}

			@Override
			public void onSuccess(String string) {
				if (seq != mRequestSeq) {
					return;
				}
				mLoading = false;
				pb_factory_integral_progressbar.setVisibility(View.GONE);
				current_page_name.setVisibility(View.VISIBLE);
				// The empty-state text is set before parsing, so an empty grid after a good
				// response shows the "no items" message rather than the loading text.
				right_menu_empty_view.setText("暂无商品！");
				BaseParser<?> parser = new MemberCommondityRespParser();
				Object parserObject = null;
				try {
					// A JSONException leaves parserObject null, so only the error text and the
					// toast are shown.
					parserObject = parser.parseJSON(string);
				} catch (JSONException je) {
					je.printStackTrace();
					right_menu_empty_view.setText("获取商品信息列表出错");
					Toast.makeText(RightMenuSample.this, "获取商品信息列表出错",
							Toast.LENGTH_LONG).show();
				}
				// 查询商品信息
				if (parserObject != null) {
					MemberCommondityInfoRespVO memberCommondityInfoRespVO = (MemberCommondityInfoRespVO) parserObject;
					// Only a state code of 0 counts as success; any other code, or a missing
					// state, shows the error toast and leaves the lists unchanged.
					if (memberCommondityInfoRespVO != null
							&& memberCommondityInfoRespVO.getStateVO() != null
							&& memberCommondityInfoRespVO.getStateVO()
									.getCode() == 0) {
						// Only the latest request reaches here, so currentPageNo is still the page
						// it asked for.
						if (currentPageNo == 1) {
							rl_right_menu_top.setVisibility(View.VISIBLE);
							tv_right_menu_phone
									.setText(memberCommondityInfoRespVO
											.getPhone());
							tv_right_menu_integral
									.setText(memberCommondityInfoRespVO
											.getTotalValue());
							totalValue = memberCommondityInfoRespVO
									.getTotalValue();
							orderUrl = memberCommondityInfoRespVO
									.getOrderUrl();
							// The menu is rebuilt from scratch. Categories A (subcategories a1,
							// a2) and B (b1) give items A, a1, a2, B, b1.
							items.clear();
							commodityCategoryVOs.clear();
							commodityCategoryVOs
									.addAll(memberCommondityInfoRespVO
											.getCommodityCategoryVOs());
							for (int i = 0; i < commodityCategoryVOs.size(); i++) {
								items.add(new CommodityCategoryVO(
										commodityCategoryVOs.get(i)
												.getCategoryCode(),
										commodityCategoryVOs.get(i)
												.getCategoryId(),
										commodityCategoryVOs.get(i)
												.getCategoryName(),
										commodityCategoryVOs.get(i)
												.getOrderNO(),
										commodityCategoryVOs.get(i)
												.getCategoryVOs()));
								for (int j = 0; j < commodityCategoryVOs
										.get(i).getCategoryVOs().size(); j++) {
									SubCommodityCategoryVO subCommodityCategoryVO = new SubCommodityCategoryVO(
											commodityCategoryVOs.get(i)
													.getCategoryVOs().get(j)
													.getCategoryId(),
											commodityCategoryVOs.get(i)
													.getCategoryVOs().get(j)
													.getCategoryCode(),
											commodityCategoryVOs.get(i)
													.getCategoryVOs().get(j)
													.getCategoryName(),
											commodityCategoryVOs.get(i)
													.getCategoryVOs().get(j)
													.getCategoryVOs());
									items.add(subCommodityCategoryVO);
								}
							}
							rightMenuAdapter.notifyDataSetChanged();

							commodityVOs.clear();
							commodityVOs.addAll(memberCommondityInfoRespVO
									.getCommodityVOs());
							// The grid contents were replaced rather than extended, so the adapter
							// is invalidated instead of just notified of a change.
							commodityAdapter.notifyDataSetInvalidated();
						} else {
							// Later pages rebuild the menu the same way but leave the banner and
							// the stored values untouched.
							items.clear();
							commodityCategoryVOs.clear();
							commodityCategoryVOs
									.addAll(memberCommondityInfoRespVO
											.getCommodityCategoryVOs());
							for (int i = 0; i < commodityCategoryVOs.size(); i++) {
								items.add(new CommodityCategoryVO(
										commodityCategoryVOs.get(i)
												.getCategoryCode(),
										commodityCategoryVOs.get(i)
												.getCategoryId(),
										commodityCategoryVOs.get(i)
												.getCategoryName(),
										commodityCategoryVOs.get(i)
												.getOrderNO(),
										commodityCategoryVOs.get(i)
												.getCategoryVOs()));
								for (int j = 0; j < commodityCategoryVOs
										.get(i).getCategoryVOs().size(); j++) {
									SubCommodityCategoryVO subCommodityCategoryVO = new SubCommodityCategoryVO(
											commodityCategoryVOs.get(i)
													.getCategoryVOs().get(j)
													.getCategoryId(),
											commodityCategoryVOs.get(i)
													.getCategoryVOs().get(j)
													.getCategoryCode(),
											commodityCategoryVOs.get(i)
													.getCategoryVOs().get(j)
													.getCategoryName(),
											commodityCategoryVOs.get(i)
													.getCategoryVOs().get(j)
													.getCategoryVOs());
									items.add(subCommodityCategoryVO);
								}
							}
							rightMenuAdapter.notifyDataSetChanged();

							// Appends the new page below the commodities already shown.
							commodityVOs.addAll(memberCommondityInfoRespVO
									.getCommodityVOs());
							commodityAdapter.notifyDataSetChanged();
						}
					} else {
						Toast.makeText(RightMenuSample.this, "获取商品信息列表出错",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});
	}

	/**
	 * Created in onCreate without an explicit looper, so messages run on the main thread and can
	 * touch views and the request fields directly.
	 */
	public class RightMenuHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				//类别的点击事件
				currentPageNo = 1;
				// subCommodityCategoryVO is assigned in selectVO before message 0 is sent, so it
				// is set here.
				factoryIntegralList(exchangeAddr, phone, subCommodityCategoryVO.getCategoryCode(),
						"" + currentPageNo);
				break;
			case 1:
				// The page number advances before the request and is rolled back in onFailure if
				// the request fails.
				if (mLoading) {
					// While a request is in flight the page advance is dropped; the next scroll
					// stop at the bottom tries again.
					break;
				}
				currentPageNo++;
				if (null == subCommodityCategoryVO) {
					factoryIntegralList(exchangeAddr, phone, "", ""
							+ currentPageNo);
				} else {
					factoryIntegralList(exchangeAddr, phone, subCommodityCategoryVO.getCategoryCode(),
							"" + currentPageNo);
				}
				break;
			case 2:
				// Reloads page 1, keeping the selected subcategory if there is one.
				currentPageNo = 1;
				if (null == subCommodityCategoryVO) {
					factoryIntegralList(exchangeAddr, phone, "", ""
							+ currentPageNo);
				} else {
					factoryIntegralList(exchangeAddr, phone, subCommodityCategoryVO.getCategoryCode(),
							"" + currentPageNo);
				}
				break;
			}
		}
	}
}

/*
 * Shows one prize item for points exchange: its HTML description in a WebView, its image, name,
 * point cost and remaining stock. The item comes from the serializable "commodityVO" extra. The
 * phone, orderUrl and totalValue extras are kept for the confirm button. That button compares the
 * user's point total with the cost and either shows a toast or opens FillingInTheOrderActivity. A
 * broadcast with action "finish" closes the page, and every back path returns RESULT_OK.
 */
package com.fenriro.app.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.FinalBitmap;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.base.CommodityVO;

public class PersonalCenterAwardEntity extends FinalActivity {

	// 返回按钮
	@ViewInject(id = R.id.ib_top_left_arrow, click = "ib_top_left_arrow_click")
	ImageButton ib_top_left_arrow;
	@ViewInject(id = R.id.tv_top_left_text, click = "tv_top_left_text_click")
	TextView tv_top_left_text;
	@ViewInject(id = R.id.tv_award_entity)
	TextView tv_award_entity;
	@ViewInject(id = R.id.tv_award_entity_cost)
	TextView tv_award_entity_cost;
	@ViewInject(id = R.id.tv_award_entity_remian_count)
	TextView tv_award_entity_remian_count;
	@ViewInject(id = R.id.iv_award_entity_image)
	ImageView iv_award_entity_image;
	@ViewInject(id = R.id.wv_reward_entity)
	WebView webView;
	@ViewInject(id = R.id.sure_award, click = "sure_award_click")
	Button sure_award;

	@ViewInject(id = R.id.rl_award_entity_back, click = "ib_top_left_arrow_click")
	RelativeLayout rl_award_entity_back;

	@ViewInject(id = R.id.pb_award_entity_progressbar)
	ProgressBar pb_award_entity_progressbar;

	private FinalBitmap finalBitmap;
	private FinalDb finalDb;

	private CommodityVO commodityVO;
	private String cid;
	private String name;
	private String pic;
	private String score;
	private String memo;
	private Integer stock;
	
	/**
	 * The broadcast action that mBroadcastReceiver reacts to by closing this page.
	 */
	private final String ACTION_NAME = "finish";
	private String phone;
	private String orderUrl;
	private String totalValue;

	// 注册关闭页面的广播
	public void registerBoradcastReceiver() {
		// 注册广播
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ACTION_NAME);
		// 注册广播
		registerReceiver(mBroadcastReceiver, myIntentFilter);// 关闭页面的广播
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The "finish" receiver is registered again each time the activity resumes.
		registerBoradcastReceiver();
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commodityVO = (CommodityVO) this.getIntent().getSerializableExtra(
				"commodityVO");
		// Without the extra, finish() is requested but onCreate keeps running with the item fields
		// still null.
		if (commodityVO == null) {
			finish();
		} else {
			cid = commodityVO.getCid();
			name = commodityVO.getName();
			pic = commodityVO.getPic();
			score = commodityVO.getScore();
			memo = commodityVO.getMemo();
			stock = commodityVO.getStock();
		}
		phone = getIntent().getStringExtra("phone");
		orderUrl = getIntent().getStringExtra("orderUrl");
		// totalValue is only compared with score in sure_award_click and is not passed on to the
		// order screen.
		totalValue = getIntent().getStringExtra("totalValue");
		ZhenjiatongApplication.getInstance().addActivity(this);
		finalBitmap = FinalBitmap.create(this);
		finalDb = FinalDb.create(this);
		setContentView(R.layout.personal_center_award_entity);
		// 加载html
		webView.setBackgroundColor(getResources().getColor(R.color.transparent));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// 设置支持缩放
		webView.getSettings().setSupportZoom(true);
		// 不使用默认提供的缩放控件
		webView.getSettings().setBuiltInZoomControls(false);
		// 允许访问文件
		webView.getSettings().setAllowFileAccess(true);
		// 去除水平滚动条
		webView.setHorizontalScrollBarEnabled(false);
		// 去除垂直滚动条
		webView.setVerticalScrollBarEnabled(false);
		// The item's memo is loaded as an HTML string with an empty base URL.
		webView.loadDataWithBaseURL("", memo, "text/html", "UTF-8", "");

		finalBitmap.display(iv_award_entity_image, pic);

		tv_award_entity.setText(name);

		// The cost label is left as the layout has it when score is null, empty, or a tail of the
		// text "null" such as "null" itself.
		if (score == null || "".endsWith(score.toString())
				|| "null".endsWith(score.toString())) {

		} else {
			tv_award_entity_cost.setText("兑换积分:" + score);
		}
		// stock is an Integer, so its toString is never empty. In practice only a null stock hides
		// the count.
		if (stock == null || "".endsWith(stock.toString())
				|| "null".endsWith(stock.toString())) {

		} else {
			tv_award_entity_remian_count.setText("剩余数量:" + stock);
		}
	}

	public void ib_top_left_arrow_click(View v) {
		// RESULT_OK goes back to the caller from the arrow, the text and the back key alike.
		setResult(Activity.RESULT_OK);
		this.finish();
	}

	public void tv_top_left_text_click(View v) {
		setResult(Activity.RESULT_OK);
		this.finish();
	}

	public void onBackPressed() {
		setResult(Activity.RESULT_OK);
		this.finish();
	}

	/**
	 * Closes this page whenever a broadcast with the "finish" action arrives while it is
	 * registered.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ACTION_NAME)) {
				finish();
			}
		}
	};

	/**
	 * Integer.parseInt throws NumberFormatException if either value is not a whole number, and
	 * nothing here catches it.
	 */
	public void sure_award_click(View v) {
		// An unknown total or cost only shows the toast, as does a total below the cost. With 80
		// points and a cost of 100, only the toast is shown.
		if (TextUtils.isEmpty(totalValue) || TextUtils.isEmpty(score) || Integer.parseInt(totalValue) < Integer.parseInt(score)) {
			Toast.makeText(this, "抱歉，您的积分不够兑换此商品！", Toast.LENGTH_LONG).show();
		} else {
			// The order screen gets the item, phone and orderUrl. The point total stays here.
			Intent personalCenterIntent = new Intent(
					PersonalCenterAwardEntity.this,
					FillingInTheOrderActivity.class);
			personalCenterIntent
					.putExtra("commodityVO", commodityVO);
			personalCenterIntent.putExtra("phone", phone);
			personalCenterIntent.putExtra("orderUrl", orderUrl);
			startActivity(personalCenterIntent);
		}
	}
}

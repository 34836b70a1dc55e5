/*
 * Hosts two product-list fragments, one for the true tab and one for the all tab, which take the
 * same arguments from the intent and swap inside one container. currentContent tracks the fragment
 * that is visible; switchContent hides it and then adds or shows the target. Both fragments
 * receive a ShopHandler, so they can post messages whose what value is a view id; the handler uses
 * these to toggle the title bar between a progress bar and the left text.
 */
package com.fenriro.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.fragment.TheShopAllFragment;
import com.fenriro.app.fragment.TheShopTrueFragment;

/**
 * 
 * 类说明： 列表
 */
public class TheShopActivity extends FragmentActivity {

	private ImageButton ib_top_left_arrow;
	private TextView tv_top_left_text;
	private ProgressBar pb_shop_progressbar;

	// 切换按钮
	private RadioButton btn_shop_true, btn_shop_all;
	// Fragment 参数
	private long recordId = -1;
	/**
	 * -1 means the id was not given; the screen finishes when both ids are -1.
	 */
	private long productId = -1;
	private String productName;
	// Fragment 容器
	private FrameLayout fragment_activity_shop;
	// Fragment 变量
	private TheShopTrueFragment theShopTrueFragment;
	private TheShopAllFragment theShopAllFragment;
	/**
	 * The fragment now shown; switchContent compares against it, so taps on the tab that is
	 * already shown are ignored.
	 */
	private Fragment currentContent;
	// Fragment 页面间消息传递
	private ShopHandler shopHandler;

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
		// The fragments are built below with the handler, so saved fragment state is not restored.
		super.onCreate(null);

		ZhenjiatongApplication.getInstance().addActivity(this);

		shopHandler = new ShopHandler(this);
		recordId = getIntent().getLongExtra("recordId", -1);
		productId = getIntent().getLongExtra("productId", -1);
		productName = getIntent().getStringExtra("productName");

		if (recordId == -1 && productId == -1) {
			// finish() only schedules closing, so onCreate goes on to build the views and
			// fragments anyway.
			finish();
		}

		setContentView(R.layout.fragment_activity_shop);
		ib_top_left_arrow = (ImageButton) findViewById(R.id.ib_top_left_arrow);
		tv_top_left_text = (TextView) findViewById(R.id.tv_top_left_text);
		pb_shop_progressbar = (ProgressBar) findViewById(R.id.pb_shop_progressbar);
		btn_shop_true = (RadioButton) findViewById(R.id.btn_shop_true);
		btn_shop_all = (RadioButton) findViewById(R.id.btn_shop_all);
		fragment_activity_shop = (FrameLayout) findViewById(R.id.fragment_activity_shop);
		ib_top_left_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_top_left_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		theShopTrueFragment = new TheShopTrueFragment(shopHandler);
		theShopAllFragment = new TheShopAllFragment(shopHandler);

		// 参数传递
		Bundle bundle = new Bundle();
		// Both fragments receive the same Bundle instance.
		bundle.putLong("recordId", recordId);
		bundle.putLong("productId", productId);
		bundle.putString("productName", productName);
		theShopTrueFragment.setArguments(bundle);
		theShopAllFragment.setArguments(bundle);

		// 默认 Fragment
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_activity_shop, theShopTrueFragment).commit();

		// Must be the fragment added just above, or the first switch would hide the wrong one.
		currentContent = theShopTrueFragment;

		// 点击事件
		btn_shop_true.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchContent(currentContent, theShopTrueFragment);
			}
		});

		btn_shop_all.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switchContent(currentContent, theShopAllFragment);
			}
		});
	}

	/**
	 * 切换fragment
	 * 
	 * @param from
	 * @param to
	 */
	public void switchContent(Fragment from, Fragment to) {

		if (currentContent != to) {
			currentContent = to;

			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

			// Each fragment is added the first time it is shown and is only hidden and shown after
			// that, so it keeps its views and state while the other tab is visible.
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.hide(from).add(R.id.fragment_activity_shop, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(from).show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
		}
	}

	/**
	 * 切换标题栏中的进度条与文字
	 */
	public class ShopHandler extends Handler {
		/**
		 * Stored but not read in handleMessage; the views it changes are fields of the enclosing
		 * activity.
		 */
		private Context context;

		public ShopHandler(Context context) {
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what is matched against view ids rather than message constants; any other value
			// is ignored.
			switch (msg.what) {
			case R.id.pb_shop_progressbar:

				// The progress bar takes the place of the left text in the title bar; the other
				// case restores the text.
				tv_top_left_text.setVisibility(View.GONE);
				pb_shop_progressbar.setVisibility(View.VISIBLE);

				break;

			case R.id.tv_top_left_text:

				pb_shop_progressbar.setVisibility(View.GONE);
				tv_top_left_text.setVisibility(View.VISIBLE);

				break;
			}
		}
	}

}

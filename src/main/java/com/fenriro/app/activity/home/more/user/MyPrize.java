/*
 * Shows the user's prize records as swipeable tabs, with one fragment per tab built from a tab
 * name. The "in_my_prize" extra read in onCreate chooses the tab order in initData, and the pager
 * adapter then reads that order for its count, titles and fragments. Views are looked up by id in
 * initView, since this activity does not use the injected-field base class.
 */
package com.fenriro.app.activity.home.more.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.myclass.MyPrizeFragment;
import com.fenriro.app.viewpagerindicator.TabPageIndicator;

public class MyPrize extends FragmentActivity {

	private TabPageIndicator myPrizeIndicator;
	private ViewPager myPrizePager;
	private FragmentPagerAdapter fragmentPagerAdapter;

	private ImageButton ib_left;
	private Button b_right;
	private TextView tv_top_title;
	/**
	 * Set only by initData; the adapter indexes it, so it must be filled before the adapter is
	 * created.
	 */
	private String[] itemName = null;

	private String in_myprize;

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ZhenjiatongApplication.getInstance().addActivity(this);

		in_myprize = getIntent().getStringExtra("in_my_prize"); // 接收传递过来的值,用来标识是从哪里接收过来的
		
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_prize);

		initView();
		initData();

		ib_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
			}
		});
		tv_top_title.setText("我的奖品");
		b_right.setVisibility(View.GONE);

		// Created after initData so itemName is ready; the pager receives the adapter before the
		// indicator is attached, so the indicator can read the tab titles.
		fragmentPagerAdapter = new MyPrizeAdapter(getSupportFragmentManager());
		myPrizePager.setAdapter(fragmentPagerAdapter);
		myPrizeIndicator.setViewPager(myPrizePager);

	}

	// 初始化控件
	private void initView() {
		ib_left = (ImageButton) findViewById(R.id.ib_left);
		b_right = (Button) findViewById(R.id.b_right);
		tv_top_title = (TextView) findViewById(R.id.tv_top_title);
		myPrizePager = (ViewPager) findViewById(R.id.my_prize_pager);
		myPrizeIndicator = (TabPageIndicator) findViewById(R.id.my_prize_indicator);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Entries from the personal center or the scratch card put win records first; the
		// award-entity entry puts exchange records first, so that screen opens on the exchange
		// tab.
		if ("personalcenter_my_prize".equalsIgnoreCase(in_myprize)) {
			itemName = new String[] { "中奖记录", "兑换记录" };
		}else if ("scratch_lotto_my_prize".equalsIgnoreCase(in_myprize)){
			itemName = new String[] { "中奖记录", "兑换记录" };
		}else if ("personalcenter_award_entity".equalsIgnoreCase(in_myprize)){
			itemName = new String[] { "兑换记录", "中奖记录" };
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * FragmentPagerAdapter
	 */
	class MyPrizeAdapter extends FragmentPagerAdapter {

		public MyPrizeAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// With getCount equal to the array length, the modulo never changes the index;
			// position 1 of two names gives index 1.
			return MyPrizeFragment.newInstance(itemName[position % itemName.length]);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return itemName[position % itemName.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return itemName.length;
		}

	}
}

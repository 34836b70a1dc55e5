/*
 * Shows two tabs, exchange records and winning records, in a ViewPager linked to a
 * TabPageIndicator. The tab order depends on the "in_my_prize" intent extra. onCreate reads that
 * extra, binds the views, picks the tab names in initData, then builds MyPrizeAdapter. The adapter
 * makes one MyPrizeFragment per name and hands each fragment the title-bar text view and the
 * progress bar.
 */
package com.fenriro.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.fragment.MyPrizeFragment;
import com.fenriro.app.viewpagerindicator.TabPageIndicator;

public class MyPrize extends FragmentActivity {

	private ViewPager myPrizePager;
	private TabPageIndicator myPrizeIndicator;
	private ImageButton ib_top_left_arrow;
	private TextView tv_top_left_text;
	private ProgressBar pb_my_prize_progressbar;
	private String in_myprize;
	private FragmentPagerAdapter fragmentPagerAdapter;
	/**
	 * Stays null until initData runs. The adapter reads it for its count, titles and fragments, so
	 * initData must run before the adapter is made.
	 */
	private String[] itemName = null;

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
		in_myprize = getIntent().getStringExtra("in_my_prize");
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.my_prize);
		initView();
		// Runs before the adapter is created, because getCount and getItem read itemName.
		initData();
		fragmentPagerAdapter = new MyPrizeAdapter(getSupportFragmentManager());
		myPrizePager.setAdapter(fragmentPagerAdapter);
		myPrizeIndicator.setViewPager(myPrizePager);
	}

	private void initView() {
		ib_top_left_arrow = (ImageButton) findViewById(R.id.ib_top_left_arrow);
		tv_top_left_text = (TextView) findViewById(R.id.tv_top_left_text);
		pb_my_prize_progressbar = (ProgressBar) findViewById(R.id.pb_my_prize_progressbar);
		myPrizePager = (ViewPager) findViewById(R.id.my_prize_pager);
		myPrizeIndicator = (TabPageIndicator) findViewById(R.id.my_prize_indicator);

		ib_top_left_arrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyPrize.this.finish();
			}
		});

		tv_top_left_text.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyPrize.this.finish();
			}
		});
	}

	private void initData() {
		// Only "scratch_in_my_prize" puts winning records first. Every other value, including a
		// missing extra (equalsIgnoreCase(null) is false), puts exchange records first.
		if ("personal_in_my_prize".equalsIgnoreCase(in_myprize)) {
			itemName = new String[] { "兑换记录", "中奖记录" };
		} else if ("scratch_in_my_prize".equalsIgnoreCase(in_myprize)) {
			itemName = new String[] { "中奖记录", "兑换记录" };
		} else if ("award_entity_in_my_prize".equalsIgnoreCase(in_myprize)) {
			itemName = new String[] { "兑换记录", "中奖记录" };
		} else {
			itemName = new String[] { "兑换记录", "中奖记录" };
		}
	}

	class MyPrizeAdapter extends FragmentPagerAdapter {
		public MyPrizeAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The modulo wraps the position onto the names. With 2 names, position 3 maps to index
			// 1.
			return MyPrizeFragment.newInstance(itemName[position
					% itemName.length], tv_top_left_text,
					pb_my_prize_progressbar);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// toUpperCase leaves these Chinese titles unchanged.
			return itemName[position % itemName.length].toUpperCase();
		}

		@Override
		public int getCount() {
			// The count is the number of names, so the pager always shows two tabs.
			return itemName.length;
		}
	}

}

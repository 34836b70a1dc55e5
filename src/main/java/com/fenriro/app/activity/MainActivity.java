/*
 * Hosts a side menu that can be toggled and a content area that switches among eight page
 * fragments, with the chosen page's title in the title bar. MenuFragment reports a row click
 * through selectItem, which hides the current page and then adds or shows the target, so pages
 * keep their state once created. The title-bar action button forwards to the current page when
 * that page implements OnMainListener. MainHandler lets some pages swap the title for a progress
 * bar. Umeng analytics is told of each resume and pause, and an init_data message is sent to an
 * InitInfoHandler at creation.
 */
package com.fenriro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.fragment.AboutFragment;
import com.fenriro.app.fragment.BusinessInFragment;
import com.fenriro.app.fragment.FeedbackFragment;
import com.fenriro.app.fragment.HistoryFragment;
import com.fenriro.app.fragment.HomeFragment;
import com.fenriro.app.fragment.MenuFragment;
import com.fenriro.app.fragment.RecommendFragment;
import com.fenriro.app.fragment.ReportFragment;
import com.fenriro.app.fragment.UserCenterFragment;
import com.fenriro.app.handler.InitInfoHandler;

/**
 * The launcher: the side menu and its eight pages.
 */
public class MainActivity extends FragmentActivity implements MenuFragment.SLMenuListOnItemClickListener {

	private TextView current_page_name;
	private ProgressBar pb_main_progressbar;
	private Button btn_main_action;
	private View fl_main_menu;
	// The pages in the order of the menu rows.
	private Fragment[] fragments;
	/**
	 * The fragment now visible in fl_main_content. selectItem compares against it and hides it
	 * before switching.
	 */
	private Fragment currentContent;
	private MainHandler mainHandler;

	/**
	 * The title bar's action button calls it on the page shown.
	 */
	public interface OnMainListener {
		void onMainAction();
	}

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
		setContentView(R.layout.activity_main);
		current_page_name = (TextView) findViewById(R.id.current_page_name);
		pb_main_progressbar = (ProgressBar) findViewById(R.id.pb_main_progressbar);
		btn_main_action = (Button) findViewById(R.id.btn_main_action);
		fl_main_menu = findViewById(R.id.fl_main_menu);
		mainHandler = new MainHandler();

		// Index i must line up with menu row i and with entry i of nav_drawer_items_lv, because
		// selectItem and the initial title read both by the same position. Pages 2 to 6 receive
		// mainHandler so they can toggle the progress bar.
		fragments = new Fragment[] { new HomeFragment(), new HistoryFragment(), new ReportFragment(mainHandler),
				new UserCenterFragment(mainHandler), new RecommendFragment(mainHandler), new FeedbackFragment(mainHandler),
				new BusinessInFragment(mainHandler), new AboutFragment() };
		// Only the menu and the home page are added up front; every other page is added on its
		// first selection.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_main_menu, new MenuFragment())
				.add(R.id.fl_main_content, fragments[0]).commit();
		currentContent = fragments[0];
		current_page_name.setText(getResources().getStringArray(R.array.nav_drawer_items_lv)[0]);

		findViewById(R.id.btn_main_menu).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap flips the menu between visible and gone.
				fl_main_menu.setVisibility(fl_main_menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		findViewById(R.id.btn_main_search).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, TheSearchActivity.class));
			}
		});
		btn_main_action.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pages that do not implement OnMainListener ignore the tap, and selectItem also
				// hides the button for them.
				if (currentContent instanceof OnMainListener) {
					((OnMainListener) currentContent).onMainAction();
				}
			}
		});

		InitInfoHandler initInfoHandler = new InitInfoHandler(this);
		initInfoHandler.sendMessage(Message.obtain(initInfoHandler, R.id.init_data));
	}

	@Override
	public void selectItem(int postion, String title) {
		Fragment to = fragments[postion];
		// Reselecting the visible page skips the transaction but still updates the title, the
		// action button and the menu.
		if (currentContent != to) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(currentContent);
			// Hiding instead of replacing keeps each page's fragment alive. isAdded tells whether
			// this is the first visit: opening History the first time adds it, and the second time
			// only shows it.
			if (!to.isAdded()) {
				transaction.add(R.id.fl_main_content, to).commit();
			} else {
				transaction.show(to).commit();
			}
			currentContent = to;
		}
		current_page_name.setText(title);
		// The action button appears only for pages that can handle it.
		btn_main_action.setVisibility(to instanceof OnMainListener ? View.VISIBLE : View.GONE);
		fl_main_menu.setVisibility(View.GONE);
	}

	/**
	 * Swaps the title bar's progress bar and page name; what is the view id to show.
	 */
	public class MainHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// msg.what carries a view id rather than a custom code. The progress bar id shows the
			// spinner in place of the title, the title id restores the title, and any other value
			// is ignored.
			switch (msg.what) {
			case R.id.pb_main_progressbar:
				current_page_name.setVisibility(View.GONE);
				pb_main_progressbar.setVisibility(View.VISIBLE);
				break;

			case R.id.current_page_name:
				pb_main_progressbar.setVisibility(View.GONE);
				current_page_name.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
}

/*
 * Checks MainActivity's pages against the backend replacement. Each test calls startApp, which
 * fills the main and db fields, then opens a page with open and inspects views, toasts, dialogs
 * and started intents. rows collects the first text of each data row, skipping headers and
 * footers. scrollToEnd and longPress stand in for scrolling and long-pressing. productPage reads
 * the product screen a click started. The history test seeds the server by posting validations
 * directly before the page loads.
 */
package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.activity.TheScanResultActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenriro.app.parser.HistoryRespParser;
import com.fenriro.app.vo.db.TheInitInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

// The start (MainActivity, its menu and pages) on the backend replacement.
public class StartTest extends AppTest {

	/**
	 * Set by startApp; JUnit builds a new instance per test, so each test starts with these null.
	 */
	private MainActivity main;
	private FinalDb db;

	@Test
	public void appStartsAndGetsItsDeviceId() {
		startApp();
		// A positive userId shows the start-up registration stored its answer.
		assertTrue(db.findAll(TheInitInfoVO.class).get(0).getUserId() > 0);
		assertEquals("首页", text(main, R.id.current_page_name));
		assertTrue(main.findViewById(R.id.home_listview).isShown() && main.findViewById(R.id.iv_home_scan).isShown());
		// The home page hides the action button that the feedback and merchant pages use.
		assertEquals(View.GONE, main.findViewById(R.id.btn_main_action).getVisibility());
	}

	@Test
	public void menuSwitchesPagesAndTitles() {
		startApp();
		click(main, R.id.btn_main_menu);
		ListView menu = (ListView) main.findViewById(R.id.left_menu_lv);
		assertTrue(menu.isShown());
		// Position 5 in this list is 意见反馈, the item clicked next.
		assertEquals("[首页, 查询历史, 我的举报, 个人中心, 应用推荐, 意见反馈, 企业入驻, 关于]", rows(menu).toString());
		shadowOf(menu).performItemClick(5);
		// The page switch is posted to the main looper, so it runs before the title is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("意见反馈", text(main, R.id.current_page_name));
		assertTrue(main.findViewById(R.id.et_feedback).isShown() && main.findViewById(R.id.btn_main_action).isShown());
		assertTrue(!menu.isShown() && !main.findViewById(R.id.home_listview).isShown());
		open(main, 0);
		assertEquals("首页", text(main, R.id.current_page_name));
		assertTrue(main.findViewById(R.id.home_listview).isShown() && !main.findViewById(R.id.et_feedback).isShown());
		assertEquals(View.GONE, main.findViewById(R.id.btn_main_action).getVisibility());
	}

	@Test
	public void homeFeedShowsRecommendedAndLatestScansAfterAPullAndOpensThem() {
		startApp();
		PullToRefreshListView home = (PullToRefreshListView) main.findViewById(R.id.home_listview);
		ListView list = home.getRefreshableView();
		ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.hsc_home_header)).getChildAt(0);
		pull(home);
		// Three list items are the pull header, one scan and the footer; the strip is filled
		// separately, so both are awaited together.
		waitFor(() -> list.getCount() == 3 && strip.getChildCount() == 4);
		assertEquals("纯牛奶 1L", ((TextView) strip.getChildAt(1).findViewById(R.id.tv_home_header_title)).getText().toString());
		assertEquals("[坚果礼盒 500g]", rows(list).toString());
		shadowOf(list).performItemClick(1);
		shadowOf(list).performItemClick(2);
		assertEquals("坚果礼盒 500g", productPage());
		strip.getChildAt(1).findViewById(R.id.tv_home_header_title).performClick();
		assertEquals("纯牛奶 1L", productPage());
	}

	@Test
	public void historyListsPagesOpensARowAndDeletesOneByLongPress() throws Exception {
		startApp();
		String userId = "" + db.findAll(TheInitInfoVO.class).get(0).getUserId();
		String[] codes = { "6901234500011", "6901234500028", "6901234500035", "6901234500042", "6901234500059", "6901234500066" };
		for (int i = 0; i < 12; i++) {
			// Twelve validations cycle the six codes twice (i % 6), giving more history than one
			// page holds.
			post(R.string.request_url_codevalidate_validate, "userId", userId, "type", "EAN_13", "codeValue", codes[i % 6], "lat", "", "lng", "");
		}
		open(main, 1);
		PullToRefreshListView history = (PullToRefreshListView) main.findViewById(R.id.history_listview);
		ListView list = history.getRefreshableView();
		slowNetwork();
		pull(history);
		// The first page yields 12 items including the pull header and footer; scrolling to the
		// end loads the rest, 14 in all.
		waitFor(() -> list.getCount() == 12);
		assertEquals("坚果礼盒 500g", rows(list).get(0));
		scrollToEnd(history);
		waitFor(() -> list.getCount() == 14);
		scrollToEnd(history);
		// A further scroll finds no more pages and reports it with this toast.
		assertEquals("已加载完全部历史数据", toast());
		shadowOf(list).performItemClick(1);
		assertEquals("坚果礼盒 500g", productPage());
		longPress(list, 1, "删除");
		// The long-press delete removes the row from the list at once.
		assertEquals(13, list.getCount());
		assertEquals("清爽沐浴露 500ml", rows(list).get(0));
		// The server keeps 11 once the delete has reached it.
		waitFor(() -> history(userId) == 11);
	}

	/**
	 * Asks for page 1 with up to 20 records, enough for every seeded entry. Checked exceptions are
	 * wrapped so the method can be called inside a waitFor lambda.
	 */
	private static int history(String userId) {
		try {
			return new HistoryRespParser().parseJSON(post(R.string.request_url_history_list, "userId", userId, "pageNo", "1", "recordNum", "20")).getRecordVOList().size();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void recommendedAppsListAndOpenInTheBrowser() {
		startApp();
		open(main, 4);
		ListView list = (ListView) main.findViewById(R.id.lv_recommended_app_list);
		waitFor(() -> list.getCount() == 3);
		// Once loaded, the title shows and the progress bar is hidden.
		assertTrue(main.findViewById(R.id.current_page_name).isShown() && !main.findViewById(R.id.pb_main_progressbar).isShown());
		assertEquals("[记账本, 比价助手, 快递查询]", rows(list).toString());
		shadowOf(list).performItemClick(1);
		BrowserActivity browser = next(main, BrowserActivity.class);
		// Item 1 is the second app, so its page is app/2.
		assertTrue(shadowOf((android.webkit.WebView) browser.findViewById(R.id.wv_browser)).getLastLoadedUrl().endsWith("page/app/2.html"));
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() {
		startApp();
		open(main, 5);
		click(main, R.id.btn_main_action);
		// An empty feedback is refused with a toast before any request.
		assertEquals("您还没有输入内容", toast());
		EditText feedback = (EditText) main.findViewById(R.id.et_feedback);
		feedback.setText("扫码很快");
		click(main, R.id.btn_main_action);
		waitFor(() -> "感谢您的反馈！".equals(toast()));
		// The field is cleared after a successful send.
		assertEquals("", feedback.getText().toString());
	}

	@Test
	public void merchantApplicationIsSentAfterTheChecksOnNamePhoneAndType() {
		startApp();
		open(main, 6);
		View send = main.findViewById(R.id.btn_main_action);
		EditText name = (EditText) main.findViewById(R.id.et_business_in_product_name), phone = (EditText) main.findViewById(R.id.et_business_in_telephone_number);
		send.performClick();
		// An empty name is marked with an animation on the field and no toast.
		assertNotNull(name.getAnimation());
		assertNull(toast());
		name.setText("东方食品有限公司");
		phone.setText("1380000");
		send.performClick();
		// A seven-digit phone number is refused; the merchant type is checked only once name and
		// phone pass.
		assertEquals("请输入正确的手机号码", toast());
		phone.setText("13800000000");
		send.performClick();
		assertEquals("请选择商家类别", toast());
		click(main, R.id.cb_business_in_agency);
		send.performClick();
		// The success toast may carry more text after this prefix; both fields are cleared
		// afterwards.
		waitFor(() -> toast().startsWith("入驻申请提交成功"));
		assertEquals("", name.getText().toString() + phone.getText());
	}

	@Test
	public void aboutChecksTheVersionAndOffersTheUpdate() {
		startApp();
		open(main, 7);
		click(main, R.id.rl_about_update);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The server's version answer fills the dialog's title and message.
		assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
		assertEquals("修正扫码后偶尔无结果的问题", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent install = shadowOf(main).getNextStartedActivity();
		// Confirming starts an install intent for the downloaded package, typed with the Android
		// package MIME type.
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("zjt-android.apk"));
	}

	@Test
	public void ratingOpensTheMarketLink() {
		startApp();
		open(main, 7);
		click(main, R.id.rl_about_grade);
		Intent market = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The rating row opens the market page for the app's own package.
		assertEquals("market://details?id=com.fenriro.app", market.getDataString());
	}

	/** Launches the app and waits for its start-up requests. */
	private void startApp() {
		main = launch();
		db = FinalDb.create(main);
	}

	/** The product name on the product page a row opened. */
	private String productPage() {
		// next takes the activity main started last, so call this right after the click that opens
		// the page.
		return ((TextView) next(main, TheScanResultActivity.class).findViewById(R.id.tv_the_scan_result_product_name)).getText().toString();
	}

	/** The first text of each data row. */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<>();
		// populateItems lays out the list's children before the adapter is read.
		shadowOf(list).populateItems();
		// Adapter positions include headers and footers, so the loop skips both; a list of header,
		// one row and footer yields one entry.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			// A null convertView makes the adapter build a fresh row view.
			View row = list.getAdapter().getView(i, null, list);
			out.add(firstText(row));
		}
		return out;
	}

	/**
	 * Depth-first search in child order for the first TextView; an empty TextView still returns ""
	 * and stops the search, and null means the row has no TextView.
	 */
	private static String firstText(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String s = firstText(((ViewGroup) v).getChildAt(i));
			if (s != null) {
				return s;
			}
		}
		return null;
	}

	private static void scrollToEnd(PullToRefreshListView v) {
		ListView list = v.getRefreshableView();
		// Reports the last item as the only visible one, then an idle scroll state, which the list
		// treats as reaching the end; the looper then runs the load it posted.
		v.onScroll(list, list.getCount() - 1, 1, list.getCount());
		v.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void longPress(ListView list, int position, String item) {
		// Idling first lays out the rows, so getChildAt finds them.
		shadowOf(Looper.getMainLooper()).idle();
		// Child views are indexed from the first visible row: position 1 with first visible 0 is
		// child 1.
		list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(menu.getListView()).clickFirstItemContainingText(item);
	}
}

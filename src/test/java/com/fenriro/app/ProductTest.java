/*
 * Robolectric tests that check TheScanResultActivity's contents and each screen it opens. A
 * product page is reached either from the home feed after a pull to refresh or by typing a barcode
 * into ManualInputBarcodeActivity, and loaded() waits for the recommendation row before any check
 * is made. Child screens are taken with next, and back() hands a finished child's result to its
 * parent by hand, after which the parent's comment count is seen to update. start() records the
 * device's userId so that comments can be posted as that user directly.
 */
package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.CommentActivity;
import com.fenriro.app.activity.CommentLoginActivity;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.activity.ManualInputBarcodeActivity;
import com.fenriro.app.activity.TheImageViewActivity;
import com.fenriro.app.activity.TheProductDetailActivity;
import com.fenriro.app.activity.TheProductTraceActivity;
import com.fenriro.app.activity.TheQueryQuestionActivity;
import com.fenriro.app.activity.TheQueryUnknowActivity;
import com.fenriro.app.activity.TheRecommendActivity;
import com.fenriro.app.activity.TheScanResultActivity;
import com.fenriro.app.activity.TheSearchActivity;
import com.fenriro.app.activity.TheShopActivity;
import com.fenriro.app.activity.TheShopMapActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

// The product page and the screens it opens, on the backend replacement.
public class ProductTest extends AppTest {

	/**
	 * Set by start(), and used when posting comments as the device's own user.
	 */
	private long userId;

	private static boolean shown(Activity a, int id) {
		// Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static String rows(Activity a, int id) {
		// Works for ListView and GridView alike, and a view without an adapter gives an empty
		// string.
		AdapterView<?> lv = (AdapterView<?>) a.findViewById(id);
		String s = "";
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			// Each row is a fresh adapter view flattened by texts(), one row per line, each ending
			// in a newline.
			s += texts(lv.getAdapter().getView(i, null, lv)) + "\n";
		}
		return s;
	}

	private static void tapRow(Activity a, int id, int i) {
		AdapterView<?> lv = (AdapterView<?>) a.findViewById(id);
		// The position is passed as the row id too.
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	/** The child closes and its result reaches the screen that started it. */
	private static void back(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		// The child's own intent serves as the request, along with whatever code and data it set
		// before finishing.
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static TheScanResultActivity loaded(TheScanResultActivity a) {
		// The recommendation row being shown is the sign that the product's data has arrived.
		waitFor(() -> shown(a, R.id.rl_the_scan_result_recommend));
		return a;
	}

	/** The app's start, once start-up has stored the device's id and the home feed. */
	private MainActivity start() {
		MainActivity m = launch();
		// The first TheInitInfoVO row is the start-up record, and its user id is kept for direct
		// posts.
		userId = FinalDb.create(m).findAll(TheInitInfoVO.class).get(0).getUserId();
		return m;
	}

	/** The product page of the home feed's first row, after a pull to refresh. */
	private TheScanResultActivity home() {
		MainActivity m = start();
		ListView feed = (ListView) m.findViewById(R.id.home_listview).findViewById(android.R.id.list);
		// The pull goes to home_listview itself, while the count is read from the
		// android.R.id.list inside it.
		pull(m.findViewById(R.id.home_listview));
		waitFor(() -> feed.getCount() == 3);
		// Position 2 is clicked with a null view.
		feed.performItemClick(null, 2, 2);
		return loaded(next(m, TheScanResultActivity.class));
	}

	/** The product page of a barcode typed by hand. */
	private TheScanResultActivity scan(String barcode) {
		ManualInputBarcodeActivity m = Robolectric.setupActivity(ManualInputBarcodeActivity.class);
		type(m, R.id.et_manual_input_barcode, barcode);
		click(m, R.id.tv_manual_input_barcode_send);
		// The send is answered in the background, so the page is picked up only after it has been
		// started.
		waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
		return loaded(next(m, TheScanResultActivity.class));
	}

	@Test
	public void productPageShowsTheProduct() {
		TheScanResultActivity a = home();
		// The comment count is awaited even after loaded(), since loaded() waits only for the
		// recommendation row.
		waitFor(() -> text(a, R.id.tv_the_scan_result_product_comment).equals("1 评论"));
		assertEquals("坚果礼盒 500g", text(a, R.id.tv_the_scan_result_product_name));
		assertEquals("￥ 88.00", text(a, R.id.tv_the_scan_result_product_price));
		assertEquals("东方食品有限公司", text(a, R.id.tv_the_scan_result_product_company));
		assertEquals("城东超市", text(a, R.id.tv_the_scan_result_mall_name));
		assertEquals("￥ 88.00", text(a, R.id.tv_the_scan_result_mall_price));
		assertEquals("城东超市", text(a, R.id.tv_the_scan_result_local_name));
		assertEquals("1.2km", text(a, R.id.tv_the_scan_result_local_distance));
		assertEquals("溯源信息", text(a, R.id.tv_the_trace_tip));
		assertEquals("产品百科", text(a, R.id.tv_the_new_scan_item_name));
		assertTrue(shown(a, R.id.iv_the_scan_result_recommend_c));
	}

	@Test
	public void extraScreensShowWhatThePageHandsThem() {
		TheScanResultActivity a = home();
		click(a, R.id.iv_the_scan_result_product_image);
		TheImageViewActivity pics = next(a, TheImageViewActivity.class);
		// The picture container is the first child of content's first child, and two pictures are
		// expected in it.
		ViewGroup ll = (ViewGroup) ((ViewGroup) ((ViewGroup) pics.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		waitFor(() -> ll.getChildCount() == 2);
		click(a, R.id.rl_local);
		String shops = texts(next(a, TheShopMapActivity.class).findViewById(android.R.id.content));
		// The shop map is checked through its flattened text, which lists both shops with their
		// distances.
		assertTrue(shops, shops.contains("城东超市  1.2km") && shops.contains("便民店  350m"));
		click(a, R.id.rl_trace);
		assertTrue(texts(next(a, TheProductTraceActivity.class).findViewById(android.R.id.content)).contains("产地：新疆"));
		click(a, R.id.rl_detail_base);
		WebView baike = (WebView) ((ViewGroup) next(a, TheProductDetailActivity.class).findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(baike).getLastLoadedUrl().endsWith("page/baike/6.html"));
		click(a, R.id.tv_the_scan_result_product_company);
		assertTrue(shadowOf((WebView) next(a, BrowserActivity.class).findViewById(R.id.wv_browser)).getLastLoadedUrl().endsWith("page/factory/1.html"));
		click(a, R.id.tv_the_scan_result_product_price);
		assertTrue(next(a, BrowserActivity.class).getIntent().getStringExtra("browserUri").endsWith("page/product/6.html"));
	}

	@Test
	public void commentsAreReadAndPostedAfterLoggingIn() {
		TheScanResultActivity a = home();
		click(a, R.id.tv_the_scan_result_product_comment);
		CommentActivity c = next(a, CommentActivity.class);
		waitFor(() -> text(c, R.id.tv_comment_count).equals("1 评论"));
		assertTrue(rows(c, R.id.lv_comment_list).contains("韩梅梅"));
		click(c, R.id.iv_comment_send);
		// With an empty input the send starts nothing, and with text it asks for a login first.
		assertNull(shadowOf(c).getNextStartedActivity());
		type(c, R.id.et_comment_input, "很好吃");
		click(c, R.id.iv_comment_send);
		CommentLoginActivity l = next(c, CommentLoginActivity.class);
		type(l, R.id.et_login_telephone, "13800000000");
		type(l, R.id.et_login_password, "123456");
		click(l, R.id.rl_the_login);
		waitFor(l::isFinishing);
		// Once the login result is returned, the count is expected to reach 2 and the new comment
		// to head the list.
		back(l, c);
		waitFor(() -> text(c, R.id.tv_comment_count).equals("2 评论"));
		assertEquals("评论成功！", toast());
		assertTrue(rows(c, R.id.lv_comment_list).startsWith("测试用户"));
		click(c, R.id.ib_top_left_arrow);
		// After the page gets the comment screen's result, its own count is expected to show 2.
		back(c, a);
		waitFor(() -> text(a, R.id.tv_the_scan_result_product_comment).equals("2 评论"));
	}

	@Test
	public void registeringFromTheCommentScreenPostsTheComment() {
		TheScanResultActivity a = home();
		click(a, R.id.tv_the_scan_result_product_comment);
		CommentActivity c = next(a, CommentActivity.class);
		type(c, R.id.et_comment_input, "新用户的评论");
		click(c, R.id.iv_comment_send);
		CommentLoginActivity l = next(c, CommentLoginActivity.class);
		click(l, R.id.the_login_register);
		assertTrue(shown(l, R.id.sv_register));
		type(l, R.id.et_register_telephone, "13700000000");
		click(l, R.id.btn_register_get_validate_code);
		waitFor(() -> "验证码发送成功，请稍等！".equals(toast()));
		// The validation code is read from the backend replacement instead of from an SMS.
		type(l, R.id.et_register_validate_code, Backend.smsCode("13700000000"));
		type(l, R.id.et_register_user_password, "abc123");
		click(l, R.id.rl_the_register);
		waitFor(l::isFinishing);
		back(l, c);
		waitFor(() -> rows(c, R.id.lv_comment_list).contains("新用户的评论"));
	}

	@Test
	public void ownCommentIsDeletedFromAScrolledList() {
		TheScanResultActivity a = home();
		for (int i = 1; i <= 9; i++) {
			// Nine more comments are posted as this device's user on product 6, making ten with
			// the one already there.
			post(R.string.request_url_comment_add, "userId", "" + userId, "productId", "6", "recordId", "0", "content", "第" + i + "条");
		}
		click(a, R.id.tv_the_scan_result_product_comment);
		CommentActivity c = next(a, CommentActivity.class);
		ListView lv = (ListView) c.findViewById(R.id.lv_comment_list);
		waitFor(() -> text(c, R.id.tv_comment_count).equals("10 评论"));
		// Selecting the last row scrolls the list, so the first visible position becomes non-zero
		// and is then used to work out which comment the top row holds.
		lv.setSelection(9);
		waitFor(() -> lv.getFirstVisiblePosition() > 0);
		int first = lv.getFirstVisiblePosition();
		// Only the user's own comments show a delete icon, so the last visible row, which holds
		// the comment that was already there, has it hidden while the top row shows it.
		assertEquals(View.GONE, lv.getChildAt(lv.getChildCount() - 1).findViewById(R.id.iv_comment_delete).getVisibility());
		View delete = lv.getChildAt(0).findViewById(R.id.iv_comment_delete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		waitFor(() -> text(c, R.id.tv_comment_count).equals("9 评论"));
		// Position p holds the comment numbered 9 - p, so if first is 4 the deleted top row is
		// comment 5, which must be gone.
		assertFalse(rows(c, R.id.lv_comment_list).contains("第" + (9 - first) + "条"));
	}

	@Test
	public void shopPricesOpenAShopAndSameNameProducts() {
		TheScanResultActivity a = home();
		click(a, R.id.rl_mall);
		TheShopActivity s = next(a, TheShopActivity.class);
		// Row 1 of the price list opens that shop's page in the browser.
		waitFor(() -> rows(s, R.id.lv_shop_true_list).contains("网上商城 ￥79.20"));
		tapRow(s, R.id.lv_shop_true_list, 1);
		assertTrue(next(s, BrowserActivity.class).getIntent().getStringExtra("browserUri").endsWith("page/shop/S2.html?shopCode=S2"));
		click(s, R.id.btn_shop_all);
		waitFor(() -> rows(s, R.id.lv_shop_all_list).contains("坚果礼盒 500g"));
		tapRow(s, R.id.lv_shop_all_list, 0);
		assertEquals("坚果礼盒 500g", text(next(s, TheScanResultActivity.class), R.id.tv_the_scan_result_product_name));
	}

	@Test
	public void relatedProductsOpenTheirPages() {
		TheScanResultActivity a = home();
		click(a, R.id.iv_the_scan_result_recommend_b);
		// A related thumbnail opens another product page, and back() then returns it to the first
		// page.
		TheScanResultActivity b = loaded(next(a, TheScanResultActivity.class));
		assertEquals("精制红茶 250g", text(b, R.id.tv_the_scan_result_product_name));
		click(b, R.id.top_left_arrow);
		back(b, a);
		click(a, R.id.rl_the_scan_result_recommend);
		TheRecommendActivity r = next(a, TheRecommendActivity.class);
		// The recommendations list the three related products, and row 2 opens the third one.
		waitFor(() -> rows(r, R.id.gv_recommed_list).equals("山泉矿泉水 550ml \n精制红茶 250g \n纯牛奶 1L \n"));
		tapRow(r, R.id.gv_recommed_list, 2);
		assertEquals("纯牛奶 1L", text(next(r, TheScanResultActivity.class), R.id.tv_the_scan_result_product_name));
	}

	@Test
	public void searchByKeywordAndReuseAPastSearch() {
		MainActivity m = start();
		click(m, R.id.btn_main_search);
		TheSearchActivity s = next(m, TheSearchActivity.class);
		type(s, R.id.et_search, "檀香");
		click(s, R.id.tv_search_text);
		waitFor(() -> rows(s, R.id.lv_search_product_list).startsWith("檀香皂 三块装"));
		tapRow(s, R.id.lv_search_product_list, 0);
		// a product with two related products shows two thumbnails
		TheScanResultActivity p = loaded(next(s, TheScanResultActivity.class));
		assertFalse(shown(p, R.id.iv_the_scan_result_recommend_c));
		click(p, R.id.iv_the_scan_result_recommend_b);
		assertEquals("清爽沐浴露 500ml", text(next(p, TheScanResultActivity.class), R.id.tv_the_scan_result_product_name));
		// The search is reopened from the main screen, where the earlier keyword now appears as a
		// past search and tapping it fills the box.
		click(m, R.id.btn_main_search);
		TheSearchActivity again = next(m, TheSearchActivity.class);
		assertEquals("檀香 \n", rows(again, R.id.lv_search_product_list));
		tapRow(again, R.id.lv_search_product_list, 0);
		assertEquals("檀香", text(again, R.id.et_search));
	}

	@Test
	public void securityCodeIsCheckedThroughEachChannel() {
		start();
		// Each barcode gives a product with a different check channel: SMS through the
		// unknown-query screen, a web page, a phone call, SMS from the page itself, and a server
		// check.
		TheScanResultActivity none = scan("6901234500011");
		click(none, R.id.rl_the_security_search);
		TheQueryUnknowActivity u = next(none, TheQueryUnknowActivity.class);
		type(u, R.id.et_search_unknow_message, "10690000");
		type(u, R.id.et_search_unknow_security_code, "1234");
		click(u, R.id.rl_the_search_unknow);
		Intent sms = shadowOf(u).getNextStartedActivity();
		// The SMS intent carries the number in its smsto data and the code in sms_body.
		assertEquals("smsto:10690000 1234", sms.getData() + " " + sms.getStringExtra("sms_body"));
		click(none, R.id.iv_the_scan_result_search_question_logo);
		assertFalse(next(none, TheQueryQuestionActivity.class).isFinishing());

		TheScanResultActivity web = scan("6901234500059");
		click(web, R.id.rl_the_security_search);
		assertTrue(shadowOf(web).getNextStartedActivity().getDataString().endsWith("page/verify/5.html"));
		TheScanResultActivity dial = scan("6901234500028");
		click(dial, R.id.rl_the_security_search);
		assertEquals("tel:4008000001", shadowOf(dial).getNextStartedActivity().getDataString());

		TheScanResultActivity bySms = scan("6901234500066");
		// The button is tapped once before the code is typed and once after, and only the second
		// tap is checked as sending the SMS.
		click(bySms, R.id.rl_the_security_search);
		type(bySms, R.id.et_the_security_search, "9999000011112222");
		click(bySms, R.id.rl_the_security_search);
		sms = shadowOf(bySms).getNextStartedActivity();
		assertEquals("smsto:10690002 9999000011112222", sms.getData() + " " + sms.getStringExtra("sms_body"));
		click(bySms, R.id.the_security_search_provider);
		assertTrue(next(bySms, BrowserActivity.class).getIntent().getStringExtra("browserUri").endsWith("page/factory/1.html"));
		TheScanResultActivity byServer = scan("6901234500035");
		click(byServer, R.id.rl_the_security_search);
		type(byServer, R.id.et_the_security_search, "1111222233334444");
		click(byServer, R.id.rl_the_security_search);
		waitFor(() -> text(byServer, R.id.tv_the_security_search_result).equals("您查询的防伪码为正品，首次查询"));
	}

	@Test
	public void productIsShared() {
		TheScanResultActivity a = home();
		click(a, R.id.ib_the_scan_result_share);
		// Item 0 of the share dialog's list is picked, and the started activity wraps the send
		// intent in EXTRA_INTENT.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The text starts with the company name, two blank lines and the price line, and ends with
		// the same page path the detail screen loads.
		assertTrue(text, text.startsWith("东方食品有限公司\r\n\r\n价格：88.00\n") && text.endsWith("page/baike/6.html"));
	}
}

package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.CommentActivity;
import com.fenriro.app.activity.CommentLoginActivity;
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
import com.fenriro.app.vo.db.TheHomeNewScanVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// The product page and the screens it opens, on the backend replacement.
public class ProductTest extends AppTest {

	private long userId;

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Every text a view shows. */
	private static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + " ";
		}
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	private static String rows(Activity a, int id) {
		AdapterView<?> lv = (AdapterView<?>) a.findViewById(id);
		String s = "";
		for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
			s += texts(lv.getAdapter().getView(i, null, lv)) + "\n";
		}
		return s;
	}

	private static void tapRow(Activity a, int id, int i) {
		AdapterView<?> lv = (AdapterView<?>) a.findViewById(id);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
	}

	/** The child closes and its result reaches the screen that started it. */
	private static void back(Activity child, Activity parent) {
		assertTrue(child.isFinishing());
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	private static TheScanResultActivity loaded(TheScanResultActivity a) {
		waitFor(() -> shown(a, R.id.rl_the_scan_result_recommend));
		return a;
	}

	/** The device's start-up: the backend's user id for it. */
	private void start() {
		TheInitInfoVO init = new TheInitInfoVO();
		userId = com.alibaba.fastjson.JSON.parseObject(post(R.string.request_url_start_init, "imei", "1")).getJSONObject("userVO").getLongValue("userId");
		init.setUserId(userId);
		FinalDb.create(RuntimeEnvironment.getApplication()).save(init);
	}

	/** The product page of the home feed's first row. */
	private TheScanResultActivity home() {
		start();
		TheHomeNewScanVO vo = new TheHomeNewScanVO();
		vo.setProductId(6);
		vo.setGoodsTitle("坚果礼盒 500g");
		vo.setPrice("88.00");
		vo.setGoodsSubTitle("果园食品有限公司");
		return loaded(Robolectric.buildActivity(TheScanResultActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TheScanResultActivity.class).putExtra("theHomeNewScanVO", vo)).setup().get());
	}

	/** The product page of a barcode typed by hand. */
	private TheScanResultActivity scan(String barcode) {
		ManualInputBarcodeActivity m = Robolectric.setupActivity(ManualInputBarcodeActivity.class);
		type(m, R.id.et_manual_input_barcode, barcode);
		click(m, R.id.tv_manual_input_barcode_send);
		waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
		return loaded(next(m, TheScanResultActivity.class));
	}

	@Test
	public void productPageShowsTheProduct() {
		TheScanResultActivity a = home();
		waitFor(() -> text(a, R.id.tv_the_scan_result_product_comment).equals("1 评论"));
		assertEquals("坚果礼盒 500g", text(a, R.id.tv_the_scan_result_product_name));
		assertEquals("￥ 88.00", text(a, R.id.tv_the_scan_result_product_price));
		assertEquals("果园食品有限公司", text(a, R.id.tv_the_scan_result_product_company));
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
		ViewGroup ll = (ViewGroup) ((ViewGroup) ((ViewGroup) pics.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		waitFor(() -> ll.getChildCount() == 2);
		click(a, R.id.rl_local);
		String shops = texts(next(a, TheShopMapActivity.class).findViewById(android.R.id.content));
		assertTrue(shops, shops.contains("城东超市  1.2km") && shops.contains("便民店  350m"));
		click(a, R.id.rl_trace);
		assertTrue(texts(next(a, TheProductTraceActivity.class).findViewById(android.R.id.content)).contains("产地：新疆"));
		click(a, R.id.rl_detail_base);
		WebView baike = (WebView) ((ViewGroup) next(a, TheProductDetailActivity.class).findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(shadowOf(baike).getLastLoadedUrl().endsWith("page/baike/6.html"));
		click(a, R.id.tv_the_scan_result_product_company);
		assertTrue(shadowOf((WebView) next(a, BrowserActivity.class).findViewById(R.id.wv_browser)).getLastLoadedUrl().endsWith("page/factory/1.html"));
	}

	@Test
	public void commentsAreReadAndPostedAfterLoggingIn() {
		TheScanResultActivity a = home();
		click(a, R.id.tv_the_scan_result_product_comment);
		CommentActivity c = next(a, CommentActivity.class);
		waitFor(() -> text(c, R.id.tv_comment_count).equals("1 评论"));
		assertTrue(rows(c, R.id.lv_comment_list).contains("韩梅梅"));
		click(c, R.id.iv_comment_send);
		assertNull(shadowOf(c).getNextStartedActivity());
		type(c, R.id.et_comment_input, "很好吃");
		click(c, R.id.iv_comment_send);
		CommentLoginActivity l = next(c, CommentLoginActivity.class);
		type(l, R.id.et_login_telephone, "13800000000");
		type(l, R.id.et_login_password, "123456");
		click(l, R.id.rl_the_login);
		waitFor(l::isFinishing);
		back(l, c);
		waitFor(() -> text(c, R.id.tv_comment_count).equals("2 评论"));
		assertEquals("评论成功！", toast());
		assertTrue(rows(c, R.id.lv_comment_list).startsWith("测试用户"));
		click(c, R.id.ib_top_left_arrow);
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
		type(l, R.id.et_register_validate_code, Backend.smsCode("13700000000"));
		type(l, R.id.et_register_user_password, "abc123");
		click(l, R.id.rl_the_register);
		waitFor(l::isFinishing);
		back(l, c);
		waitFor(() -> rows(c, R.id.lv_comment_list).contains("新用户的评论"));
	}
}

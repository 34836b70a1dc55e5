/*
 * Tests the product page reached by scanning a barcode, with its pictures, shop link, bookkeeping
 * and comments. It also tests the older login, registration, password reset and personal center,
 * including tasks, daily sign-in and gift exchange. Each test builds its start through scanned,
 * login or personalCenter and moves between screens through next. Dialogs are answered by clicking
 * their yes button, for-result answers are handed back with receiveResult, and the tests wait
 * wherever a server answer is needed.
 */
package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.home.CommentActivity;
import com.fenriro.app.activity.home.ImageViewPagerActivity;
import com.fenriro.app.activity.home.ProductDetailedActivity;
import com.fenriro.app.activity.home.PurchaseProductActivity;
import com.fenriro.app.activity.home.more.user.BillActivity;
import com.fenriro.app.activity.home.more.user.BillListActivity;
import com.fenriro.app.activity.home.more.user.GoodsList;
import com.fenriro.app.activity.home.more.user.IntradayTask;
import com.fenriro.app.activity.home.more.user.Login;
import com.fenriro.app.activity.home.more.user.MyPrize;
import com.fenriro.app.activity.home.more.user.PersonalCenter;
import com.fenriro.app.activity.home.more.user.PersonalCenterAwardEntity;
import com.fenriro.app.activity.home.more.user.RegisterIdentifyingCode;
import com.fenriro.app.activity.home.more.user.RegisterNamePassword;
import com.fenriro.app.activity.home.more.user.RegisterSetNewPassword;
import com.fenriro.app.activity.home.more.user.RegisterTelephoneCode;
import com.fenriro.app.parser.UserLoginRespParser;
import com.fenriro.backend.Backend;
import com.google.zxing.BarcodeFormat;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The old product page's extras and the old account flow.
public class OldAccountTest extends AppTest {

	/**
	 * Searches depth-first for the first view of the given type, including the view itself;
	 * returns null when none matches.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View v, Class<T> type) {
		if (type.isInstance(v)) {
			return (T) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), type);
			if (t != null) {
				return t;
			}
		}
		return null;
	}

	/** From the app's start: the home page's scan button, then a barcode product before the camera. */
	private static ProductDetailedActivity scanned() throws Exception {
		ProductDetailedActivity product = next(ScanTest.scan(ScanTest.scanner(), BarcodeFormat.EAN_13, "6901234500011"), ProductDetailedActivity.class);
		// The detail layout becoming visible marks the product's answer as loaded.
		waitFor(() -> product.findViewById(R.id.ll_product_detail).getVisibility() == View.VISIBLE);
		return product;
	}

	/** The old login that the product page's comment prompt opens. */
	private static Login login(ProductDetailedActivity product) {
		// Without a login, the comment button asks in a dialog, and that dialog's yes button opens
		// the old login.
		click(product, R.id.iv_comment);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		return next(product, Login.class);
	}

	private static Login login() throws Exception {
		return login(scanned());
	}

	@Test
	public void picturesAndPurchasePageOfAScannedProduct() throws Exception {
		ProductDetailedActivity product = scanned();
		click(product, R.id.iv_product_detailed_image);
		ImageViewPagerActivity pictures = next(product, ImageViewPagerActivity.class);
		// The pager's indicator reads 1/1 once the single picture is in.
		waitFor(() -> "1/1".equals(text(pictures, R.id.image_indicator_page)));
		WebView page = find(product.findViewById(R.id.pager), WebView.class);
		// The product page's HTML holds the shop links; group 1 is the whole href of the link for
		// shop S1.
		Matcher shop = Pattern.compile("href=\"([^\"]*shopCode=S1)\"").matcher(shadowOf(page).getLastLoadDataWithBaseURL().data);
		assertTrue(shop.find());
		// Handing the link to the WebView's client, as a tap would, opens the purchase page.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, shop.group(1));
		PurchaseProductActivity purchase = next(product, PurchaseProductActivity.class);
		assertEquals("山泉矿泉水 550ml", text(purchase, R.id.tv_product_name));
		WebView shopPage = purchase.findViewById(R.id.wv_purchase_product);
		// The shop page loads its HTML only after a request, so its arrival is awaited before
		// looking for the shop's name.
		waitFor(() -> shadowOf(shopPage).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(shopPage).getLastLoadDataWithBaseURL().data.contains("城东超市"));
	}

	private static String bill(ExpandableListView list, int row, int id) {
		ExpandableListAdapter a = list.getExpandableListAdapter();
		// A null convert view makes the adapter build a fresh child view of group 0, so the text
		// reflects the current data.
		return ((TextView) a.getChildView(0, row, false, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void bookkeepingEntryIsListed() throws Exception {
		ProductDetailedActivity product = scanned();
		click(product, R.id.b_right);
		Dialog price = ShadowDialog.getLatestDialog();
		((EditText) price.findViewById(R.id.bill_dialog_price)).setText("2.5");
		price.findViewById(R.id.yes).performClick();
		BillListActivity bills = next(product, BillListActivity.class);
		ExpandableListView list = bills.findViewById(R.id.elv_bill_list_display);
		assertEquals("山泉矿泉水 550ml", bill(list, 0, R.id.bill_list_child_type));
		// The price 2.5 typed in the dialog is listed with two decimals.
		assertEquals("¥ 2.50", bill(list, 0, R.id.bill_list_child_price));
		click(bills, R.id.b_right);
		// peek leaves the request in place for next, which takes the started screen; the intent is
		// kept so the result can be handed back later.
		Intent add = shadowOf(bills).peekNextStartedActivityForResult().intent;
		BillActivity entry = next(bills, BillActivity.class);
		// A lone dot is not a price and is refused at once.
		type(entry, R.id.et_bill_price, ".");
		click(entry, R.id.b_right);
		assertEquals("请输入正确的价格", toast());
		type(entry, R.id.et_bill_price, "12");
		type(entry, R.id.et_bill_category_right, "红茶");
		click(entry, R.id.b_right);
		waitFor(entry::isFinishing);
		assertEquals("记账成功", toast());
		shadowOf(bills).receiveResult(add, Activity.RESULT_OK, new Intent());
		// The newest entry is listed first in group 0.
		assertEquals("红茶", bill(list, 0, R.id.bill_list_child_type));
		assertEquals("¥ 12.00", bill(list, 0, R.id.bill_list_child_price));
		// The group total sums both entries: 2.50 + 12.00 = 14.50.
		assertEquals("总计：14.50", ((TextView) list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.total_coast)).getText());
	}

	@Test
	public void oldLoginLetsTheUserComment() throws Exception {
		ProductDetailedActivity product = scanned();
		Login login = login(product);
		type(login, R.id.et_login_telephone_code, "13800000000");
		type(login, R.id.et_login_password, "000000");
		click(login, R.id.b_login);
		// A wrong password needs the server's answer, so the toast is awaited.
		waitFor(() -> "密码错误".equals(toast()));
		type(login, R.id.et_login_password, "123456");
		click(login, R.id.b_login);
		waitFor(login::isFinishing);
		assertEquals("登录成功", toast());
		// Once logged in, the comment button opens the comment screen directly.
		click(product, R.id.iv_comment);
		Intent ask = shadowOf(product).peekNextStartedActivityForResult().intent;
		CommentActivity comment = next(product, CommentActivity.class);
		type(comment, R.id.et_comment, "很好喝");
		click(comment, R.id.comment_send);
		// The comment screen's result code and intent go back to the product page by hand, after
		// which the success toast is awaited.
		shadowOf(product).receiveResult(ask, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
		waitFor(() -> "评论成功！".equals(toast()));
		// A login opened with the in_login extra set to fragment5_login stays open after a refused
		// password.
		Login again = Robolectric.buildActivity(Login.class, new Intent(RuntimeEnvironment.getApplication(), Login.class).putExtra("in_login", "fragment5_login")).setup().get();
		type(again, R.id.et_login_telephone_code, "13800000000");
		type(again, R.id.et_login_password, "000000");
		click(again, R.id.b_login);
		waitFor(() -> "密码错误".equals(toast()));
		assertFalse(again.isFinishing());
	}

	@Test
	public void registerRefusesAWrongCodeAndAnEmptyPassword() throws Exception {
		Login login = login();
		click(login, R.id.b_register);
		RegisterTelephoneCode phone = next(login, RegisterTelephoneCode.class);
		// A ten-digit number is refused locally.
		type(phone, R.id.et_register_telephone_code, "1370000000");
		click(phone, R.id.b_register_telephone_code_next);
		assertEquals("您输入电话号码不存在！", toast());
		type(phone, R.id.et_register_telephone_code, "13700000000");
		click(phone, R.id.b_register_telephone_code_next);
		RegisterIdentifyingCode code = next(phone, RegisterIdentifyingCode.class);
		// The code screen opens at once, while the send confirmation arrives later.
		waitFor(() -> "请稍等！".equals(toast()));
		type(code, R.id.et_identifying_code, "wrong");
		click(code, R.id.b_register_identifying_code_next);
		waitFor(() -> "验证失败！".equals(toast()));
		type(code, R.id.et_identifying_code, Backend.smsCode("13700000000"));
		click(code, R.id.b_register_identifying_code_next);
		waitFor(code::isFinishing);
		RegisterNamePassword name = next(code, RegisterNamePassword.class);
		type(name, R.id.et_register_name_password_name, "新用户");
		click(name, R.id.b_register_name_password_sure);
		// Confirming with an empty password leaves an animation on that field.
		assertTrue(name.findViewById(R.id.et_register_name_password_password).getAnimation() != null);
		type(name, R.id.et_register_name_password_password, "abc");
		click(name, R.id.b_register_name_password_sure);
		waitFor(() -> "注册成功！".equals(toast()));
		// The server then accepts a login with the three-character password, with a parsed state
		// code of 0.
		assertEquals(0, new UserLoginRespParser().parseJSON(post(R.string.request_url_user_login, "userName", "13700000000", "passwd", "abc")).getStateVO().getCode());
	}

	@Test
	public void forgottenPasswordIsSetAnew() throws Exception {
		Login login = login();
		click(login, R.id.tv_login_forget_password);
		RegisterTelephoneCode phone = next(login, RegisterTelephoneCode.class);
		// The phone screen is reused for the reset and titled accordingly.
		assertEquals("找回密码", text(phone, R.id.tv_top_title));
		type(phone, R.id.et_register_telephone_code, "13900000000");
		click(phone, R.id.b_register_telephone_code_next);
		RegisterIdentifyingCode code = next(phone, RegisterIdentifyingCode.class);
		// The code is issued by a request, so the test waits until Backend.smsCode has one for the
		// number.
		waitFor(() -> Backend.smsCode("13900000000") != null);
		type(code, R.id.et_identifying_code, Backend.smsCode("13900000000"));
		click(code, R.id.b_register_identifying_code_next);
		waitFor(code::isFinishing);
		RegisterSetNewPassword reset = next(code, RegisterSetNewPassword.class);
		type(reset, R.id.et_register_set_new_password_password, "112233");
		click(reset, R.id.b_register_set_new_password_sure);
		waitFor(() -> "设置成功！".equals(toast()));
		// A server login with the new password returns the success message.
		assertEquals("登录成功", new UserLoginRespParser().parseJSON(post(R.string.request_url_user_login, "userName", "13900000000", "passwd", "112233")).getStateVO().getMsg());
	}

	/** The old personal page after the app's start and a login, as the old "more" tab's login opened it. */
	private static PersonalCenter personalCenter() {
		// launch runs first, so the start-up requests have stored their data before the login
		// screen opens.
		launch();
		Login login = Robolectric.buildActivity(Login.class, new Intent(RuntimeEnvironment.getApplication(), Login.class).putExtra("in_login", "fragment5_login")).setup().get();
		type(login, R.id.et_login_telephone_code, "13800000000");
		type(login, R.id.et_login_password, "123456");
		click(login, R.id.b_login);
		// A successful login finishes the screen and starts the personal center.
		waitFor(login::isFinishing);
		PersonalCenter center = next(login, PersonalCenter.class);
		// The user name fills in after the account's answer, which marks the page as loaded.
		waitFor(() -> text(center, R.id.tv_personal_center_user_name).length() > 0);
		return center;
	}

	@Test
	public void personalPageShowsTheAccount() {
		PersonalCenter center = personalCenter();
		assertEquals("测试用户", text(center, R.id.tv_personal_center_user_name));
		// The backend's account shows 38 coins and 3/3 for tasks.
		assertEquals("38", text(center, R.id.tv_personal_center_coin));
		assertEquals("3/3", text(center, R.id.tv_personal_center_task_count));
		click(center, R.id.ll_personal_task);
		ListView tasks = next(center, IntradayTask.class).findViewById(R.id.lv_intraday_task);
		waitFor(() -> tasks.getAdapter() != null);
		// getView with a null convert view builds the first task's row afresh; that row reads as
		// not complete.
		assertEquals("未完成", ((TextView) tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.tv_is_complete)).getText());
	}

	@Test
	public void dailySignInOnlyOnce() {
		PersonalCenter center = personalCenter();
		click(center, R.id.tv_personal_center_coin_exchange);
		GoodsList goods = next(center, GoodsList.class);
		click(goods, R.id.btn_sign_in);
		waitFor(() -> "签到成功，获得2真币".equals(toast()));
		// Idling the main looper for two seconds lets delayed work run before the balance is read:
		// 38 plus 2 gives 40.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("40", text(goods, R.id.tv_goods_coin));
		goods.finish();
		click(center, R.id.tv_personal_center_coin_exchange);
		goods = next(center, GoodsList.class);
		// On reopening, the button's label says today's sign-in is done, and a second tap is
		// refused without a request.
		assertEquals("今日已签到", text(goods, R.id.btn_sign_in));
		click(goods, R.id.btn_sign_in);
		assertEquals("你今天已经签过喽！", toast());
	}

	@Test
	public void coinsBuyAGift() {
		PersonalCenter center = personalCenter();
		click(center, R.id.tv_personal_center_coin_exchange);
		GoodsList goods = next(center, GoodsList.class);
		GridView grid = goods.findViewById(R.id.gv_goods_list);
		waitFor(() -> grid.getAdapter() != null);
		shadowOf(grid).performItemClick(0);
		PersonalCenterAwardEntity gift = next(goods, PersonalCenterAwardEntity.class);
		// The first gift in the grid costs 20 coins.
		assertEquals("兑换真币:20", text(gift, R.id.tv_award_entity_cost));
		click(gift, R.id.sure_award);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		// The prize list starts only after the server accepts the exchange, so that start is
		// awaited.
		waitFor(() -> shadowOf(gift).peekNextStartedActivity() != null);
		MyPrize prize = next(gift, MyPrize.class);
		ListView records = prize.findViewById(R.id.exchange_record_list);
		// The records load from the server, and exactly one exchange must be listed.
		waitFor(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
		assertEquals("手机充值卡 10元", ((TextView) records.getAdapter().getView(0, null, records).findViewById(R.id.tv_exchange_record_name)).getText());
	}
}

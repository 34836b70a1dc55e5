/*
 * Robolectric tests of the manufacturer-points screens, whose server state is set up by posting to
 * the backend directly: a code scan that yields a recordId, an integral init and a prize claim.
 * Screens are opened either from MainActivity after logIn or directly with a recordId extra
 * through open(). The scratch tests drag across WScratchView one row at a time until the claim
 * dialog appears, then read the outcome from toasts. The mall tests open a factory's
 * RightMenuSample, page through and filter its goods grid, and go on through the item detail, the
 * order form, the address screen and the MyPrize records.
 */
package com.fenriro.app;

import static com.fenriro.app.AccountTest.logIn;
import static com.fenriro.app.AccountTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.ExchangeFactoryActivity;
import com.fenriro.app.activity.FactoryIntegralActivity;
import com.fenriro.app.activity.FillingInTheOrderActivity;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.activity.MyPrize;
import com.fenriro.app.activity.PersonalCenterAwardEntity;
import com.fenriro.app.activity.ReceiverAddressActivity;
import com.fenriro.app.activity.RightMenuSample;
import com.fenriro.app.activity.ScratchActivity;
import com.fenriro.app.activity.ScratchLoginActivity;
import com.fenriro.app.parser.CodeValidateRespParser;
import com.fenriro.app.parser.IntegralInitRespParser;
import com.fenriro.app.scratchview.WScratchView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Manufacturer points: the scratch card, points per factory, the factory's mall, orders and prize records.
// The scratch screens open after the app's start with the extra the product page hands them: the page offers the card
// only for a QR code's scan result (theScanResultVO), which no screen that the start reaches hands it.
public class PointsTest extends AppTest {

	@Test
	public void loginScratchAndClaimThePrize() throws Exception {
		// start(0) comes from AccountTest, and the login screen is then opened directly with a
		// fresh scan's recordId.
		start(0);
		ScratchLoginActivity login = open(ScratchLoginActivity.class, scan("QR_CODE", "8800000000000001"));
		type(login, R.id.et_login_telephone, "13800000000");
		type(login, R.id.et_login_password, "123456");
		// A successful login finishes this screen and hands over to ScratchActivity.
		click(login, R.id.rl_the_login);
		waitFor(login::isFinishing);
		ScratchActivity scratch = next(login, ScratchActivity.class);
		TextView prize = scratch.findViewById(R.id.tv_scratch_bottom);
		// The prize text appears only after the card's data has arrived, so the test waits for it
		// before reading it.
		waitFor(() -> prize.getVisibility() == View.VISIBLE);
		assertEquals("恭喜获得100积分", prize.getText().toString());
		// The wrong code 0000 is refused with a toast, and the card is then scratched and claimed
		// again with 8888, which succeeds and opens the records.
		confirm(scratch, "0000");
		waitFor(() -> "验证码错误！".equals(toast()));
		confirm(scratch, "8888");
		waitFor(() -> "恭喜，领奖成功！".equals(toast()));
		MyPrize records = next(scratch, MyPrize.class);
		// Tab 0 is expected to carry the winning-records label here, while the exchange flows
		// below see the exchange-records label at tab 0.
		assertEquals("中奖记录", tab(records, 0));
		ListView winners = records.findViewById(R.id.winner_prize_list);
		waitFor(() -> winners.getCount() == 1);
		assertEquals("100积分", text(winners, 0, R.id.tv_winner_prize_name));
	}

	@Test
	public void anExpiredPrizeIsRefused() throws Exception {
		logIn();
		// the activity's prizes are dealt in turn: the third has expired
		for (int i = 0; i < 2; i++) {
			// Each init post uses a fresh scan's own recordId, and two of these posts take the
			// first two prizes, so the screen opened next draws the third.
			post(R.string.request_url_integral_init, "officialUserId", "1", "recordId", "" + scan("EAN_13", "6901234500066"));
		}
		ScratchActivity scratch = open(ScratchActivity.class, scan("EAN_13", "6901234500066"));
		waitFor(() -> scratch.findViewById(R.id.tv_scratch_bottom).getVisibility() == View.VISIBLE);
		// null leaves the dialog's input untouched before confirming.
		confirm(scratch, null);
		waitFor(() -> "奖品已失效！".equals(toast()));
	}

	@Test
	public void pointsPerFactoryAndTheFactorysMall() throws Exception {
		// The first account sees two factories, with 120 points at the first and 300 at the
		// second.
		FactoryIntegralActivity points = points(logIn());
		ListView factories = points.findViewById(R.id.lv_factory_integral);
		waitFor(() -> factories.getCount() == 2);
		// The factory name is expected with a trailing space.
		assertEquals("东方食品有限公司 ", text(factories, 0, R.id.tv_factory_name));
		assertEquals("120", text(factories, 0, R.id.tv_factory_integral));
		assertEquals("300", text(factories, 1, R.id.tv_factory_integral));
		RightMenuSample mall = openMall(points);
		GridView goods = mall.findViewById(R.id.gv_commodity_list);
		// The mall header shows the points of the factory it was opened for, which is 120 here.
		assertEquals("120", text(mall, R.id.tv_right_menu_integral));
		// These two calls act out reaching the grid's end, with first visible 0 and 10 visible out
		// of 10, then the idle state, and page two is expected to add one item, giving 11.
		mall.onScroll(goods, 0, 10, 10);
		mall.onScrollStateChanged(goods, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		waitFor(() -> goods.getCount() == 11);
		assertEquals("毛毯", text(goods, 10, R.id.tv_commodity_name));
		// The classify button in the action bar's custom view opens the category menu, and the
		// menu ListView is found by following the first child at each level under content, so this
		// path depends on how the layout is nested.
		mall.getActionBar().getCustomView().findViewById(R.id.ib_factory_integral_classify).performClick();
		ListView menu = (ListView) ((ViewGroup) ((ViewGroup) ((ViewGroup) mall.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(0);
		assertEquals("饮料", ((TextView) menu.getAdapter().getView(1, null, menu)).getText().toString());
		// A fresh adapter view for row 1 is clicked instead of a laid-out child, and the 300 ms
		// idle lets delayed work run before the filtered page of one item is awaited.
		menu.getAdapter().getView(1, null, menu).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		waitFor(() -> goods.getCount() == 1);
		assertEquals("矿泉水一箱", text(goods, 0, R.id.tv_commodity_name));
		// an item without a cost is not exchanged
		factories.getAdapter().getView(1, null, factories).performClick();
		RightMenuSample other = next(points, RightMenuSample.class);
		GridView sample = other.findViewById(R.id.gv_commodity_list);
		waitFor(() -> sample.getCount() == 3);
		sample.getAdapter().getView(2, null, sample).performClick();
		click(next(other, PersonalCenterAwardEntity.class), R.id.sure_award);
		assertEquals("抱歉，您的积分不够兑换此商品！", toast());
	}

	@Test
	public void exchangeAGiftAddingTheAddressOnTheWay() throws Exception {
		// the second account holds 100 points at the first factory and has no delivery address yet
		FactoryIntegralActivity points = points(logIn("13900000000", "654321"));
		ListView factories = points.findViewById(R.id.lv_factory_integral);
		waitFor(() -> factories.getCount() == 1);
		RightMenuSample mall = openMall(points);
		GridView goods = mall.findViewById(R.id.gv_commodity_list);
		// Item 2 needs more than the 100 points this account holds, so it is refused with the
		// not-enough-points toast, while item 1 costs 60 and goes through.
		goods.getAdapter().getView(2, null, goods).performClick();
		PersonalCenterAwardEntity cup = next(mall, PersonalCenterAwardEntity.class);
		click(cup, R.id.sure_award);
		assertEquals("抱歉，您的积分不够兑换此商品！", toast());
		// The back control finishes the detail screen, and the mall stays current so the next item
		// can be opened from it.
		click(cup, R.id.rl_award_entity_back);
		assertTrue(cup.isFinishing());
		goods.getAdapter().getView(1, null, goods).performClick();
		PersonalCenterAwardEntity nuts = next(mall, PersonalCenterAwardEntity.class);
		click(nuts, R.id.sure_award);
		FillingInTheOrderActivity leftForm = next(nuts, FillingInTheOrderActivity.class);
		// The first order form is left through its top-left text to check that it finishes, and a
		// second form is opened from the same detail screen.
		click(leftForm, R.id.tv_top_left_text);
		assertTrue(leftForm.isFinishing());
		click(nuts, R.id.sure_award);
		FillingInTheOrderActivity form = next(nuts, FillingInTheOrderActivity.class);
		View add = form.findViewById(R.id.tv_order_address);
		waitFor(() -> add.getVisibility() == View.VISIBLE);
		add.performClick();
		// The intent is captured with peek so it can later be passed to receiveResult to deliver
		// the address screen's result.
		Intent toAddress = shadowOf(form).peekNextStartedActivity();
		ReceiverAddressActivity address = next(form, ReceiverAddressActivity.class);
		// The fields are typed only once the progress bar is gone.
		waitFor(() -> address.findViewById(R.id.pb_receiver_address_progressbar).getVisibility() == View.GONE);
		type(address, R.id.et_receiver_address_name, "韩梅梅");
		type(address, R.id.et_receiver_address_telephone, "13900000000");
		type(address, R.id.et_receiver_address_postal_code, "100000");
		type(address, R.id.et_receiver_address_detail_address, "北京市海淀区中关村大街1号");
		click(address, R.id.tv_receiver_address_save);
		waitFor(address::isFinishing);
		// The finished address screen's result is handed back by hand with RESULT_OK and no data,
		// and the form then shows the saved receiver's name.
		shadowOf(form).receiveResult(toAddress, Activity.RESULT_OK, null);
		assertEquals("韩梅梅", text(form, R.id.tv_order_supplier_name));
		// Adding one raises the total to 120, two items at 60 each, and reducing returns it to one
		// item, which the exchange record later shows as x1 for 60 points.
		click(form, R.id.iv_order_count_add);
		assertEquals("120", text(form, R.id.tv_order_integral_count));
		click(form, R.id.iv_order_count_reduce);
		click(form, R.id.btn_sure_commit);
		// Committing shows bv_filling_in_the_order and finishes the detail screen behind the form.
		waitFor(() -> form.findViewById(R.id.bv_filling_in_the_order).getVisibility() == View.VISIBLE);
		assertTrue(nuts.isFinishing());
		click(form, R.id.iv_commit_order_record);
		MyPrize records = next(form, MyPrize.class);
		assertEquals("兑换记录", tab(records, 0));
		ListView orders = records.findViewById(R.id.exchange_record_list);
		waitFor(() -> orders.getCount() == 1);
		assertEquals("坚果小包", text(orders, 0, R.id.tv_exchange_record_name));
		assertEquals("x1, 60积分", text(orders, 0, R.id.tv_exchange_record_content));
	}

	@Test
	public void exchangeAndWinningRecordsPerFactory() throws Exception {
		// the first account has won a prize at the first factory
		String recordId = "" + scan("QR_CODE", "8800000000000001");
		// The init answer supplies the prizeRefId that the receive call needs, which is sent
		// together with code 8888 and the account's phone.
		long prizeRefId = new IntegralInitRespParser().parseJSON(post(R.string.request_url_integral_init, "officialUserId", "1", "recordId", recordId)).getIntegralInitBaseVO().getPrizeRefId();
		post(R.string.request_url_integral_receive, "officialUserId", "1", "recordId", recordId, "prizeRefId", "" + prizeRefId, "identifyCode", "8888", "mdn", "13800000000");
		MainActivity main = logIn();
		// The personal page's prize row opens the per-factory list, and this account has one
		// factory in it.
		click(main, R.id.rl_personal_page_prize);
		ExchangeFactoryActivity prizes = next(main, ExchangeFactoryActivity.class);
		ListView factories = prizes.findViewById(R.id.exchange_factory_list);
		waitFor(() -> factories.getCount() == 1);
		factories.getAdapter().getView(0, null, factories).performClick();
		MyPrize records = next(prizes, MyPrize.class);
		// Tab 0 carries the exchange-records label here, even though the winners list is the one
		// being checked.
		assertEquals("兑换记录", tab(records, 0));
		ListView winners = records.findViewById(R.id.winner_prize_list);
		waitFor(() -> winners.getCount() == 1);
		assertEquals("坚果礼盒 500g 扫码刮奖", text(winners, 0, R.id.tv_prize_content));
	}

	/** A scan as the scanner sends it; returns its recordId, the extra the product page hands the scratch screens. */
	private static long scan(String type, String code) throws Exception {
		// The scan posts userId -1 with empty coordinates, and the recordId is read from the
		// parsed answer.
		return new CodeValidateRespParser().parseJSON(post(R.string.request_url_codevalidate_validate, "userId", "-1", "type", type, "codeValue", code, "lat", "", "lng", ""))
				.getRecordVO().getRecordId();
	}

	private static <T extends Activity> T open(Class<T> screen, long recordId) {
		// The screen is built with only the recordId extra, on the application context.
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("recordId", recordId)).setup().get();
	}

	/** The personal page's points row. */
	private static FactoryIntegralActivity points(MainActivity main) {
		click(main, R.id.rl_personal_page_activity);
		return next(main, FactoryIntegralActivity.class);
	}

	private static RightMenuSample openMall(FactoryIntegralActivity points) throws Exception {
		ListView factories = points.findViewById(R.id.lv_factory_integral);
		factories.getAdapter().getView(0, null, factories).performClick();
		RightMenuSample mall = next(points, RightMenuSample.class);
		GridView goods = mall.findViewById(R.id.gv_commodity_list);
		// Page 1 holds ten goods.
		waitFor(() -> goods.getCount() == 10);
		// the screen loads page 1 twice (on create and on resume): let the second answer land too
		Thread.sleep(300);
		// After the real-time sleep, idling delivers whatever answer has been posted to the main
		// looper.
		shadowOf(Looper.getMainLooper()).idle();
		return mall;
	}

	/** Scratches the card off and answers the claim dialog (with the identify code, if it asks for one). */
	private static void confirm(ScratchActivity scratch, String code) {
		WScratchView card = scratch.findViewById(R.id.scratch_view);
		// The card has to be laid out, because with zero height the stroke loop below would not
		// run at all.
		assertTrue(card.getWidth() > 0);
		// Every 20 px row is stroked from the left edge to the right edge, each stroke being its
		// own down, move and up, so a card 100 px high gets strokes at y 0, 20, 40, 60 and 80.
		for (int y = 0; y < card.getHeight(); y += 20) {
			touch(card, MotionEvent.ACTION_DOWN, 0, y);
			touch(card, MotionEvent.ACTION_MOVE, card.getWidth(), y);
			touch(card, MotionEvent.ACTION_UP, card.getWidth(), y);
		}
		// The claim dialog is expected to be the latest dialog once the scratching is done.
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText input = dialog.findViewById(R.id.et_input);
		if (code != null) {
			input.setText(code);
		}
		// The second button submits the answer.
		dialog.findViewById(R.id.nifty_button2).performClick();
	}

	private static void touch(View v, int action, float x, float y) {
		// Each event is stamped with the current uptime as both its down time and its event time.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private static String tab(MyPrize records, int i) {
		// The indicator's first child holds the tab labels, and i picks one of them.
		return ((TextView) ((ViewGroup) ((ViewGroup) records.findViewById(R.id.my_prize_indicator)).getChildAt(0)).getChildAt(i)).getText().toString();
	}

	private static String text(AbsListView list, int row, int id) {
		// A fresh row view is built from the adapter instead of reading laid-out children, so rows
		// that are off screen can be read too.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}
}

/*
 * Robolectric tests that drive the older screens reached from a scan verdict: the scratch card
 * with its login and prize claim, the local scan history with swipe-to-reveal row actions, the
 * report form, and a check that screens no flow reaches still build. Each flow moves between
 * screens by clicking and then taking the started activity with next, and waits on background
 * answers with waitFor instead of fixed sleeps. history() adds two scans, one genuine and one
 * fake, so the history list holds exactly two rows, and both history tests rely on that count.
 * swipeOpen and names read the ListView's laid-out children, so the rows must already be on
 * screen.
 */
package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.Fragment1;
import com.fenriro.app.activity.Fragment2;
import com.fenriro.app.activity.Fragment4;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.activity.SelectPicActivity;
import com.fenriro.app.activity.SetUserNameActivity;
import com.fenriro.app.activity.home.AddressActivity;
import com.fenriro.app.activity.home.BarcodeShowActivity;
import com.fenriro.app.activity.home.MessageReplyActivity;
import com.fenriro.app.activity.home.NewScanActivity;
import com.fenriro.app.activity.home.ScratchLotto;
import com.fenriro.app.activity.home.SellerEnterActivity;
import com.fenriro.app.activity.home.TheIdentificationResults_false;
import com.fenriro.app.activity.home.TheIdentificationResults_true;
import com.fenriro.app.activity.home.more.HistoryActivity;
import com.fenriro.app.activity.home.more.ReportActivity;
import com.fenriro.app.activity.home.more.user.Login;
import com.fenriro.app.activity.home.more.user.MyPrize;
import com.fenriro.app.activity.home.more.user.UserCenterActivity;
import com.fenriro.app.activity.home.more.user.UserNameSet;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.touch.SingleTouchImageViewActivity;
import com.fenriro.app.vo.ScanHistoryVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.google.zxing.BarcodeFormat;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

// The old screens behind the scanner: scratch card, local history, report.
public class OldScreensTest extends AppTest {

	@Test
	public void scratchTheOldCard() throws Exception {
		// This code is expected to give the genuine verdict, and integral_btn then asks for
		// confirmation in a dialog whose yes button leads to Login.
		TheIdentificationResults_true verdict = scan("8800000000000001", TheIdentificationResults_true.class);
		click(verdict, R.id.integral_btn);
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		Login login = next(verdict, Login.class);
		type(login, R.id.et_login_telephone_code, "13800000000");
		type(login, R.id.et_login_password, "123456");
		click(login, R.id.b_login);
		// Login finishes itself on success, and only then is ScratchLotto expected to have been
		// started from it.
		waitFor(login::isFinishing);
		ScratchLotto lotto = next(login, ScratchLotto.class);
		LinearLayout area = lotto.findViewById(R.id.scratch_lotto);
		// The card is added as the area's second child after the data arrives, so index 1 is read
		// only once the count is above 1.
		waitFor(() -> area.getChildCount() > 1);
		View card = area.getChildAt(1);
		long t = SystemClock.uptimeMillis();
		// A down at x=10, then a move and an up at x=200, all on the row y=50 and stamped with one
		// time, make the drag that reveals the card and raises the prize dialog.
		for (int a : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			card.dispatchTouchEvent(MotionEvent.obtain(t, t, a, a == MotionEvent.ACTION_DOWN ? 10 : 200, 50, 0));
		}
		// Earlier dialogs can still be the latest one, so the wait lasts until the latest dialog
		// is the prize dialog, which has content2.
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.content2) != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("恭喜获得100积分", ((TextView) dialog.findViewById(R.id.content2)).getText().toString());
		((EditText) dialog.findViewById(R.id.et_scratch_lotto_identify_code)).setText("8888");
		// With the identify code entered, confirming is expected to start MyPrize, which lists the
		// 100-point prize once it has loaded.
		dialog.findViewById(R.id.yes).performClick();
		waitFor(() -> shadowOf(lotto).peekNextStartedActivity() != null);
		MyPrize prizes = next(lotto, MyPrize.class);
		waitFor(() -> texts(prizes.getWindow().getDecorView()).contains("100积分"));
		// Start again and wait for the start-up's answer: the login is skipped, and the card builds for the saved device.
		FinalDb db = FinalDb.create(lotto);
		// The id of the stored start-up row is kept so the wait below can tell when the new
		// MainActivity's start-up has replaced that row.
		int row = db.findAll(TheInitInfoVO.class).get(0).getId();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The new row's id differs from the old one, so the scan below runs against the new
		// start-up data.
		waitFor(() -> db.findAll(TheInitInfoVO.class).get(0).getId() != row);
		// scan() calls ScanTest.scanner() without an activity, so the new MainActivity is passed
		// here explicitly.
		TheIdentificationResults_true again = next(ScanTest.scan(ScanTest.scanner(main), BarcodeFormat.QR_CODE, "8800000000000002"), TheIdentificationResults_true.class);
		click(again, R.id.integral_btn);
		LinearLayout areaAgain = next(again, ScratchLotto.class).findViewById(R.id.scratch_lotto);
		waitFor(() -> areaAgain.getChildCount() > 1);
	}

	@Test
	public void seeLocalHistoryAndDeleteAnEntryBySwiping() throws Exception {
		// history() leaves two rows, and names() returns each row's product name followed by a
		// space, in list order.
		HistoryActivity history = history();
		ListView list = history.findViewById(R.id.example_lv_list);
		assertEquals("檀香皂 三块装 柔顺洗发露 400ml ", names(list));
		swipeOpen(list, 0);
		// The delete button sits behind the row's front view, so the row is swiped open first.
		list.getChildAt(0).findViewById(R.id.ib_action_delete).performClick();
		assertEquals("柔顺洗发露 400ml ", names(list));
		// The delete reaches the database as well as the list, so one of the two stored scans
		// remains.
		assertEquals(1, FinalDb.create(history).findAll(ScanHistoryVO.class).size());
	}

	@Test
	public void sendAReportFromTheOldReportScreen() throws Exception {
		HistoryActivity history = history();
		ListView list = history.findViewById(R.id.example_lv_list);
		swipeOpen(list, 0);
		// The opened first row's report button leads to ReportActivity.
		list.getChildAt(0).findViewById(R.id.ib_action_report).performClick();
		ReportActivity report = next(history, ReportActivity.class);
		// The view with the literal id 101, not an R.id constant, opens SelectPicActivity.
		report.findViewById(101).performClick();
		next(report, SelectPicActivity.class);
		// The picker itself is not driven; its result is fed straight back with a photo_path
		// extra, as if a picture had been chosen.
		shadowOf(report).receiveResult(new Intent(report, SelectPicActivity.class), Activity.RESULT_OK, new Intent().putExtra("photo_path", "/sdcard/abc/def.jpg"));
		// The form is filled only after the application's reportImgUrls[0] has been set following
		// that result.
		waitFor(() -> ((ZhenjiatongApplication) report.getApplication()).reportImgUrls[0] != null);
		type(report, R.id.et_report_content, "包装印刷模糊，疑似假货");
		type(report, R.id.et_report_detail_place, "上海市南京路1号");
		type(report, R.id.et_report_reporter_contact, "13800000000");
		// The first send is refused with a toast because the agreement box is unchecked, and the
		// same form is then sent again once the box is ticked.
		click(report, R.id.btn_report_send);
		assertEquals("您还没有同意举报奖励协议", toast());
		((CheckBox) report.findViewById(R.id.cb_agree)).setChecked(true);
		click(report, R.id.btn_report_send);
		// On success the screen finishes, and its toast is read after that.
		waitFor(report::isFinishing);
		assertEquals("举报成功", toast());
	}

	@Test
	public void unreachedOldScreensOpen() {
		// Each screen is only built and set up, and the check is that its content view gained at
		// least one child, with the class name as the failure message.
		for (Class<? extends Activity> c : List.of(AddressActivity.class, NewScanActivity.class, BarcodeShowActivity.class, MessageReplyActivity.class,
				SellerEnterActivity.class, UserCenterActivity.class, UserNameSet.class, SetUserNameActivity.class, SingleTouchImageViewActivity.class)) {
			assertTrue(c.getSimpleName(), ((ViewGroup) Robolectric.buildActivity(c).setup().get().findViewById(android.R.id.content)).getChildCount() > 0);
		}
		// Each fragment gets its own bare FragmentActivity host and must have a view once its add
		// has run.
		for (Fragment f : List.of(new Fragment1(), new Fragment2(), new Fragment4())) {
			FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
			host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
			// commit() only schedules the add, so executePendingTransactions runs it now and
			// getView is set before the assert.
			host.getSupportFragmentManager().executePendingTransactions();
			assertTrue(f.getView() != null);
		}
	}

	/** From the app's start: the scan button, then a camera frame holding the QR code; returns the verdict screen. */
	private <T extends Activity> T scan(String code, Class<T> screen) throws Exception {
		return next(ScanTest.scan(ScanTest.scanner(), BarcodeFormat.QR_CODE, code), screen);
	}

	/** Scans a genuine code, then a fake one, and opens the local history from the fake one's page. */
	private HistoryActivity history() throws Exception {
		// The genuine scan only adds a history entry; its screen is not used.
		scan("8800000000000003", TheIdentificationResults_true.class);
		TheIdentificationResults_false fake = scan("8800000000000004", TheIdentificationResults_false.class);
		View row = fake.findViewById(R.id.rl_identification_false_report);
		long t = SystemClock.uptimeMillis();
		// The row is tapped with a raw down and up at (5,5) instead of performClick.
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		HistoryActivity history = next(fake, HistoryActivity.class);
		// The callers use row indexes 0 and 1, so the wait lasts until both entries are laid out.
		waitFor(() -> ((ListView) history.findViewById(R.id.example_lv_list)).getChildCount() == 2);
		return history;
	}

	/** Drags a row's front view leftwards past half its width, which opens it on its action buttons. */
	private static void swipeOpen(ListView list, int position) {
		View row = list.getChildAt(position);
		// y is the row's vertical middle in list coordinates, so every event lands on that row.
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// The finger moves from x=300 to 150 to 20 over 100 ms, and the up at x=20 ends the drag.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 20, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, y, 0));
		// Work posted on the main looper is run for up to one virtual second before the front
		// view's offset is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The row counts as open when its front view is moved left by more than half the list's
		// width.
		assertTrue(row.findViewById(R.id.swipelist_frontview).getTranslationX() < -list.getWidth() / 2);
	}

	/** The product names the list shows, in order. */
	private static String names(ListView list) {
		// Pending main-looper work runs first so the list reflects recent changes such as a delete
		// that has just been made.
		shadowOf(Looper.getMainLooper()).idle();
		String s = "";
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each name gets a trailing space, so rows "A" and "B" give "A B ".
			s += ((TextView) list.getChildAt(i).findViewById(R.id.tv_history_product_name)).getText() + " ";
		}
		return s;
	}

}

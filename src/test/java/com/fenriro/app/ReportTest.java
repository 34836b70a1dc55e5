/*
 * Runs the counterfeit-report flow end to end under Robolectric. Each test starts MainActivity on
 * a page with AccountTest.start, or via openReport, and clicks through to ReportActivity or its
 * address, reward and agreement screens. It then checks toasts, views and what the server stored.
 * Results between activities are handed back by hand with receiveResult. myReports posts the
 * stored device's userId to the user-report request, so assertions can read the server's record
 * and not only the screen.
 */
package com.fenriro.app;

import static com.fenriro.app.AccountTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.activity.ReportActivity;
import com.fenriro.app.activity.ReportAddressActivity;
import com.fenriro.app.activity.ReportProtocolActivity;
import com.fenriro.app.activity.ReportRewordActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.vo.db.TheInitInfoVO;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

// Counterfeit reports: sending one, my reports, the reward rules and the agreement.
public class ReportTest extends AppTest {

	/**
	 * Reads the userId from the first TheInitInfoVO row in the app's FinalDb, so at least one row
	 * must exist or get(0) throws. The raw response text is returned for substring checks.
	 */
	private static String myReports(MainActivity main) {
		return post(R.string.request_url_user_userreport, "userId", "" + FinalDb.create(main).findAll(TheInitInfoVO.class).get(0).getUserId());
	}

	/** Opens the report form from the app's report page. */
	private static ReportActivity openReport() {
		MainActivity main = start(2);
		// The report page shows only after start-up work, so the click waits until its scroll view
		// is visible.
		waitFor(() -> main.findViewById(R.id.sv_init_report_page).isShown());
		click(main, R.id.tv_report);
		return next(main, ReportActivity.class);
	}

	/**
	 * getChildAt counts laid-out child views, not adapter items, so index 0 is the first visible
	 * row.
	 */
	private static TextView row(ListView list, int i) {
		return (TextView) list.getChildAt(i).findViewById(R.id.tv_report_history_name);
	}

	@Test
	public void reportACounterfeitWithAPhotoAndAPickedAddress() throws Exception {
		// Registers AccountTest.Store for the "media" authority and marks external storage
		// mounted, both before the camera step that writes under the external storage directory.
		Robolectric.setupContentProvider(AccountTest.Store.class, "media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = start(2);
		waitFor(() -> main.findViewById(R.id.sv_init_report_page).isShown());
		click(main, R.id.tv_report);
		// The intent main started for a result is kept, so the report's RESULT_OK can be handed
		// back to main at the end and refresh the history list.
		Intent toReport = shadowOf(main).getNextStartedActivityForResult().intent;
		ReportActivity report = next(main, ReportActivity.class);
		type(report, R.id.et_report, "包装粗糙的假酒");
		click(report, R.id.tv_report_send);
		// Sending with text but without ticking the agreement is refused with this toast and the
		// form stays open.
		assertEquals("请阅读举报协议", toast());
		// the camera writes its photo where the screen asked
		click(report, R.id.iv_report_image_a);
		Intent camera = shadowOf(report).getNextStartedActivity();
		// REPLACE_EXISTING lets the copy overwrite a photo left from an earlier run instead of
		// throwing.
		Files.copy(getClass().getResourceAsStream("/blue.png"), new File(Environment.getExternalStorageDirectory(), "abc/def.jpg").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// The result carries no data intent; the test then waits until the second image slot
		// becomes visible.
		shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> report.findViewById(R.id.iv_report_image_b).getVisibility() == View.VISIBLE);
		click(report, R.id.btn_report_address);
		ReportAddressActivity address = next(report, ReportAddressActivity.class);
		ListView places = (ListView) address.findViewById(R.id.lv_report_address_list);
		// The address list loads its three places asynchronously; item 1 is then picked and
		// confirmed with the text view.
		waitFor(() -> places.getCount() == 3);
		shadowOf(places).performItemClick(1);
		click(address, R.id.tv_report_address_text);
		// The address screen's result intent is delivered to the report's pending request by hand,
		// as the shadow does not route results between activities.
		shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
		assertEquals("北京市东城区南池子大街3号", text(report, R.id.btn_report_address));
		click(report, R.id.cb_agree);
		click(report, R.id.tv_report_send);
		// The report screen finishing marks a successful send; the success toast is checked after.
		waitFor(report::isFinishing);
		assertEquals("举报成功", toast());
		shadowOf(main).receiveResult(toReport, Activity.RESULT_OK, null);
		ListView list = (ListView) main.findViewById(R.id.lv_report_history_list);
		waitFor(() -> list.isShown() && list.getChildCount() == 1);
		assertEquals("包装粗糙的假酒", row(list, 0).getText().toString());
		String sent = myReports(main);
		// The raw response is the failure message; the stored report must hold the picked address
		// and an upload path.
		assertTrue(sent, sent.contains("\"reportAddr\":\"北京市东城区南池子大街3号\"") && sent.contains("/static/upload/"));
	}

	@Test
	public void aReportThatCannotBeSentKeepsTheForm() {
		ReportActivity report = openReport();
		type(report, R.id.et_report, "包装粗糙的假酒");
		click(report, R.id.cb_agree);
		// Stopping the backend makes the send fail, so the screen must show the failure toast and
		// stay open with its top bar.
		backend.stop();
		click(report, R.id.tv_report_send);
		waitFor(() -> "举报失败".equals(toast()));
		assertTrue(report.findViewById(R.id.tv_top_left_text).isShown() && !report.isFinishing());
	}

	@Test
	public void seeAndDeleteMyReports() {
		MainActivity main = start(0);
		String device = "" + FinalDb.create(main).findAll(TheInitInfoVO.class).get(0).getUserId();
		// Two reports are posted straight to the server under the device's userId before page 2
		// opens, so the list loads them.
		post(R.string.request_url_report_in, "userId", device, "content", "假冒洗发水");
		post(R.string.request_url_report_in, "userId", device, "content", "假冒牙膏");
		open(main, 2);
		ListView list = (ListView) main.findViewById(R.id.lv_report_history_list);
		waitFor(() -> list.isShown() && list.getChildCount() == 2);
		// The report posted last is listed first.
		assertEquals("假冒牙膏", row(list, 0).getText().toString());
		list.getChildAt(0).performLongClick();
		shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).clickFirstItemContainingText("删除");
		// Idling the main looper runs the delete's queued UI work before the row count is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getChildCount());
		assertEquals("假冒洗发水", row(list, 0).getText().toString());
		AccountTest.waitForToast("删除成功");
		// The row leaves the list at once; the toast and this server read confirm the delete
		// reached the backend.
		assertTrue(!myReports(main).contains("假冒牙膏"));
	}

	@Test
	public void readTheRewardRulesAndTheAgreement() {
		ReportActivity report = openReport();
		click(report, R.id.report_reward_rules);
		ReportRewordActivity rules = next(report, ReportRewordActivity.class);
		ViewGroup strip = (ViewGroup) rules.findViewById(R.id.report_reward_hlv);
		// The reward strip is filled asynchronously: one child holding two items.
		waitFor(() -> strip.getChildCount() == 1 && ((ViewGroup) strip.getChildAt(0)).getChildCount() == 2);
		assertEquals("檀香皂 三块装", ((TextView) strip.findViewById(R.id.tv_report_reward_rules_name)).getText().toString());
		assertTrue(shadowOf((WebView) rules.findViewById(R.id.wv_report_reward)).getLastLoadedUrl().endsWith("/page/report/rules.html"));
		// The report screen is still there behind the rules screen, so its agreement link can be
		// clicked next.
		click(report, R.id.report_reward_protocol);
		ReportProtocolActivity protocol = next(report, ReportProtocolActivity.class);
		assertTrue(protocol.findViewById(android.R.id.content).isShown());
	}
}

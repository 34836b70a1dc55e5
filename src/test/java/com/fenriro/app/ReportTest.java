package com.fenriro.app;

import static com.fenriro.app.AccountTest.click;
import static com.fenriro.app.AccountTest.text;
import static com.fenriro.app.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.ReportActivity;
import com.fenriro.app.activity.ReportAddressActivity;
import com.fenriro.app.activity.ReportProtocolActivity;
import com.fenriro.app.activity.ReportRewordActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

// Counterfeit reports: sending one, my reports, the rules and the agreement.
public class ReportTest extends AppTest {

	@Test
	public void reportACounterfeitWithAPhotoAndAPickedAddress() throws Exception {
		Robolectric.setupContentProvider(AccountTest.Store.class, "media");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
		type(report, R.id.et_report, "包装粗糙的假酒");
		click(report, R.id.tv_report_send);
		assertEquals("请阅读举报协议", toast());
		// the camera writes its photo where the screen asked
		click(report, R.id.iv_report_image_a);
		Intent camera = shadowOf(report).getNextStartedActivity();
		Files.copy(getClass().getResourceAsStream("/blue.png"), new File(Environment.getExternalStorageDirectory(), "abc/def.jpg").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> report.findViewById(R.id.iv_report_image_b).getVisibility() == View.VISIBLE);
		click(report, R.id.btn_report_address);
		ReportAddressActivity address = next(report, ReportAddressActivity.class);
		ListView places = (ListView) address.findViewById(R.id.lv_report_address_list);
		waitFor(() -> places.getCount() == 3);
		places.performItemClick(null, 1, 1);
		click(address, R.id.tv_report_address_text);
		shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(address).getResultIntent());
		assertEquals("北京市东城区南池子大街3号", text(report, R.id.btn_report_address));
		click(report, R.id.cb_agree);
		click(report, R.id.tv_report_send);
		waitFor(report::isFinishing);
		assertEquals("举报成功", toast());
	}

	@Test
	public void readTheRewardRulesAndTheAgreement() throws Exception {
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
		click(report, R.id.report_reward_rules);
		ReportRewordActivity rules = next(report, ReportRewordActivity.class);
		ViewGroup strip = (ViewGroup) ((ViewGroup) rules.findViewById(R.id.report_reward_hlv)).getChildAt(0);
		waitFor(() -> strip != null && strip.getChildCount() == 2);
		assertEquals("檀香皂 三块装", ((TextView) strip.getChildAt(0).findViewById(R.id.tv_report_reward_rules_name)).getText().toString());
		assertTrue(shadowOf((WebView) rules.findViewById(R.id.wv_report_reward)).getLastLoadedUrl().endsWith("/page/report/rules.html"));
		click(report, R.id.report_reward_protocol);
		next(report, ReportProtocolActivity.class);
	}
}

package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriro.app.activity.SelectPicActivity;
import com.fenriro.app.activity.home.ScratchLotto;
import com.fenriro.app.activity.home.more.ReportActivity;
import com.fenriro.app.activity.home.more.user.MyPrize;
import com.fenriro.app.parser.CodeValidateRespParser;
import com.fenriro.app.parser.UserLoginRespParser;
import com.fenriro.app.util.SharedPreferencesUtil;
import com.fenriro.app.vo.base.IntegralResBaseVO;
import com.fenriro.app.vo.response.CodeValidateRespVO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// The old screens behind the scanner: scratch card, local history, report.
public class OldScreensTest extends AppTest {

	@Test
	public void scratchTheOldCard() throws Exception {
		loginOld();
		CodeValidateRespVO scan = new CodeValidateRespParser().parseJSON(post(R.string.request_url_codevalidate_validate, "userId", "-1", "type", "QR_CODE",
				"codeValue", "8800000000000001", "lat", "", "lng", ""));
		IntegralResBaseVO i = scan.getIntegralVO().getIntegralResBaseVO();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchLotto.class).putExtra("scratchlotto_record_id", scan.getRecordVO().getRecordId())
				.putExtra("scratchlotto_backgroud_pic_url", i.getBackGroudPicUrl()).putExtra("scratchlotto_coverage_pic_url", i.getCoveragePicUrl())
				.putExtra("scratchlotto_title_pic_url", i.getTitlePicUrl()).putExtra("scratchlotto_tips", i.getTips())
				.putExtra("scratchlotto_coverage_tips", i.getCoverageTips());
		ScratchLotto lotto = Robolectric.buildActivity(ScratchLotto.class, intent).setup().get();
		LinearLayout area = lotto.findViewById(R.id.scratch_lotto);
		waitFor(() -> area.getChildCount() > 1);
		View card = area.getChildAt(1);
		long t = SystemClock.uptimeMillis();
		for (int a : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			card.dispatchTouchEvent(MotionEvent.obtain(t, t, a, a == MotionEvent.ACTION_DOWN ? 10 : 200, 50, 0));
		}
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("恭喜获得100积分", ((TextView) dialog.findViewById(R.id.content2)).getText().toString());
		((EditText) dialog.findViewById(R.id.et_scratch_lotto_identify_code)).setText("8888");
		dialog.findViewById(R.id.yes).performClick();
		waitFor(() -> shadowOf(lotto).peekNextStartedActivity() != null);
		assertEquals(MyPrize.class.getName(), shadowOf(lotto).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void sendAReportFromTheOldReportScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("report_product_id", "6");
		ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
		report.findViewById(101).performClick();
		next(report, SelectPicActivity.class);
		shadowOf(report).receiveResult(new Intent(report, SelectPicActivity.class), Activity.RESULT_OK, new Intent().putExtra("photo_path", "/sdcard/abc/def.jpg"));
		waitFor(() -> ((ZhenjiatongApplication) report.getApplication()).reportImgUrls[0] != null);
		((EditText) report.findViewById(R.id.et_report_content)).setText("包装印刷模糊，疑似假货");
		((EditText) report.findViewById(R.id.et_report_detail_place)).setText("上海市南京路1号");
		((EditText) report.findViewById(R.id.et_report_reporter_contact)).setText("13800000000");
		report.findViewById(R.id.btn_report_send).performClick();
		assertEquals("您还没有同意举报奖励协议", toast());
		((CheckBox) report.findViewById(R.id.cb_agree)).setChecked(true);
		report.findViewById(R.id.btn_report_send).performClick();
		waitFor(report::isFinishing);
		assertEquals("举报成功", toast());
	}

	/** Logs the seed account in as the old login does. */
	private static void loginOld() throws Exception {
		long id = new UserLoginRespParser().parseJSON(post(R.string.request_url_user_login, "userName", "13800000000", "passwd", "123456")).getUserVO().getUserId();
		SharedPreferencesUtil.saveUserId(RuntimeEnvironment.getApplication(), "user_id", "user_id_", id);
		SharedPreferencesUtil.saveLoginTag(RuntimeEnvironment.getApplication(), "login_tag", "login_tag_", "login_success");
	}
}

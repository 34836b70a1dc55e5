/*
 * Turns a scanned Wi-Fi code into a network connection. onCreate reads the ScanHistoryVO's
 * display-contents string and cuts the encryption type, SSID and password out of it by the
 * positions of marker words. It then shows the SSID and password. The open button acts only once
 * an SSID was found: it shows a toast and builds a ZXing WifiParsedResult. That result is handed,
 * with a WifiConfigManager, to the executor made in onCreate. The left button and Back close the
 * screen, and Umeng analytics is told of each resume and pause.
 */
package com.fenriro.app.activity.home.capture;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.result.WifiParsedResult;
import com.umeng.analytics.MobclickAgent;
import com.fenriro.app.R;
import com.fenriro.app.ZhenjiatongApplication;
import com.fenriro.app.decoding.executor.AsyncTaskExecInterface;
import com.fenriro.app.decoding.executor.AsyncTaskExecManager;
import com.fenriro.app.decoding.wifi.WifiConfigManager;
import com.fenriro.app.afinal.FinalActivity;
import com.fenriro.app.afinal.annotation.view.ViewInject;
import com.fenriro.app.vo.ScanHistoryVO;

/**
 * Wifi
 */
public class Wifi extends FinalActivity {

	// 扫描结果
	private ScanHistoryVO scanHistoryVO;

	// 根据key 查询wifi连接参数
	private String displayContents;

	@ViewInject(id = R.id.tv_top_title)
	TextView tv_top_title;

	@ViewInject(click = "b_right_click", id = R.id.b_right)
	Button b_right;// 右按钮

	@ViewInject(click = "ib_left_click", id = R.id.ib_left)
	ImageButton ib_left;// 左键

	/**
	 * The click value names open_wifi_click, the only path that starts a connection.
	 */
	@ViewInject(click = "open_wifi_click", id = R.id.open_wifi)
	Button open_wifi;// 立即打开

	@ViewInject(id = R.id.tv_wifi_user)
	TextView tv_wifi_user;// wifi用户

	@ViewInject(id = R.id.tv_wifi_password)
	TextView tv_wifi_password;// 密码

	/**
	 * These three stay null whenever their markers are missing or out of order in the contents
	 * string.
	 */
	private String networkEncryption;// 加密方式

	private String ssid;// 用户

	private String password;// 密码

	private AsyncTaskExecInterface taskExec;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZhenjiatongApplication.getInstance().addActivity(this);

		scanHistoryVO = (ScanHistoryVO) getIntent().getSerializableExtra(
				"ScanHistoryVo");

		if (scanHistoryVO == null) {
			finish();
		} else {
			displayContents = scanHistoryVO.getThreeQrCodeJoinVO_displayContents();
		}

		setContentView(R.layout.wifi);

		tv_top_title.setText("无线网络");

		// The executor is built before the early return below, so it exists even when nothing
		// could be parsed.
		taskExec = new AsyncTaskExecManager().build();

		// 没有可解析的内容
		if (displayContents == null) {
			// With no contents, ssid stays null, so the open button later does nothing and the two
			// text views keep their layout text.
			return;
		}

		// For "xWPAwifi_networkEncryption=abcwifi_ssid=pwdwifi_password" the markers sit at 4, 30
		// and 43. Encryption is "WPA" (index 1 to 4). ssidStart is 4+22+1=27, giving "abc" up to
		// 30. passwordStart is 30+9+1=40, giving "pwd" up to 43.
		int networkEncryptionIndex = displayContents.indexOf("wifi_networkEncryption");// 加密方式
		int ssidIndex = displayContents.indexOf("wifi_ssid");// 用户
		// Skips the encryption marker and one separator character after it. Each value runs from
		// here to the next marker.
		int ssidStart = networkEncryptionIndex + "wifi_networkEncryption".length() + 1;
		int passwordIndex = displayContents.indexOf("wifi_password");// 密码
		int passwordStart = ssidIndex + "wifi_ssid".length() + 1;
		// Encryption starts at index 1, so the first character is always dropped. A missing marker
		// (-1) or a marker at 0 leaves networkEncryption null.
		if (networkEncryptionIndex > 0) {
			networkEncryption = displayContents.substring(1, networkEncryptionIndex);
		}
		// Holds only when the SSID marker lies beyond the end of the encryption marker and its
		// separator. A missing SSID marker (-1) fails this, so ssid stays null.
		if (ssidStart - ssidIndex < 0) {
			ssid = displayContents.substring(ssidStart, ssidIndex);
		}
		// Same test for the password, measured from the end of the SSID marker. A missing SSID
		// marker makes passwordStart 9, so the test can then still pass.
		if (passwordStart - passwordIndex < 0) {
			password = displayContents.substring(passwordStart, passwordIndex);
		}

		tv_wifi_user.setText(ssid);
		tv_wifi_password.setText(password);

	}

	public void open_wifi_click(View v) {// 立即打开
		// Without a parsed SSID a tap does nothing, not even the toast.
		if (ssid != null) {
			Toast.makeText(Wifi.this, R.string.wifi_changing_network,
					Toast.LENGTH_SHORT).show();

			openWIFI(networkEncryption, ssid, password);

		}
	}

	public void ib_left_click(View v) {
		finish();
		this.overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_right_out);
	}

	/**
	 * 按键返回
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			this.overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_right_out);
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 
	 * @param networkEncryption
	 *            加密方式
	 * @param ssid
	 *            用户
	 * @param password
	 *            密码
	 */
	private void openWIFI(String networkEncryption, String ssid, String password) {

		WifiParsedResult wifiParsedResult = new WifiParsedResult(
				networkEncryption, ssid, password);
		// "wifi" is the string value of Context.WIFI_SERVICE, so this returns the system
		// WifiManager.
		WifiManager wm = (WifiManager) getSystemService("wifi");// 获取系统wifi

		// The single parsed result is passed as the task's parameter array, with the configuration
		// manager wrapping the system WifiManager.
		taskExec
				.execute(new WifiConfigManager(wm), new WifiParsedResult[] { wifiParsedResult });

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Closes the Umeng analytics session opened in onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}

/*
 * Drives CaptureActivity with synthetic camera frames rather than a real camera. scanner opens the
 * capture screen from MainActivity's scan button. scan encodes the text with ZXing at the size of
 * the scanner's framing rect and lays it into a rotated YUV preview buffer. It then feeds that
 * buffer through the shadow camera's preview callback until the scanner either starts a screen or
 * shows its message dialog. scanTo chains these steps and returns the started screen, cast to the
 * expected class. The tests check one verdict per code kind: genuine, repeated, fake,
 * unregistered, product and security barcodes, typed barcodes, and QR payloads such as links,
 * text, phone numbers, SMS, contact cards, e-mail, Wi-Fi and partner links.
 */
package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.BrowserActivity;
import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.activity.home.BarcodeShowAndQueryActivity;
import com.fenriro.app.activity.home.ProductDetailedActivity;
import com.fenriro.app.activity.home.TheIdentificationResults_false;
import com.fenriro.app.activity.home.TheIdentificationResults_true;
import com.fenriro.app.activity.home.capture.AddressBook;
import com.fenriro.app.activity.home.capture.CaptureActivity;
import com.fenriro.app.activity.home.capture.EmailAddress;
import com.fenriro.app.activity.home.capture.ManualInPutActivity;
import com.fenriro.app.activity.home.capture.SMS;
import com.fenriro.app.activity.home.capture.TEL;
import com.fenriro.app.activity.home.capture.Text;
import com.fenriro.app.activity.home.capture.TheIdentificationResults_inserted;
import com.fenriro.app.activity.home.capture.Uri;
import com.fenriro.app.activity.home.capture.Wifi;
import com.fenriro.app.camera.CameraManager;
import com.fenriro.app.handmark.pulltorefresh.library.PullToRefreshListView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Scanning: a camera frame holding the code goes through the scanner's real decoding; the server's verdict opens its screen.
public class ScanTest extends AppTest {

	/** Starts the app and opens the scanner with the home page's scan button. */
	protected static CaptureActivity scanner() {
		// setup runs the activity through create, start and resume before its scan button is
		// clicked.
		return scanner(Robolectric.buildActivity(MainActivity.class).setup().get());
	}

	/**
	 * Takes an existing MainActivity so the caller can keep it and open other pages after the
	 * scan.
	 */
	protected static CaptureActivity scanner(MainActivity main) {
		// Silent ringer: no beep (Robolectric can't close the sound file's descriptor on Java 17).
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		click(main, R.id.iv_home_scan);
		return next(main, CaptureActivity.class);
	}

	/** Shows the open scanner a camera frame holding the code, waits for the server's answer, then closes the camera. */
	protected static CaptureActivity scan(CaptureActivity capture, BarcodeFormat format, String text) throws Exception {
		// The preview surface's callback is invoked by hand with the preview view's holder before
		// any frame is fed.
		capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.capture_preview_view)).getHolder());
		// CameraManager keeps its Camera in a private field, read by reflection because frames
		// must be pushed through that exact shadow camera.
		Field field = CameraManager.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(CameraManager.get());
		Camera.Size size = camera.getParameters().getPreviewSize();
		Rect rect = CameraManager.get().getFramingRectInPreview();
		// The code is encoded exactly as large as the framing rect in preview coordinates, so it
		// fills the area the scanner looks at.
		BitMatrix m = new MultiFormatWriter().encode(text, format, rect.width(), rect.height());
		// The camera's frame lies on its side: the upright picture's column is height - 1 - y, its row x.
		int w = size.width, h = size.height;
		// YUV 4:2:0 layout: w*h luminance bytes then w*h/2 chroma bytes; for a 640x480 preview
		// that is 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[w * h * 3 / 2];
		for (int i = 0; i < frame.length; i++) {
			// For byte i the sensor row is i / w and the sensor column i % w; with w = 640 and h =
			// 480, i = 641 gives sensor row 1, column 1, so col = 478 - rect.left and row = 1 -
			// rect.top.
			int col = h - 1 - i / w - rect.left, row = i % w - rect.top;
			// Chroma bytes get neutral 128; luminance is 0 where the matrix bit is set and 255
			// elsewhere, including everything outside the rect.
			frame[i] = (byte) (i >= w * h ? 128 : col >= 0 && row >= 0 && col < m.getWidth() && row < m.getHeight() && m.get(col, row) ? 0 : 255);
		}
		// A black frame first: nothing is found there, so the scanner has to ask for the next frame.
		shadowOf(camera).invokePreviewCallback(new byte[frame.length]);
		// The same frame is fed on every poll until an activity has been started or the latest
		// dialog holds a content view; && binds tighter than ||, so the dialog must exist before
		// its view is looked up.
		waitFor(() -> {
			shadowOf(camera).invokePreviewCallback(frame);
			return shadowOf(capture).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.content) != null;
		});
		new Instrumentation().callActivityOnPause(capture);
		return capture;
	}

	private static <T extends Activity> T scanTo(BarcodeFormat format, String text, Class<T> screen) throws Exception {
		return next(scan(scanner(), format, text), screen);
	}

	@Test
	public void genuineQrCodeFirstAndRepeatedCheck() throws Exception {
		TheIdentificationResults_true first = scanTo(BarcodeFormat.QR_CODE, "8800000000000001", TheIdentificationResults_true.class);
		assertEquals("坚果礼盒 500g", text(first, R.id.tv_product_name));
		// A code never checked before shows no verdict line.
		assertEquals(View.GONE, first.findViewById(R.id.tv_search_time).getVisibility());
		// A code checked before (in the seed, in Shanghai): the verdict line opens the earlier checks.
		TheIdentificationResults_true again = scanTo(BarcodeFormat.QR_CODE, "8800000000000002", TheIdentificationResults_true.class);
		assertEquals("正品", text(again, R.id.tv_search_time));
		click(again, R.id.tv_search_time);
		// Clicking the verdict line opens a dialog listing the earlier checks: one, from the seed.
		ListView checks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_scan_times);
		assertEquals(1, checks.getAdapter().getCount());
		assertEquals("上海市", ((TextView) checks.getAdapter().getView(0, null, checks).findViewById(android.R.id.text2)).getText().toString());
	}

	@Test
	public void scanIsListedInHistoryWithTheDevicesPosition() throws Exception {
		// launch keeps main so the history page can be opened after the scan.
		MainActivity main = launch();
		scan(scanner(main), BarcodeFormat.QR_CODE, "8800000000000001");
		open(main, 1);
		PullToRefreshListView history = (PullToRefreshListView) main.findViewById(R.id.history_listview);
		ListView list = history.getRefreshableView();
		pull(history);
		waitFor(() -> list.getCount() == 3); // the pull header, the scan and the footer
		// The time line ends with the latitude and longitude sent with the scan.
		assertTrue(((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_the_news_scan_time)).getText().toString().endsWith(" 39.9087,116.3975"));
	}

	@Test
	public void fakeQrCode() throws Exception {
		// A fake code opens the false-result screen showing the code number behind a label.
		assertEquals("二维码编号：8800000000000004", text(scanTo(BarcodeFormat.QR_CODE, "8800000000000004", TheIdentificationResults_false.class), R.id.tv_identification_false_value));
	}

	@Test
	public void unknownQrCodeShowsTheServersMessage() throws Exception {
		// An unregistered code opens no screen; the scanner shows the server's message, and its
		// yes button finishes the scanner.
		CaptureActivity capture = scan(scanner(), BarcodeFormat.QR_CODE, "8800000000009999");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("该码未登记，无法验证真伪", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		dialog.findViewById(R.id.yes).performClick();
		assertTrue(capture.isFinishing());
	}

	@Test
	public void productBarcodeOpensTheProductPage() throws Exception {
		ProductDetailedActivity page = scanTo(BarcodeFormat.EAN_13, "6901234500011", ProductDetailedActivity.class);
		assertEquals("山泉矿泉水 550ml", text(page, R.id.tv_product_detailed_name));
		// The detail tabs: the description, then the comments (page 2 is built beside the first).
		waitFor(() -> page.findViewById(R.id.comment_num) != null && "1 评论".equals(text(page, R.id.comment_num)));
	}

	@Test
	public void barcodeWithSecurityChecksOffersThem() throws Exception {
		// A barcode registered with security checks offers phone and SMS queries and hides the web
		// query.
		BarcodeShowAndQueryActivity verdict = scanTo(BarcodeFormat.EAN_13, "6901234500028", BarcodeShowAndQueryActivity.class);
		assertEquals("短信与电话防伪查询", text(verdict, R.id.barcode_show_and_query_provide));
		assertEquals(View.VISIBLE, verdict.findViewById(R.id.rl_barcode_show_and_query_phone).getVisibility());
		assertEquals(View.GONE, verdict.findViewById(R.id.rl_barcode_show_and_query_web).getVisibility());
		click(verdict, R.id.rl_barcode_show_and_query_message);
		Intent sms = shadowOf(verdict).getNextStartedActivity();
		// The SMS row starts an intent addressed to the query number.
		assertEquals("smsto:10690000", sms.getDataString());
	}

	@Test
	public void qrCodeWithAUrl() throws Exception {
		Uri uri = scanTo(BarcodeFormat.QR_CODE, "http://www.example.com/", Uri.class);
		assertEquals("http://www.example.com/", text(uri, R.id.tv_text));
		click(uri, R.id.rl_open_uri);
		// Opening the link passes the URL to BrowserActivity in the "browser_url" extra.
		assertEquals("http://www.example.com/", next(uri, BrowserActivity.class).getIntent().getStringExtra("browser_url"));
	}

	@Test
	public void qrCodeWithText() throws Exception {
		assertEquals("hello", text(scanTo(BarcodeFormat.QR_CODE, "hello", Text.class), R.id.tv_text));
	}

	@Test
	public void qrCodeWithAPhoneNumber() throws Exception {
		assertEquals("13800000000", text(scanTo(BarcodeFormat.QR_CODE, "tel:13800000000", TEL.class), R.id.tv_tel_number));
	}

	@Test
	public void qrCodeWithAnSms() throws Exception {
		SMS sms = scanTo(BarcodeFormat.QR_CODE, "smsto:10086:hello", SMS.class);
		assertEquals("10086", text(sms, R.id.tv_sms_receiver));
		assertEquals("hello", text(sms, R.id.tv_sms_content));
	}

	@Test
	public void qrCodeWithAContactCard() throws Exception {
		// The vCard N field is family;given, so "Li;Lei" is shown as "Lei Li".
		AddressBook card = scanTo(BarcodeFormat.QR_CODE, "BEGIN:VCARD\nN:Li;Lei\nTEL:13800000000\nEND:VCARD", AddressBook.class);
		assertEquals("Lei Li", text(card, R.id.address_book_name));
		assertEquals("13800000000", text(card, R.id.tv_address_book_tel));
	}

	@Test
	public void qrCodeWithAnEmailAddress() throws Exception {
		assertEquals("someone@example.com", text(scanTo(BarcodeFormat.QR_CODE, "mailto:someone@example.com", EmailAddress.class), R.id.tv_email_address_receiver));
	}

	@Test
	public void qrCodeWithAWifiNetworkJoinsIt() throws Exception {
		// In the WIFI payload, T is the security type, S the network name and P the password.
		Wifi wifi = scanTo(BarcodeFormat.QR_CODE, "WIFI:T:WPA;S:Home;P:abc123;;", Wifi.class);
		assertEquals("Home", text(wifi, R.id.tv_wifi_user));
		assertEquals("abc123", text(wifi, R.id.tv_wifi_password));
		click(wifi, R.id.open_wifi);
		assertEquals("正在连接无线网络…", toast());
		WifiManager manager = (WifiManager) wifi.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// WifiManager keeps SSID and pre-shared key in double quotes, so the match compares quoted
		// strings; the connection is added asynchronously, hence the wait.
		waitFor(() -> manager.getConfiguredNetworks().stream().anyMatch(c -> "\"Home\"".equals(c.SSID) && "\"abc123\"".equals(c.preSharedKey)));
	}

	@Test
	public void partnerQrCode() throws Exception {
		// A link on a partner's host opens the partner screen titled with the partner's name
		// instead of the plain link screen.
		TheIdentificationResults_inserted partner = scanTo(BarcodeFormat.QR_CODE, "http://partner-a.example/item/1", TheIdentificationResults_inserted.class);
		assertEquals("合作伙伴甲", text(partner, R.id.tv_top_title));
		assertEquals("合作伙伴的商品页面", text(partner, R.id.tv_text));
	}

	@Test
	public void barcodeTypedByHand() throws Exception {
		CaptureActivity capture = scanner();
		click(capture, R.id.iv_capture_manual_input);
		ManualInPutActivity manual = next(capture, ManualInPutActivity.class);
		EditText input = (EditText) manual.findViewById(R.id.et_manual_input_barcode);
		// Twelve digits are refused with a toast; the thirteen-digit code after it is the one from
		// the security-check test, so it opens the same verdict screen.
		input.setText("690123450002");
		click(manual, R.id.b_right);
		assertEquals("请输入有效的条形编码", toast());
		input.setText("6901234500028");
		click(manual, R.id.b_right);
		// The lookup is asynchronous, so the test waits until the manual screen has started its
		// next activity.
		waitFor(() -> shadowOf(manual).peekNextStartedActivity() != null);
		assertEquals("短信与电话防伪查询", text(next(manual, BarcodeShowAndQueryActivity.class), R.id.barcode_show_and_query_provide));
	}
}

package com.fenriro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenriro.app.activity.MainActivity;
import com.fenriro.app.afinal.FinalDb;
import com.fenriro.app.afinal.FinalHttp;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.fenriro.app.vo.db.TheHomeNewScanVO;
import com.fenriro.app.vo.db.TheHomeSecurityVO;
import com.fenriro.app.vo.db.TheInitInfoVO;
import com.fenriro.backend.Backend;

import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Base of the app's tests: the backend replacement runs on the port that app_host names, fresh for each test.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		backend = Backend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.app_host)).getPort());
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Holds the backend's answers back for two seconds, as a slow network would. */
	protected void slowNetwork() throws InterruptedException {
		CountDownLatch held = new CountDownLatch(1);
		new Thread(() -> {
			synchronized (backend) {
				held.countDown();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
			}
		}).start();
		held.await();
	}

	/** Runs the main looper until the condition holds (requests answer on background threads). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Opens the screen that the given one started last, as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Posts name/value pairs to app_host + the given request_url_* with the app's FinalHttp; returns the body. */
	protected static String post(int url, String... params) {
		Context c = RuntimeEnvironment.getApplication();
		AjaxParams p = new AjaxParams();
		for (int i = 0; i < params.length; i += 2) {
			p.put(params[i], params[i + 1]);
		}
		String[] body = new String[1];
		new FinalHttp().post(c.getString(R.string.app_host) + c.getString(url), p, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				body[0] = t;
			}
		});
		waitFor(() -> body[0] != null);
		return body[0];
	}

	/** Launches the app and waits for its start-up requests to store the device id and the home feeds. */
	protected static MainActivity launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		FinalDb db = FinalDb.create(main);
		waitFor(() -> !db.findAll(TheInitInfoVO.class).isEmpty() && !db.findAll(TheHomeSecurityVO.class).isEmpty() && !db.findAll(TheHomeNewScanVO.class).isEmpty());
		return main;
	}

	/** Opens the side menu and picks a row. */
	protected static void open(MainActivity main, int row) {
		click(main, R.id.btn_main_menu);
		shadowOf((ListView) main.findViewById(R.id.left_menu_lv)).performItemClick(row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Pulls a list down far enough to refresh it. */
	protected static void pull(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 30; y <= 900; y += 30) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
	}

	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Every text a view shows. */
	protected static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText() + " ";
		}
		String s = "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}

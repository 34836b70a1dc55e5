/*
 * Posts forms through FinalHttp to a local HttpServer, which echoes the request method,
 * Content-Type and body and answers /missing with 404. Each callback appends a line to the shared
 * events list, noting whether it ran on the main looper. The test blocks in AppTest.waitFor until
 * two events exist, then checks them. One test covers both paths: success, with form encoding of
 * spaces, ampersands, non-ASCII text and a null value, and failure on a non-2xx status.
 */
package com.fenriro.app.afinal;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.fenriro.app.AppTest;
import com.fenriro.app.afinal.http.AjaxCallBack;
import com.fenriro.app.afinal.http.AjaxParams;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The plain Application: these tests need none of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FinalHttpTest {

	private HttpServer server;
	private String host;
	/**
	 * Written by the callbacks and read by the test thread; it is cleared between the two posts so
	 * the indexes start again at 0.
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; host is built from the bound address once the
		// server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Echoes the method and the form body; /missing answers 404.
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String answer = exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Content-Type")
					+ " " + new String(body, "UTF-8");
			byte[] out = answer.getBytes("UTF-8");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		host = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void postReachesOnSuccessWithTheBodyAndOnFailureOnNon2xx() throws Exception {
		AjaxParams params = new AjaxParams();
		params.put("codeValue", "A 1&2");
		params.put("name", "茶");
		// A null value must be left out of the body entirely: the expected body below has no lat
		// field.
		params.put("lat", null);
		new FinalHttp().post(host + "/validate", params, callBack());
		AppTest.waitFor(() -> events.size() >= 2);
		assertEquals("start", events.get(0));
		// "A 1&2" encodes as A+1%262, with the space as + and & as %26, and 茶 becomes its UTF-8
		// bytes E8 8C B6.
		assertEquals("success main=true POST application/x-www-form-urlencoded; charset=UTF-8 "
				+ "codeValue=A+1%262&name=%E8%8C%B6", events.get(1));

		events.clear();
		new FinalHttp().post(host + "/missing", new AjaxParams(), callBack());
		AppTest.waitFor(() -> events.size() >= 2);
		// Only errorNo is recorded on failure, so this asserts the 404 status and that onFailure
		// was also called on the main thread.
		assertEquals("failure main=true 404", events.get(1));
	}

	private AjaxCallBack<String> callBack() {
		return new AjaxCallBack<String>() {
			@Override
			public void onStart() {
				events.add("start");
			}

			@Override
			public void onSuccess(String t) {
				events.add("success main=" + onMain() + " " + t);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				events.add("failure main=" + onMain() + " " + errorNo);
			}
		};
	}

	private static boolean onMain() {
		return Looper.myLooper() == Looper.getMainLooper();
	}
}

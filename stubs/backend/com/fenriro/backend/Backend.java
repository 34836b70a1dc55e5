// Stand-in for the app's backend service: HTTP on 127.0.0.1, in-memory state seeded from /backend-seed.json.
package com.fenriro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Backend implements HttpHandler {
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final Pattern AVATAR = Pattern.compile(".*/upload/(-?\\d+)(?:/(-?\\d+))?/uploaduserpic\\.json");
	private static final Pattern FACTORY = Pattern.compile("factory/(\\d+)/(commodity|order|exchangehistory)\\.json");
	private static final Pattern PAGE = Pattern.compile("page/(\\w+)/([\\w-]+)\\.html");
	private static final String[] QR_NAMES = { "", "", "", "", "文本", "网址", "电话号码", "短信", "名片", "电子邮件", "Wi-Fi" };
	private static final String[] ADDR = { "receiverName", "receivePhone", "receiveAddr", "zipCode" };
	private static Backend current;

	private final HttpServer server;
	private final int port;
	private final Map<String, Function<Req, JSONObject>> routes = new HashMap<>();
	private final Random random = new Random();
	private String host;
	private JSONObject seed;
	private long seq;
	private Map<Long, JSONObject> devices, accounts, products, factories, threads;
	private Map<String, JSONObject> sms, codes, digits, shops;
	private Map<Long, byte[]> pictures;
	private Map<Long, Integer> decks;
	private List<JSONObject> records, comments, reports, draws, prizes, orders, userPrizes, logs;
	private JSONObject lastVerified, lastStarted;

	static class Req {
		final Map<String, String> p = new HashMap<>();
		byte[] body;
		String type;
		JSONObject dev, acc;

		String s(String k) {
			String v = p.get(k);
			return v == null || "null".equals(v.trim()) ? "" : v.trim();
		}

		long l(String k) {
			try {
				return Long.parseLong(s(k));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		int page() {
			return (int) Math.min(100000, Math.max(1, l("pageNo")));
		}
	}

	private Backend(int port) throws IOException {
		this.port = port;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		routes.put("start/init", this::startInit);
		routes.put("start/checkversion", r -> ok("", "updateVO", update(r.s("version"))));
		routes.put("user/regieststep1", this::sendCode);
		routes.put("user/regieststep2", this::register);
		routes.put("user/login", this::login);
		routes.put("user/userinfoset", this::userInfoSet);
		routes.put("user/usercenter", this::userCenter);
		routes.put("user/signin", this::signIn);
		routes.put("user/tasklist", this::tasks);
		routes.put("user/receiveaddress", this::address);
		routes.put("user/addrinfoset", this::setAddress);
		routes.put("user/userreport", r -> page(ok(""), "reportVOList", map(newest(reports, x -> !x.getBooleanValue("deleted") && mine(x, r)), this::reportVO), r, 10));
		routes.put("user/factoryintegral", this::factoryPoints);
		routes.put("user/exchangerecordlist", this::exchangeFactories);
		routes.put("user/winnerprizelist", this::winnerPrizes);
		routes.put("codevalidate/validate", this::validate);
		routes.put("codevalidate/othercodevalidate", this::otherCode);
		routes.put("codevalidate/integralrecord", r -> log(r, "integral"));
		routes.put("codevalidate/digitrecord", r -> log(r, "digit"));
		routes.put("codevalidate/buyrecord", r -> log(r, "buy"));
		routes.put("exception/resourceload", r -> log(r, "resource"));
		routes.put("info/detail", this::detail);
		routes.put("info/piclist", this::pictureList);
		routes.put("info/shoppage", this::shopPage);
		routes.put("info/shoppricelist", r -> ok("", "productShopVOList", shopPrices(product(r))));
		routes.put("info/applist", this::apps);
		routes.put("info/sellerapply", this::sellerApply);
		routes.put("search/productkeyword", this::search);
		routes.put("related/productlist", this::related);
		routes.put("comment/add", this::addComment);
		routes.put("comment/list", this::comments);
		routes.put("comment/del", this::deleteComment);
		routes.put("history/list", r -> page(ok(""), "recordVOList", map(myRecords(r), this::recordVO), r, size(r)));
		routes.put("history/lastedlist", this::lastedList);
		routes.put("history/recommendlist", this::recommendList);
		routes.put("history/del", this::deleteRecord);
		routes.put("report/in", this::report);
		routes.put("report/del", this::deleteReport);
		routes.put("report/reportdatalist", this::reportData);
		routes.put("message/list", r -> page(ok(""), "messageMasterVOList", map(newest(threads.values(), x -> mine(x, r)), this::threadVO), r, 10));
		routes.put("message/replylist", this::replies);
		routes.put("message/reply", this::reply);
		routes.put("integral/init", this::scratch);
		routes.put("integral/receive", this::claim);
		routes.put("integral/goodslist", r -> page(ok(""), "goodsList", map(seed.getJSONArray("coinGoods"), this::goodsVO), r, 10));
		routes.put("integral/goodsexchange", this::exchangeGoods);
		routes.put("integral/exchangerecord", this::exchangeRecords);
		routes.put("feedback/add", this::feedback);
		routes.put("upload/uploadpic", this::upload);
		routes.put("accounting/add", this::bill);
		routes.put("accounting/addPersonal", this::bill);
		reset();
		server.start();
	}

	/** Starts a server on 127.0.0.1:port; the SMS codes it issues are read through smsCode. */
	public static synchronized Backend start(int port) throws IOException {
		return current = new Backend(port);
	}

	public void stop() {
		server.stop(0);
		if (current == this) {
			current = null;
		}
	}

	/** The last SMS code the running server issued to a phone (null if none is pending). */
	public static String smsCode(String mdn) {
		Backend b = current;
		synchronized (b) {
			JSONObject c = b.sms.get(mdn);
			return c == null ? null : c.getString("code");
		}
	}

	public static void main(String[] args) throws Exception {
		Backend b = start(18080);
		System.out.println("Backend listening on http://127.0.0.1:" + b.port + "/android/");
		Thread.currentThread().join();
	}

	/** Loads the seed. */
	private synchronized void reset() {
		try (InputStream in = Backend.class.getResourceAsStream("/backend-seed.json")) {
			seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		seq = 1000;
		devices = new HashMap<>();
		threads = new LinkedHashMap<>();
		sms = new HashMap<>();
		digits = new HashMap<>();
		pictures = new HashMap<>();
		decks = new HashMap<>();
		records = new ArrayList<>();
		comments = new ArrayList<>();
		reports = new ArrayList<>();
		draws = new ArrayList<>();
		prizes = new ArrayList<>();
		orders = new ArrayList<>();
		userPrizes = new ArrayList<>();
		logs = new ArrayList<>();
		lastVerified = lastStarted = null;
		accounts = byId(seed.getJSONArray("accounts"));
		factories = byId(seed.getJSONArray("factories"));
		products = byId(seed.getJSONArray("products"));
		shops = byKey(seed.getJSONArray("shops"), "code");
		codes = byKey(seed.getJSONArray("securityCodes"), "code");
		for (JSONObject p : products.values()) {
			JSONObject d = p.getJSONObject("digits");
			for (String c : d == null ? Collections.<String>emptySet() : d.keySet()) {
				digits.put(c, o("productId", p.getLongValue("id"), "count", d.getString(c).isEmpty() ? 0 : 1, "first", d.getString(c)));
			}
		}
		for (JSONObject c : codes.values()) {
			if (c.containsKey("scannedAt")) {
				records.add(o("recordId", ++seq, "deviceId", 0, "accountId", 0, "type", "QR_CODE", "codeType", "qrcode", "codeValue", c.getString("code"),
						"productId", c.getLongValue("productId"), "goodsReal", 1, "goodsRealString", "正品", "tips", "", "time", c.getString("scannedAt"),
						"position", c.getString("position"), "title", ""));
			}
		}
		for (JSONObject c : list(seed.getJSONArray("comments"))) {
			comments.add(o("commentId", ++seq, "productId", c.getLongValue("productId"), "recordId", 0, "deviceId", 0, "accountId", c.getLongValue("accountId"),
					"content", c.getString("content"), "time", c.getString("time")));
		}
		for (JSONObject m : list(seed.getJSONArray("messages"))) {
			thread(m.getLongValue("accountId"), 0, m.getString("title"), m.getString("secTitle"), m.getString("thrTitle"), m.getJSONArray("replies").getString(0));
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		byte[] out;
		String type = "application/json; charset=UTF-8";
		int status = 200;
		try (InputStream in = ex.getRequestBody()) {
			Req r = new Req();
			r.body = in.readAllBytes();
			r.type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			form(r, ex.getRequestURI().getRawQuery());
			if (!r.type.startsWith("multipart/")) {
				form(r, new String(r.body, StandardCharsets.UTF_8));
			}
			String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceFirst("^(/android)+/", "");
			Object res;
			synchronized (this) {
				String h = ex.getRequestHeaders().getFirst("Host");
				host = h == null ? "127.0.0.1:" + port : h;
				res = route(path, r);
			}
			if (res instanceof JSONObject) {
				out = JSON.toJSONString(res, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
			} else if (res instanceof String) {
				out = ((String) res).getBytes(StandardCharsets.UTF_8);
				type = "text/html; charset=UTF-8";
			} else if (res instanceof byte[]) {
				out = (byte[]) res;
				type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg";
			} else {
				status = 404;
				out = "not found".getBytes(StandardCharsets.UTF_8);
				type = "text/plain";
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			type = "text/plain";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private Object route(String path, Req r) {
		Matcher m;
		if (path.startsWith("static/")) {
			return file(path.substring(7));
		}
		if (path.matches("download/[\\w.-]+\\.apk")) {
			byte[] zip = new byte[22]; // an empty zip archive
			zip[0] = 'P';
			zip[1] = 'K';
			zip[2] = 5;
			zip[3] = 6;
			return zip;
		}
		if ((m = PAGE.matcher(path)).matches()) {
			return page(m.group(1), m.group(2));
		}
		boolean avatar = (m = AVATAR.matcher("/" + path)).matches();
		if (avatar) {
			r.p.put("userId", m.group(1));
			r.p.put("officialUserId", m.group(2) == null ? "0" : m.group(2));
		}
		r.dev = r.l("userId") > 0 ? devices.get(r.l("userId")) : null;
		long o = r.l("officialUserId");
		r.acc = o > 0 ? accounts.get(o) : r.dev != null ? accounts.get(r.dev.getLongValue("accountId")) : null;
		if (avatar) {
			return avatar(r);
		}
		if ((m = FACTORY.matcher(path)).matches()) {
			return mall(r, factories.get(Long.parseLong(m.group(1))), m.group(2));
		}
		Function<Req, JSONObject> h = routes.get(path.replaceFirst("\\.json$", ""));
		return h == null ? null : h.apply(r);
	}

	// ---- accounts and devices

	private JSONObject startInit(Req r) {
		JSONObject d = r.dev;
		String imei = r.s("imei");
		for (JSONObject x : devices.values()) {
			if (d == null && !imei.isEmpty() && !"-1".equals(imei) && imei.equals(x.getString("imei"))) {
				d = x;
			}
		}
		if (d == null) {
			d = device(imei);
		}
		for (String k : new String[] { "mdn", "platform", "network", "osVersion", "model", "version", "canalId" }) {
			d.put(k, r.s(k));
		}
		if (accounts.containsKey(r.l("officialUserId"))) {
			d.put("accountId", r.l("officialUserId"));
		}
		r.dev = lastStarted = d;
		r.acc = accounts.get(d.getLongValue("accountId"));
		return ok("", "updateVO", update(r.s("version")), "userVO", userVO(d, r.acc),
				"shareVO", o("content", seed.getString("share")), "messageBaseVO", o("messageCount", unread(r)));
	}

	private JSONObject device(String imei) {
		JSONObject d = o("id", ++seq, "imei", imei, "accountId", 0);
		devices.put(seq, d);
		return d;
	}

	private JSONObject update(String version) {
		JSONObject u = seed.getJSONObject("version");
		String[] a = u.getString("versionName").split("\\."), b = version.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int d = num(a, i) - num(b, i);
			if (d != 0) {
				return d < 0 ? null : o("title", u.getString("title"), "desc", u.getString("desc"), "url", abs(u.getString("url")));
			}
		}
		return null;
	}

	private static int num(String[] s, int i) {
		String v = i < s.length ? s[i].replaceAll("\\D", "") : "";
		return v.isEmpty() ? 0 : Integer.parseInt(v.length() > 6 ? v.substring(0, 6) : v);
	}

	private JSONObject sendCode(Req r) {
		String mdn = r.s("mdn");
		if (!mdn.matches("1\\d{10}")) {
			return fail("请输入正确的手机号");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		sms.put(mdn, o("code", code, "expires", LocalDateTime.now().plusMinutes(5)));
		System.out.println("SMS code for " + mdn + ": " + code);
		return ok("验证码已发送");
	}

	private JSONObject register(Req r) {
		String mdn = r.s("mdn"), pw = r.s("passwd");
		JSONObject c = sms.get(mdn), a = byPhone(mdn);
		if (c == null || !c.getString("code").equals(r.s("code")) || LocalDateTime.now().isAfter((LocalDateTime) c.get("expires"))) {
			return fail("验证码错误或已过期", "userBaseVO", null);
		}
		if (!pw.isEmpty() && a != null) {
			return fail("该手机号已注册", "userBaseVO", null);
		}
		sms.remove(mdn);
		if (a == null) {
			a = o("id", ++seq, "mdn", mdn, "passwd", pw.isEmpty() ? null : pw, "nickName", mdn, "rank", "普通会员", "coins", 0, "points", new JSONObject());
			accounts.put(seq, a);
		}
		if (r.dev != null) {
			r.dev.put("accountId", a.getLongValue("id"));
		}
		lastVerified = o("accountId", a.getLongValue("id"), "time", LocalDateTime.now());
		return ok("注册成功", "userBaseVO", userBase(a));
	}

	private JSONObject login(Req r) {
		String mdn = r.s("userName"), pw = r.s("passwd");
		JSONObject a = byPhone(mdn);
		if (mdn.isEmpty() || pw.isEmpty()) {
			return fail("请输入手机号和密码", "userVO", null);
		}
		if (a == null) {
			return fail("该手机号尚未注册", "userVO", null);
		}
		if (!pw.equals(a.getString("passwd"))) {
			return fail("密码错误", "userVO", null);
		}
		// a caller without a device id is the phone that started last (a new device when none has)
		JSONObject d = r.dev != null ? r.dev : lastStarted != null ? lastStarted : device(r.s("imei"));
		d.put("accountId", a.getLongValue("id"));
		return ok("登录成功", "userVO", userVO(d, a));
	}

	private static JSONObject userVO(JSONObject d, JSONObject a) {
		return o("userId", id(d), "officialUserId", id(a), "mdn", str(a, "mdn"), "imei", str(d, "imei"), "nickName", str(a, "nickName"), "email", "", "passwd", "",
				"platform", str(d, "platform"), "sex", "", "version", str(d, "version"), "refreshCache", false);
	}

	private JSONObject userInfoSet(Req r) {
		JSONObject a = r.acc;
		// a caller without ids (the old register screens) sets the account verified by SMS in the last 10 minutes
		if (a == null && r.l("userId") <= 0 && r.l("officialUserId") <= 0 && lastVerified != null
				&& ((LocalDateTime) lastVerified.get("time")).isAfter(LocalDateTime.now().minusMinutes(10))) {
			a = accounts.get(lastVerified.getLongValue("accountId"));
		}
		if (a == null) {
			return fail("请先登录");
		}
		if (!r.s("nickName").isEmpty()) {
			a.put("nickName", r.s("nickName"));
		}
		if (!r.s("passwd").matches("|null|0")) {
			a.put("passwd", r.s("passwd"));
		}
		return ok("设置成功");
	}

	private JSONObject userCenter(Req r) {
		JSONObject a = r.acc;
		if (a == null) {
			return fail("请先登录", "userBaseVO", null, "messageBaseVO", null, "prizeBaseCountVO", null, "taskBaseCountVO", null, "factoryIntegralBaseNumVO", null);
		}
		long id = a.getLongValue("id"), undone = list(tasks(r).getJSONArray("taskVOList")).stream().filter(t -> t.getIntValue("complete") == 0).count();
		long factoriesWithPoints = a.getJSONObject("points").values().stream().filter(v -> ((Number) v).intValue() > 0).count();
		return ok("", "userBaseVO", userBase(a), "messageBaseVO", o("messageCount", unread(r)),
				"prizeBaseCountVO", o("_id", 0, "prizeCount", prizes.stream().filter(x -> x.getLongValue("accountId") == id).count()),
				"taskBaseCountVO", o("noCompleteCount", undone, "totalCount", 3), "factoryIntegralBaseNumVO", o("factoryIntegralCount", factoriesWithPoints));
	}

	// the daily tasks that usercenter counts: sign in, scan, comment
	private JSONObject tasks(Req r) {
		JSONObject a = r.acc;
		if (a == null) {
			return fail("请先登录", "taskVOList", List.of());
		}
		String today = LocalDate.now().toString();
		Predicate<JSONObject> todays = x -> x.getLongValue("accountId") == id(a) && x.getString("time").startsWith(today);
		return ok("", "taskVOList", List.of(o("taskTitle", "每日签到", "goodMoneyValue", 2, "complete", today.equals(a.getString("signIn")) ? 1 : 0),
				o("taskTitle", "扫码查询一件商品", "goodMoneyValue", 0, "complete", records.stream().anyMatch(todays) ? 1 : 0),
				o("taskTitle", "发表一条评论", "goodMoneyValue", 0, "complete", comments.stream().anyMatch(todays) ? 1 : 0)));
	}

	private JSONObject userBase(JSONObject a) {
		return o("userId", a.getLongValue("id"), "userName", str(a, "nickName"), "userPhone", a.getString("mdn"), "userPicUrl", a.containsKey("pic") ? abs(a.getString("pic")) : null,
				"userRank", str(a, "rank"), "goodMoneyValue", String.valueOf(a.getIntValue("coins")), "todaySignIn", LocalDate.now().toString().equals(a.getString("signIn")) ? 1 : 0);
	}

	private JSONObject avatar(Req r) {
		String url = picture(r);
		if (url == null) {
			return fail("请选择图片", "pictureVO", null);
		}
		if (r.acc != null) {
			r.acc.put("pic", url);
		}
		return ok("上传成功", "pictureVO", o("pictureId", seq, "pictureUrl", abs(url)));
	}

	private JSONObject signIn(Req r) {
		if (r.acc == null) {
			return fail("请先登录");
		}
		String today = LocalDate.now().toString();
		if (today.equals(r.acc.getString("signIn"))) {
			return o("stateVO", state(2, "今天已经签到过了"));
		}
		r.acc.put("signIn", today);
		r.acc.put("coins", r.acc.getIntValue("coins") + 2);
		return ok("签到成功，获得2真币");
	}

	private JSONObject address(Req r) {
		JSONObject h = r.acc != null ? r.acc : r.dev, a = h == null ? null : h.getJSONObject("address"), j = ok("");
		for (String k : ADDR) {
			j.put(k, str(a, k));
		}
		return j;
	}

	private JSONObject setAddress(Req r) {
		JSONObject h = r.acc != null ? r.acc : r.dev, a = new JSONObject(true);
		for (String k : ADDR) {
			if (r.s(k).isEmpty()) {
				return fail("请填写完整的收货信息");
			}
			a.put(k, r.s(k));
		}
		if (h == null) {
			return fail("请先登录");
		}
		h.put("address", a);
		return ok("保存成功");
	}

	// ---- code validation and scan history

	private JSONObject validate(Req r) {
		String type = r.s("type"), code = r.s("codeValue");
		if (code.isEmpty()) {
			return validateFail("请输入有效的条码");
		}
		JSONObject sc = codes.get(code), p = null, q = null;
		boolean qr = sc != null || type.matches("QR_CODE|DATA_MATRIX|AZTEC|PDF_417"), genuine = false;
		List<JSONObject> earlier = scans(code);
		int real = -1;
		String realString = "", tips = "", title = "";
		if (!qr) {
			for (JSONObject x : products.values()) {
				if (code.equals(x.getString("barcode"))) {
					p = x;
				}
			}
			if (p == null) {
				return validateFail("抱歉，暂未收录该条码的商品信息");
			}
		} else if (sc != null) {
			p = products.get(sc.getLongValue("productId"));
			genuine = "genuine".equals(sc.getString("status"));
			real = genuine ? earlier.isEmpty() ? 1 : 2 : 0;
			realString = genuine ? "正品" : "fake".equals(sc.getString("status")) ? "假冒" : "该码已作废";
			tips = !genuine ? "该商品可能为假冒产品，请谨慎购买" : real == 1 ? "您是第一次查询该码，请放心使用" : "该码已被查询过，首次查询时间" + earlier.get(0).getString("time") + "，谨防假冒";
		} else if (code.matches("\\d{16}")) {
			return validateFail("该码未登记，无法验证真伪");
		} else {
			q = classify(code);
			real = q == null ? -1 : -2;
			title = q == null ? QR_NAMES[4] : q.getString("title");
		}
		JSONObject rec = o("recordId", ++seq, "deviceId", id(r.dev), "accountId", id(r.acc), "type", type, "codeType", qr ? "qrcode" : "barcode", "codeValue", code,
				"productId", id(p), "goodsReal", real, "goodsRealString", realString, "tips", tips, "time", now(), "lat", r.s("lat"), "lng", r.s("lng"),
				"position", r.s("lat").isEmpty() || r.s("lat").matches("0(\\.0*)?") ? "" : r.s("lat") + "," + r.s("lng"), "title", title);
		records.add(rec);
		JSONObject d = p == null ? null : p.getJSONObject("digit");
		JSONArray ch = d == null ? null : d.getJSONArray("channels");
		JSONObject first = ch == null || ch.isEmpty() ? null : ch.getJSONObject(0);
		List<JSONObject> addresses = new ArrayList<>();
		for (JSONObject x : earlier) {
			JSONObject a = accounts.get(x.getLongValue("accountId"));
			addresses.add(o("userId", x.getLongValue("deviceId"), "scanDate", x.getString("time"), "position", x.getString("position"), "address", x.getString("position"),
					"mdn", a == null ? "" : a.getString("mdn").replaceFirst("(\\d{3})\\d{4}", "$1****")));
		}
		return ok("", "activityVO", null, "recordVO", recordVO(rec),
				"securityVO", o("knowledge", "正品防伪码只能首次查询为正品，多次查询请谨慎。", "securityCode", genuine, "checkReturnString", tips, "refreshCache", false, "knowledgeType", "string"),
				"flagVO", o("hasProductName", p != null, "hasProductPrice", p != null, "hasProductPicture", p != null, "pictureNameKey", "-1_-1"),
				"scanAddressVOList", addresses, "digitVO", o("_id", 0, "authType", first == null ? 0 : first.getIntValue("authType"), "digitValue", first == null ? "" : digitValue(first)),
				"integralVO", integral(real == 0 ? null : p), "threeQrCodeJoinVO", q, "barcodeDigitVO", barcodeDigit(p));
	}

	private static JSONObject validateFail(String msg) {
		return fail(msg, "activityVO", null, "recordVO", null, "securityVO", null, "flagVO", null, "scanAddressVOList", null, "digitVO", null, "integralVO", null,
				"threeQrCodeJoinVO", null, "barcodeDigitVO", null);
	}

	private JSONObject classify(String c) {
		String l = c.toLowerCase();
		for (JSONObject y : list(seed.getJSONArray("partners"))) {
			if (c.startsWith(y.getString("prefix"))) {
				return o("type", y.getIntValue("type"), "title", y.getString("title"), "description", y.getString("description"), "codeValue", c, "iconUrl", abs(y.getString("iconUrl")));
			}
		}
		int t = starts(l, "http://", "https://") ? 5 : starts(l, "tel:") ? 6 : starts(l, "smsto:", "sms:") ? 7 : starts(l, "begin:vcard", "mecard:") ? 8
				: starts(l, "mailto:", "matmsg:") ? 9 : starts(l, "wifi:") ? 10 : 0;
		return t == 0 ? null : o("type", t, "title", QR_NAMES[t], "description", c, "codeValue", c, "iconUrl", "");
	}

	private static boolean starts(String s, String... prefixes) {
		for (String p : prefixes) {
			if (s.startsWith(p)) {
				return true;
			}
		}
		return false;
	}

	private List<JSONObject> scans(String code) {
		return records.stream().filter(x -> code.equals(x.getString("codeValue"))).collect(Collectors.toList());
	}

	private JSONObject record(long id) {
		for (JSONObject x : records) {
			if (x.getLongValue("recordId") == id) {
				return x;
			}
		}
		return null;
	}

	private JSONObject recordVO(JSONObject rec) {
		JSONObject p = products.get(rec.getLongValue("productId")), d = p == null ? null : p.getJSONObject("digit"), act = p == null ? null : p.getJSONObject("activity");
		String code = rec.getString("codeValue"), f = factoryName(p);
		List<JSONObject> s = scans(code);
		return o("recordId", rec.getLongValue("recordId"), "codeType", rec.getString("codeType"), "codeValue", code, "productId", id(p),
				"goodsTitle", p == null ? rec.getString("title") : p.getString("title"), "goodsSubTitle", f, "goodsDesc", p == null ? code : p.getString("desc"),
				"goodsPicUrl", pic(p), "goodsBigPicUrl", pic(p), "goodsDescExtend", f, "goodsReal", rec.getIntValue("goodsReal"), "goodsRealString", rec.getString("goodsRealString"),
				"goodsReslSubString", "", "copyright", f, "position", rec.getString("position"), "codeValueStatus", 0, "searchNum", s.size(),
				"firstSearchTime", s.isEmpty() ? "" : s.get(0).getString("time"), "brandName", str(p, "brand"), "tips", rec.getString("tips"), "price", str(p, "price"),
				"factoryWUrl", p == null ? "" : abs("page/factory/" + p.getLongValue("factoryId") + ".html"), "productWDUrl", p == null ? "" : abs("page/product/" + id(p) + ".html"),
				"commentCount", p == null ? 0 : productComments(id(p)).size(), "refreshCache", false,
				"identifyCodeStatus", act != null && list(act.getJSONArray("deck")).stream().anyMatch(e -> e.containsKey("identifyCode")) ? 1 : 0, "identifyCodeValidateStatus", 0, "authString", str(d, "authString"));
	}

	private JSONObject integral(JSONObject p) {
		JSONObject a = p == null ? null : p.getJSONObject("activity");
		if (a == null) {
			return o("authType", 0, "integralUrl", "", "integralTips", "", "integralResBaseVO", null);
		}
		String rules = abs("page/scratch/" + id(p) + ".html");
		return o("authType", 2, "integralUrl", rules, "integralTips", "厂家积分有奖,快点开刮奖",
				"integralResBaseVO", o("backGroudPicUrl", abs("static/blue.png"), "titlePicUrl", abs("static/red.png"), "coveragePicUrl", abs("static/blue.png"),
						"tips", rules, "tipsContent", a.getString("tips"), "coverageTips", a.getString("coverageTips")));
	}

	private JSONObject barcodeDigit(JSONObject p) {
		if (p == null) {
			return null;
		}
		JSONObject d = p.getJSONObject("digit");
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : list(d.getJSONArray("channels"))) {
			l.add(o("_id", l.size(), "authType", c.getIntValue("authType"), "digitValue", digitValue(c), "refFactoryId", p.getLongValue("factoryId")));
		}
		return o("authType", d.getIntValue("authType"), "title", d.getString("title"), "titleUrl", abs("page/factory/" + p.getLongValue("factoryId") + ".html"),
				"titleSupport", factoryName(p) + " 提供", "secTipPicUrl", abs("static/red.png"),
				"netSecurityKnowledge", "<p>防伪数码印在包装的涂层下，刮开后通过短信、网站或电话查询。</p>", "digitVOList", l);
	}

	private String digitValue(JSONObject channel) {
		return channel.getIntValue("authType") == 2 ? abs(channel.getString("digitValue")) : channel.getString("digitValue");
	}

	private JSONObject otherCode(Req r) {
		String c = r.s("digitContent").isEmpty() ? r.s("codeValue") : r.s("digitContent"), desc = "";
		JSONObject p = product(r), d = digits.get(c);
		log(r, "othercode");
		if (d != null && (p == null || d.getLongValue("productId") == id(p))) {
			int n = d.getIntValue("count") + 1;
			d.put("count", n);
			if (n == 1) {
				d.put("first", now());
				desc = "您查询的防伪码为正品，首次查询";
			} else {
				desc = "该防伪码已被查询过" + (n - 1) + "次，首次查询时间" + d.getString("first") + "，谨防假冒";
			}
		}
		return ok("", "productDesc", desc);
	}

	private JSONObject log(Req r, String kind) {
		logs.add(o("kind", kind, "params", new JSONObject(new HashMap<String, Object>(r.p)), "time", now()));
		return ok("");
	}

	private List<JSONObject> myRecords(Req r) {
		return newest(records, x -> !x.getBooleanValue("hidden") && mine(x, r));
	}

	private static int size(Req r) {
		return r.l("recordNum") > 0 ? (int) Math.min(100, r.l("recordNum")) : 10;
	}

	private JSONObject lastedList(Req r) {
		List<JSONObject> l = myRecords(r);
		if (l.isEmpty()) {
			l = newest(records, x -> !x.getBooleanValue("hidden") && x.getIntValue("goodsReal") > 0);
		}
		return page(ok(""), "recordVOList", map(l, this::recordVO), r, size(r));
	}

	private JSONObject recommendList(Req r) {
		List<JSONObject> l = new ArrayList<>();
		for (Object id : seed.getJSONArray("featured")) {
			JSONObject p = products.get(((Number) id).longValue());
			l.add(recordVO(o("recordId", 0, "codeType", "qrcode", "codeValue", p.getString("barcode"), "productId", id(p), "goodsReal", 1, "goodsRealString", "正品",
					"tips", "", "position", "", "title", "")));
		}
		return ok("", "recommedVOList", List.of(o("index", 0, "recordVOList", l)));
	}

	private JSONObject deleteRecord(Req r) {
		JSONObject rec = record(r.l("recordId"));
		if (rec == null || !mine(rec, r)) {
			return both(fail("无权删除"));
		}
		rec.put("hidden", true);
		return both(ok("删除成功"));
	}

	// ---- products

	private JSONObject product(Req r) {
		JSONObject rec = record(r.l("recordId"));
		return products.get(rec != null && rec.getLongValue("productId") > 0 ? rec.getLongValue("productId") : r.l("productId"));
	}

	private JSONObject detail(Req r) {
		JSONObject p = product(r);
		if (p == null) {
			return fail("商品不存在", "detailBaseVOList", List.of(), "productBaseInfoVO", null);
		}
		List<JSONObject> local = new ArrayList<>(), mall = new ArrayList<>();
		for (JSONObject s : shops.values()) {
			mall.add(o("mallShopName", s.getString("name"), "mallShopIconUrl", abs(s.getString("icon")), "price", price(p, s), "mallShopBuyUrl", shopUrl(s)));
			if (s.containsKey("address")) {
				local.add(o("localShopName", s.getString("name"), "address", s.getString("address"), "businessDate", s.getString("businessDate"), "distance", s.getString("distance"),
						"lat", s.getString("lat"), "lng", s.getString("lng"), "tel", s.getString("tel")));
			}
		}
		String baike = p.containsKey("baike") ? abs("page/baike/" + id(p) + ".html") : "";
		return ok("", "detailBaseVOList", List.of(o("itemName", "详情", "contentType", "text", "content", productHtml(p)),
				o("itemName", "评论", "contentType", "json", "content", "comment/list.json"), o("itemName", "相关", "contentType", "json01", "content", "related/productlist.json")),
				"productBaseInfoVO", o("mallPriceVOList", mall, "localPriceVOList", local, "recommendVOList", map(relatedOf(p), this::recommendVO),
						"productBaikeVO", o("baikeTipWords", str(p, "baike"), "baikePicUrl", baike.isEmpty() ? "" : pic(p), "baikeHtmlUrl", baike, "shareHtmlUrl", baike),
						"productTraceVo", o("traceFlag", p.containsKey("trace") ? 1 : 0, "contentType", "text", "content", str(p, "trace")),
						"commentCount", productComments(id(p)).size(), "factoryWUrl", abs("page/factory/" + p.getLongValue("factoryId") + ".html"),
						"productWDUrl", abs("page/product/" + id(p) + ".html"), "copyRight", factoryName(p)));
	}

	private JSONObject pictureList(Req r) {
		JSONObject p = product(r);
		List<JSONObject> l = new ArrayList<>();
		for (Object x : p == null ? List.of() : p.getJSONArray("pics")) {
			l.add(o("pictureId", l.size() + 1, "pictureUrl", abs((String) x)));
		}
		return ok("", "pictureVOList", l);
	}

	private JSONObject shopPage(Req r) {
		JSONObject s = shops.get(r.s("shopCode"));
		return s == null ? fail("店铺不存在", "detailBaseVO", o("itemName", "", "contentType", "text", "content", "<p>店铺不存在</p>"))
				: ok("", "detailBaseVO", o("itemName", s.getString("name"), "contentType", "url", "content", abs("page/shop/" + s.getString("code") + ".html")));
	}

	private List<JSONObject> shopPrices(JSONObject p) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject s : p == null ? List.<JSONObject>of() : shops.values()) {
			l.add(o("shopName", s.getString("name"), "shopIconUrl", abs(s.getString("icon")), "price", price(p, s), "shopUrl", shopUrl(s)));
		}
		return l;
	}

	private static String price(JSONObject p, JSONObject shop) {
		return String.format("%.2f", Double.parseDouble(p.getString("price")) * shop.getDoubleValue("factor"));
	}

	private String shopUrl(JSONObject s) {
		return abs("page/shop/" + s.getString("code") + ".html?shopCode=" + s.getString("code"));
	}

	private JSONObject search(Req r) {
		String k = r.s("keyword").toLowerCase();
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject p : products.values()) {
			if (!k.isEmpty() && (p.getString("title") + "\n" + factoryName(p) + "\n" + p.getString("brand")).toLowerCase().contains(k)) {
				JSONObject s = shops.values().iterator().next();
				l.add(o("productId", id(p), "goodsTitle", p.getString("title"), "goodsSubTitle", factoryName(p), "goodsPicUrl", pic(p), "shopUrl", shopUrl(s),
						"shopName", s.getString("name"), "shopPrice", price(p, s), "commentCount", productComments(id(p)).size()));
			}
		}
		return page(ok(""), "baseProductVOList", l, r, 10);
	}

	private JSONObject related(Req r) {
		JSONObject p = product(r);
		List<JSONObject> rel = p == null ? List.of() : relatedOf(p), l = new ArrayList<>();
		for (JSONObject x : rel) {
			l.add(o("_id", 0, "productId", id(x), "goodsTitle", x.getString("title"), "goodsSubTitle", factoryName(x), "goodsPrice", x.getString("price"),
					"goodsTips", x.getString("brand"), "goodsPictureUrl", pic(x), "goodsShopUrl", abs("page/product/" + id(x) + ".html"), "relatedName", "同类产品"));
		}
		JSONObject j = page(ok(""), "productRelatedVOList", l, r, 10);
		j.put("relatedBaseVOList", List.of(o("relatedName", "同类产品", "productRelatedVOList", j.remove("productRelatedVOList"))));
		j.put("recommendVOList", map(rel, this::recommendVO));
		return j;
	}

	private List<JSONObject> relatedOf(JSONObject p) {
		List<JSONObject> l = new ArrayList<>();
		for (Object id : p.getJSONArray("related")) {
			l.add(products.get(((Number) id).longValue()));
		}
		return l;
	}

	private JSONObject recommendVO(JSONObject p) {
		return o("productId", id(p), "goodsTitle", p.getString("title"), "price", p.getString("price"), "goodsPicUrl", pic(p), "goodsSubTitle", factoryName(p));
	}

	private JSONObject apps(Req r) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject a : list(seed.getJSONArray("apps"))) {
			l.add(o("appName", a.getString("appName"), "appTips", a.getString("appTips"), "appDowmUrl", abs("page/app/" + (l.size() + 1) + ".html"),
					"appIconUrl", abs(a.getString("appIconUrl")), "appContent", a.getString("appContent")));
		}
		return page(ok(""), "recommendAppVOList", l, r, 10);
	}

	// ---- comments, reports, messages, forms

	private List<JSONObject> productComments(long productId) {
		return newest(comments, x -> x.getLongValue("productId") == productId);
	}

	private JSONObject addComment(Req r) {
		JSONObject p = product(r);
		String c = r.s("content");
		if (p == null) {
			return fail("商品不存在");
		}
		if (c.isEmpty() || c.length() > 500) {
			return fail("请输入1到500字的评论");
		}
		comments.add(o("commentId", ++seq, "productId", id(p), "recordId", r.l("recordId"), "deviceId", id(r.dev), "accountId", id(r.acc), "content", c, "time", now()));
		return ok("评论成功");
	}

	private JSONObject comments(Req r) {
		JSONObject p = product(r);
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : p == null ? List.<JSONObject>of() : productComments(id(p))) {
			JSONObject a = accounts.get(c.getLongValue("accountId"));
			l.add(o("commentId", c.getLongValue("commentId"), "productId", c.getLongValue("productId"), "userId", c.getLongValue("deviceId"), "userName", str(a, "nickName"),
					"userPicUrl", a != null && a.containsKey("pic") ? abs(a.getString("pic")) : null, "userRank", str(a, "rank"), "content", c.getString("content"),
					"commentTime", c.getString("time")));
		}
		return page(ok(""), "commentVOList", l, r, 10);
	}

	private JSONObject deleteComment(Req r) {
		for (JSONObject c : comments) {
			if (c.getLongValue("commentId") == r.l("commentId") && mine(c, r)) {
				comments.remove(c);
				return ok("删除成功");
			}
		}
		return fail("无权删除");
	}

	private JSONObject report(Req r) {
		if (r.s("content").isEmpty()) {
			return fail("请填写举报内容");
		}
		List<String> pics = new ArrayList<>();
		for (String s : r.s("picUrls").split(",")) {
			if (!s.trim().isEmpty() && !"null".equals(s.trim())) {
				pics.add(s.trim());
			}
		}
		reports.add(o("reportId", ++seq, "deviceId", id(r.dev), "accountId", id(r.acc), "productId", r.l("productId"), "content", r.s("content"), "pics", pics,
				"address", r.s("address"), "lat", r.s("lat"), "lng", r.s("lng"), "contact", r.s("userContact"), "time", now(), "deleted", false));
		notify(r, "举报已受理", "举报反馈", "您的举报已受理，核实后会通知您。");
		return ok("举报成功");
	}

	private JSONObject reportVO(JSONObject x) {
		JSONObject p = products.get(x.getLongValue("productId"));
		return o("reportId", x.getLongValue("reportId"), "reportTitle", p == null ? "假冒商品举报" : p.getString("title"), "reportContent", x.getString("content"),
				"reportDate", x.getString("time"), "reportAddr", x.getString("address"), "resourceList", x.get("pics"));
	}

	private JSONObject deleteReport(Req r) {
		for (JSONObject x : reports) {
			if (x.getLongValue("reportId") == r.l("reportId") && !x.getBooleanValue("deleted") && mine(x, r)) {
				x.put("deleted", true);
				return both(ok("删除成功"));
			}
		}
		return both(fail("无权删除"));
	}

	private JSONObject reportData(Req r) {
		List<Long> ids = new ArrayList<>();
		for (JSONObject x : newest(reports, x -> x.getLongValue("productId") > 0)) {
			ids.add(x.getLongValue("productId"));
		}
		for (Object id : seed.getJSONArray("reported")) {
			ids.add(((Number) id).longValue());
		}
		List<JSONObject> l = new ArrayList<>();
		for (long id : ids.stream().distinct().collect(Collectors.toList())) {
			JSONObject p = products.get(id);
			if (p != null) {
				l.add(o("productName", p.getString("title"), "productPicUrl", pic(p)));
			}
		}
		return ok("", "reportDetailVO", o("content", abs("page/report/rules.html")), "reportDeplyDataVOList", l);
	}

	private void notify(Req r, String title, String secTitle, String text) {
		if (r.dev != null || r.acc != null) {
			thread(id(r.acc), id(r.dev), title, secTitle, text, text);
		}
	}

	private void thread(long account, long device, String title, String secTitle, String thrTitle, String text) {
		JSONObject t = o("messageMasterId", ++seq, "accountId", account, "deviceId", device, "title", title, "secTitle", secTitle, "thrTitle", thrTitle,
				"replies", new JSONArray(), "unread", true);
		threads.put(seq, t);
		addReply(t, 0, "客服", text);
	}

	private void addReply(JSONObject t, long user, String name, String text) {
		t.getJSONArray("replies").add(o("_id", 0, "messageId", ++seq, "userId", user, "name", name, "picUrl", null, "rank", "", "content", text, "messageTime", now()));
	}

	private int unread(Req r) {
		return (int) threads.values().stream().filter(x -> x.getBooleanValue("unread") && mine(x, r)).count();
	}

	private JSONObject threadVO(JSONObject t) {
		return o("_id", 0, "messageMasterId", t.getLongValue("messageMasterId"), "title", t.getString("title"), "secTitle", t.getString("secTitle"),
				"thrTitle", t.getString("thrTitle"), "defaultPicUrl", abs("static/blue.png"));
	}

	private JSONObject replies(Req r) {
		JSONObject t = threads.get(r.l("masterMessageId"));
		if (t == null) {
			return fail("消息不存在", "mesgeMasterVO", null, "messageReplyVOList", List.of());
		}
		t.put("unread", false);
		List<JSONObject> l = list(t.getJSONArray("replies"));
		Collections.reverse(l);
		return ok("", "mesgeMasterVO", threadVO(t), "messageReplyVOList", l);
	}

	private JSONObject reply(Req r) {
		JSONObject t = threads.get(r.l("masterMessageId"));
		if (t == null || r.s("content").isEmpty()) {
			return fail(t == null ? "消息不存在" : "请输入回复内容");
		}
		addReply(t, id(r.dev), r.acc == null || str(r.acc, "nickName").isEmpty() ? "游客" : r.acc.getString("nickName"), r.s("content"));
		return ok("回复成功");
	}

	private JSONObject feedback(Req r) {
		if (r.s("content").isEmpty()) {
			return fail("请输入反馈内容");
		}
		logs.add(o("kind", "feedback", "deviceId", id(r.dev), "accountId", id(r.acc), "email", r.s("email"), "content", r.s("content"), "time", now()));
		return ok("感谢您的反馈！");
	}

	private JSONObject sellerApply(Req r) {
		if (r.s("name").isEmpty() || !r.s("contact").matches("1\\d{10}") || !r.s("type").matches("[012]")) {
			return fail("请填写名称、类型和11位手机号");
		}
		logs.add(o("kind", "seller", "deviceId", id(r.dev), "accountId", id(r.acc), "name", r.s("name"), "type", r.s("type"), "contact", r.s("contact"), "time", now()));
		notify(r, "入驻申请已收到", "商家入驻", "您的入驻申请已收到，我们会尽快与您联系。");
		return ok("提交成功");
	}

	private JSONObject bill(Req r) {
		double price;
		try {
			price = Double.parseDouble(r.s("price"));
		} catch (NumberFormatException e) {
			price = 0;
		}
		if (!(price > 0 && price <= 10000000)) {
			return fail("请输入正确的金额");
		}
		logs.add(o("kind", "bill", "deviceId", id(r.dev), "accountId", id(r.acc), "recordId", r.l("recordId"), "price", price, "type", r.s("type"),
				"address", r.s("address"), "desc", r.s("desc"), "picUrls", r.s("picUrls"), "time", now()));
		return ok("记账成功");
	}

	private JSONObject upload(Req r) {
		String url = picture(r);
		return url == null ? fail("请选择图片", "pictureVO", null) : ok("上传成功", "pictureVO", o("pictureId", seq, "pictureUrl", abs(url)));
	}

	/** Stores the first file part of a multipart body; returns its path. */
	private String picture(Req r) {
		byte[] img = null;
		if (r.type.startsWith("multipart/")) {
			String b = "--" + r.type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), s = new String(r.body, StandardCharsets.ISO_8859_1);
			for (int i = s.indexOf(b); i >= 0 && img == null;) {
				int h = s.indexOf("\r\n\r\n", i), e = h < 0 ? -1 : s.indexOf("\r\n" + b, h);
				if (e < 0) {
					break;
				}
				if (s.substring(i, h).matches("(?is).*(filename=|content-type: *image/).*")) {
					img = s.substring(h + 4, e).getBytes(StandardCharsets.ISO_8859_1);
				}
				i = e + 2;
			}
		}
		if (img == null || img.length == 0) {
			return null;
		}
		pictures.put(++seq, img);
		return "static/upload/" + seq + ".jpg";
	}

	// ---- scratch card, factory points and malls

	private JSONObject draw(long recordId) {
		for (JSONObject d : draws) {
			if (d.getLongValue("recordId") == recordId) {
				return d;
			}
		}
		return null;
	}

	private JSONObject scratch(Req r) {
		JSONObject rec = record(r.l("recordId")), p = rec == null ? null : products.get(rec.getLongValue("productId")), a = p == null ? null : p.getJSONObject("activity");
		if (a == null || rec.getIntValue("goodsReal") == 0) {
			return fail("该商品暂无刮奖活动", "integralInitBaseVO", null);
		}
		if (r.acc == null) {
			return fail("请先登录", "integralInitBaseVO", null);
		}
		long me = id(r.acc);
		String code = rec.getString("codeValue");
		JSONObject d = draw(rec.getLongValue("recordId"));
		if (d == null ? "qrcode".equals(rec.getString("codeType")) && draws.stream().anyMatch(x -> code.equals(x.getString("codeValue"))) : d.getLongValue("accountId") != me) {
			return ok("", "integralInitBaseVO", o("prizeRefId", 0, "prizeTips", "该防伪码已参与过活动", "identifyCode", 0, "prizeValue", 0, "prizeShowStyle", 0, "prizeMsg", "",
					"prizeMsgPicUrl", "", "prizeStatus", "4"));
		}
		if (d == null) {
			// prizes are dealt from the activity's deck in turn, so a run is predictable
			JSONArray deck = a.getJSONArray("deck");
			JSONObject e = deck.getJSONObject((decks.merge(id(p), 1, Integer::sum) - 1) % deck.size());
			d = o("prizeRefId", ++seq, "recordId", rec.getLongValue("recordId"), "accountId", me, "codeValue", code, "productId", id(p), "factoryId", p.getLongValue("factoryId"),
					"value", e.getIntValue("value"), "msg", str(e, "msg"), "identifyCode", e.getString("identifyCode"),
					"expires", LocalDateTime.now().plusDays(e.containsKey("validDays") ? e.getIntValue("validDays") : 7), "claimed", false);
			draws.add(d);
		}
		int v = d.getIntValue("value");
		return ok("", "integralInitBaseVO", o("prizeRefId", d.getLongValue("prizeRefId"), "prizeTips", v <= 0 ? "很遗憾，你没有刮到任何奖项" : a.getString("tips"),
				"identifyCode", d.getString("identifyCode") == null ? 0 : 1, "prizeValue", v, "prizeShowStyle", 0, "prizeMsg", v <= 0 ? "谢谢参与" : d.getString("msg"),
				"prizeMsgPicUrl", "", "prizeStatus", v <= 0 ? "3" : d.getBooleanValue("claimed") ? "2" : "1"));
	}

	private JSONObject claim(Req r) {
		JSONObject d = draw(r.l("recordId"));
		if (d == null || d.getLongValue("prizeRefId") != r.l("prizeRefId")) {
			return fail("奖品不存在", "isGet", "0", "factoryId", 0, "factoryExchangeHistoryUrl", "");
		}
		long f = d.getLongValue("factoryId");
		String get, msg;
		if (d.getIntValue("value") <= 0 || d.getBooleanValue("claimed")) {
			get = "0";
			msg = "领奖不成功";
		} else if (LocalDateTime.now().isAfter((LocalDateTime) d.get("expires"))) {
			get = "-2";
			msg = "奖品已失效";
		} else if (d.getString("identifyCode") != null && !d.getString("identifyCode").equals(r.s("identifyCode"))) {
			get = "-1";
			msg = "验证码错误";
		} else {
			get = "1";
			msg = "领奖成功";
			d.put("claimed", true);
			JSONObject pts = accounts.get(d.getLongValue("accountId")).getJSONObject("points");
			pts.put(String.valueOf(f), pts.getIntValue(String.valueOf(f)) + d.getIntValue("value"));
			prizes.add(o("accountId", d.getLongValue("accountId"), "factoryId", f, "prizeName", d.getIntValue("value") + "积分",
					"prizeContent", products.get(d.getLongValue("productId")).getString("title") + " 扫码刮奖", "validDate", ((LocalDateTime) d.get("expires")).format(TIME),
					"winnerDate", now()));
		}
		return ok(msg, "isGet", get, "factoryId", f, "factoryExchangeHistoryUrl", abs("factory/" + f + "/exchangehistory.json"));
	}

	private JSONObject factoryPoints(Req r) {
		List<JSONObject> l = new ArrayList<>();
		JSONObject pts = r.acc == null ? new JSONObject() : r.acc.getJSONObject("points");
		for (JSONObject f : factories.values()) {
			if (pts.containsKey(String.valueOf(id(f)))) {
				l.add(o("factoryName", f.getString("name"), "totalValue", String.valueOf(pts.getIntValue(String.valueOf(id(f)))), "exchangeAddr", abs("factory/" + id(f) + "/commodity.json")));
			}
		}
		return ok("", "factoryIntegralVOList", l);
	}

	private JSONObject exchangeFactories(Req r) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject f : factories.values()) {
			Predicate<JSONObject> here = x -> x.getLongValue("factoryId") == id(f) && x.getLongValue("accountId") == id(r.acc);
			if (r.acc != null && (prizes.stream().anyMatch(here) || orders.stream().anyMatch(here))) {
				l.add(o("factoryId", String.valueOf(id(f)), "factoryName", f.getString("name"), "factoryExchangeHistoryUrl", abs("factory/" + id(f) + "/exchangehistory.json")));
			}
		}
		return ok("", "exchangeFactoryVOs", l);
	}

	private JSONObject winnerPrizes(Req r) {
		if (r.acc == null) {
			return fail("请先登录", "winnerPrizeVOList", List.of(), "pageVO", null);
		}
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject x : newest(prizes, x -> x.getLongValue("accountId") == id(r.acc) && (r.l("factoryId") <= 0 || x.getLongValue("factoryId") == r.l("factoryId")))) {
			l.add(o("prizeName", x.getString("prizeName"), "prizeContent", x.getString("prizeContent"), "validDate", x.getString("validDate"), "winnerDate", x.getString("winnerDate")));
		}
		return page(ok(""), "winnerPrizeVOList", l, r, 10);
	}

	private JSONObject mall(Req r, JSONObject f, String what) {
		if (f == null) {
			return null;
		}
		long fid = id(f);
		JSONObject a = accounts.containsKey(r.l("officialUserId")) ? accounts.get(r.l("officialUserId")) : byPhone(r.s("phone"));
		JSONObject pts = a == null ? new JSONObject() : a.getJSONObject("points");
		if ("commodity".equals(what)) {
			if (a == null) {
				return fail("请先登录", "pageVO", null, "commodityVOs", List.of(), "commodityCategoryVOs", List.of(), "phone", "", "totalValue", "0", "orderUrl", "");
			}
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject c : list(f.getJSONArray("commodities"))) {
				if (c.getString("categoryCode").startsWith(r.s("categoryCode"))) {
					l.add(o("cid", c.getString("cid"), "name", c.getString("name"), "pic", abs(c.getString("pic")), "score", c.getString("score"), "memo", c.getString("memo"),
							"stock", c.getIntValue("stock")));
				}
			}
			return page(ok("", "phone", a.getString("mdn"), "totalValue", String.valueOf(pts.getIntValue(String.valueOf(fid))), "orderUrl", abs("factory/" + fid + "/order.json"),
					"commodityCategoryVOs", f.getJSONArray("categories")), "commodityVOs", l, r, 10);
		}
		if ("order".equals(what)) {
			JSONObject c = null;
			for (JSONObject x : list(f.getJSONArray("commodities"))) {
				c = x.getString("cid").equals(r.s("cid")) ? x : c;
			}
			long n = r.l("count"), score = r.l("score"), have = pts.getIntValue(String.valueOf(fid));
			String err = a == null ? "请先登录" : c == null ? "商品不存在" : n < 1 || c.getIntValue("stock") < n ? "库存不足" : c.getLongValue("score") * n != score ? "兑换积分有误"
					: have < score ? "积分不足" : r.s("receiveName").isEmpty() || r.s("receivePhone").isEmpty() || r.s("receiveAddr").isEmpty() ? "请填写收货信息" : null;
			if (err != null) {
				return fail(err, "orderHistoryUrl", "", "factoryId", fid);
			}
			pts.put(String.valueOf(fid), have - score);
			c.put("stock", c.getIntValue("stock") - n);
			orders.add(o("accountId", id(a), "factoryId", fid, "name", c.getString("name"), "pic", c.getString("pic"), "count", n, "score", score, "receiveName", r.s("receiveName"),
					"receivePhone", r.s("receivePhone"), "receiveAddr", r.s("receiveAddr"), "zipCode", r.s("zipCode"), "time", now()));
			return ok("兑换成功", "orderHistoryUrl", abs("factory/" + fid + "/exchangehistory.json"), "factoryId", fid);
		}
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject x : newest(orders, x -> a != null && x.getLongValue("accountId") == id(a) && x.getLongValue("factoryId") == fid)) {
			l.add(o("commondityPic", abs(x.getString("pic")), "commondityName", x.getString("name"), "commondityDetails", "x" + x.getLongValue("count") + ", " + x.getLongValue("score") + "积分",
					"exchangeDate", x.getString("time")));
		}
		return page(ok(""), "exchangedOrderVOs", l, r, 10);
	}

	private JSONObject goodsVO(JSONObject g) {
		return o("goodsId", g.getLongValue("goodsId"), "goodsName", g.getString("goodsName"), "goodsPicUrl", abs(g.getString("goodsPicUrl")),
				"goodsDesc", abs("page/goods/" + g.getLongValue("goodsId") + ".html"), "goodsValue", g.getIntValue("goodsValue"), "goodsRestCount", g.getIntValue("goodsRestCount"));
	}

	private JSONObject coinGood(long id) {
		for (JSONObject g : list(seed.getJSONArray("coinGoods"))) {
			if (g.getLongValue("goodsId") == id) {
				return g;
			}
		}
		return null;
	}

	private JSONObject exchangeGoods(Req r) {
		JSONObject g = coinGood(r.l("goodsId")), a = r.acc;
		String err = a == null ? "请先登录" : g == null ? "商品不存在" : g.getIntValue("goodsRestCount") <= 0 ? "该商品已兑完"
				: a.getIntValue("coins") < g.getIntValue("goodsValue") ? "真币不足" : null;
		if (err != null) {
			return fail(err);
		}
		a.put("coins", a.getIntValue("coins") - g.getIntValue("goodsValue"));
		g.put("goodsRestCount", g.getIntValue("goodsRestCount") - 1);
		userPrizes.add(o("accountId", id(a), "goodsId", g.getLongValue("goodsId"), "time", now()));
		return ok("兑换成功");
	}

	private JSONObject exchangeRecords(Req r) {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject x : newest(userPrizes, x -> r.acc != null && x.getLongValue("accountId") == id(r.acc))) {
			JSONObject g = coinGood(x.getLongValue("goodsId"));
			l.add(o("goodsIconUrl", abs(g.getString("goodsPicUrl")), "goodsName", g.getString("goodsName"), "goodsContent", g.getString("desc"), "exchangeDate", x.getString("time")));
		}
		return ok("", "userPrizeVOList", l);
	}

	// ---- pages and files

	private String page(String kind, String id) {
		int n = num(new String[] { id }, 0);
		JSONObject p = products.get((long) n), f = factories.get((long) n), s = shops.get(id), g = coinGood(n);
		List<JSONObject> apps = list(seed.getJSONArray("apps"));
		String t, b = "";
		if ("product".equals(kind) && p != null) {
			t = p.getString("title");
			b = productHtml(p);
		} else if ("baike".equals(kind) && p != null && p.containsKey("baike")) {
			t = p.getString("title");
			b = "<p>" + p.getString("baike") + "</p>";
		} else if ("verify".equals(kind) && p != null) {
			t = "防伪查询";
			b = "<p>" + p.getString("title") + "：刮开包装上的涂层，在应用中输入防伪数码即可查询。</p>";
		} else if ("scratch".equals(kind) && p != null && p.containsKey("activity")) {
			t = "刮奖规则";
			b = "<p>" + p.getJSONObject("activity").getString("tips") + "</p>";
		} else if ("factory".equals(kind) && f != null) {
			t = f.getString("name");
			for (JSONObject x : products.values()) {
				b += x.getLongValue("factoryId") == n ? "<p><a href=\"" + abs("page/product/" + id(x) + ".html") + "\">" + x.getString("title") + "</a></p>" : "";
			}
		} else if ("shop".equals(kind) && s != null) {
			t = s.getString("name");
			b = "<p>" + str(s, "address") + " " + str(s, "tel") + "</p>";
			for (JSONObject x : products.values()) {
				b += "<p>" + x.getString("title") + " ¥" + price(x, s) + "</p>";
			}
		} else if ("goods".equals(kind) && g != null) {
			t = g.getString("goodsName");
			b = "<p>" + g.getString("desc") + "</p><p>所需真币：" + g.getIntValue("goodsValue") + "</p>";
		} else if ("app".equals(kind) && n >= 1 && n <= apps.size()) {
			t = apps.get(n - 1).getString("appName");
			b = "<p>" + apps.get(n - 1).getString("appContent") + "</p>";
		} else if ("report".equals(kind)) {
			t = "举报规则";
			b = "<p>" + seed.getString("reportRules") + "</p>";
		} else {
			return null;
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h3>" + t + "</h3>" + b + "</body></html>";
	}

	private String productHtml(JSONObject p) {
		String b = "<p>" + p.getString("desc") + "</p>";
		for (Object x : p.getJSONArray("pics")) {
			b += "<img src=\"" + abs((String) x) + "\" width=\"64\"/>";
		}
		for (JSONObject s : shops.values()) {
			b += "<p><a href=\"" + shopUrl(s) + "\">" + s.getString("name") + " ¥" + price(p, s) + "</a></p>";
		}
		return b;
	}

	private byte[] file(String name) {
		Matcher m = Pattern.compile("upload/(\\d+)\\.jpg").matcher(name);
		if (m.matches()) {
			return pictures.get(Long.parseLong(m.group(1)));
		}
		if (!name.matches("[\\w-]+\\.png")) {
			return null;
		}
		try (InputStream in = Backend.class.getResourceAsStream("/" + name)) {
			return in == null ? null : in.readAllBytes();
		} catch (IOException e) {
			return null;
		}
	}

	// ---- helpers

	private String abs(String s) {
		return s == null || s.isEmpty() || s.startsWith("http") ? s : "http://" + host + "/android/" + s;
	}

	private String pic(JSONObject p) {
		return p == null ? "" : abs(p.getJSONArray("pics").getString(0));
	}

	private String factoryName(JSONObject p) {
		return p == null ? "" : factories.get(p.getLongValue("factoryId")).getString("name");
	}

	private JSONObject byPhone(String mdn) {
		for (JSONObject a : accounts.values()) {
			if (a.getString("mdn").equals(mdn)) {
				return a;
			}
		}
		return null;
	}

	private static boolean mine(JSONObject x, Req r) {
		return r.dev != null && x.getLongValue("deviceId") == id(r.dev) || r.acc != null && x.getLongValue("accountId") == id(r.acc);
	}

	private static long id(JSONObject x) {
		return x == null ? 0 : x.getLongValue("id");
	}

	private static String str(JSONObject j, String k) {
		String v = j == null ? null : j.getString(k);
		return v == null ? "" : v;
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private static JSONObject o(Object... kv) {
		JSONObject j = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			j.put((String) kv[i], kv[i + 1]);
		}
		return j;
	}

	private static JSONObject state(int code, String msg) {
		return o("code", code, "msg", msg);
	}

	private static JSONObject ok(String msg, Object... kv) {
		JSONObject j = o("stateVO", state(0, msg));
		j.putAll(o(kv));
		return j;
	}

	private static JSONObject fail(String msg, Object... kv) {
		JSONObject j = o("stateVO", state(-1, msg));
		j.putAll(o(kv));
		return j;
	}

	/** Adds the top-level code and msg that StateParser reads. */
	private static JSONObject both(JSONObject j) {
		j.putAll(j.getJSONObject("stateVO"));
		return j;
	}

	private static JSONObject page(JSONObject j, String key, List<?> all, Req r, int size) {
		int n = all.size(), p = r.page(), from = (int) Math.min(n, (long) (p - 1) * size);
		j.put(key, new ArrayList<>(all.subList(from, Math.min(n, from + size))));
		j.put("pageVO", o("pageNo", p, "pageSize", size, "totalCount", n, "totalPage", (n + size - 1) / size, "nextPage", (long) p * size < n));
		return j;
	}

	private static List<JSONObject> newest(Collection<JSONObject> l, Predicate<JSONObject> f) {
		List<JSONObject> out = l.stream().filter(f).collect(Collectors.toList());
		Collections.reverse(out);
		return out;
	}

	private static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.size(); i++) {
			l.add(a.getJSONObject(i));
		}
		return l;
	}

	private static List<JSONObject> map(Collection<?> l, Function<JSONObject, JSONObject> f) {
		return l.stream().map(x -> f.apply((JSONObject) x)).collect(Collectors.toList());
	}

	private static Map<Long, JSONObject> byId(JSONArray a) {
		Map<Long, JSONObject> m = new LinkedHashMap<>();
		for (JSONObject x : list(a)) {
			m.put(x.getLongValue("id"), x);
		}
		return m;
	}

	private static Map<String, JSONObject> byKey(JSONArray a, String k) {
		Map<String, JSONObject> m = new LinkedHashMap<>();
		for (JSONObject x : list(a)) {
			m.put(x.getString(k), x);
		}
		return m;
	}

	private static void form(Req r, String s) {
		for (String kv : s == null || s.isEmpty() ? new String[0] : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				try {
					r.p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				} catch (IOException | IllegalArgumentException e) {
					// not a form field
				}
			}
		}
	}
}

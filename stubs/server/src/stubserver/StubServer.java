// Stand-in for the app's backend server (the market site's /app API, its wallet pay, uploads and SMS gateway):
// in memory, on the JDK's com.sun.net.httpserver with Gson. Every path that the app calls, with
// session ids in the JSON (taken back from the JSESSIONID cookie or androidSessionId), replies
// {success, errorType, remark, ...} on HTTP 200, and 502 only while setClosed(true).
// Start alone: java -cp <out>:<gson.jar>:stubs/data stubserver.StubServer [port]; in tests: new StubServer(18080).start().
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import stubserver.Store.Member;
import stubserver.Store.Order;
import stubserver.Store.PayWater;
import stubserver.Store.Provider;
import stubserver.Store.Service;

public class StubServer {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	/** enums.MemberType.SERVER and enums.PushType.MEMBER_CREATE_ORDER codes of the app. */
	static final String SERVER_TYPE = "3", PUSH_MEMBER_CREATE_ORDER = "1";
	static final double NEAR_METERS = 5000;

	final int port;
	final Store db = new Store();
	final Map<String, String> lastCodes = new ConcurrentHashMap<>(), lastPushes = new ConcurrentHashMap<>();
	final Random random = new Random();
	volatile boolean closed;
	volatile int failing;
	volatile BigDecimal goldRate = Store.GOLD_RATE;
	volatile String thirdPay;
	HttpServer http;
	ExecutorService pool;

	public StubServer(int port) {
		this.port = port;
		db.base = "http://127.0.0.1:" + port;
		db.loadSeed();
	}

	public static void main(String[] args) throws IOException {
		new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080).start();
	}

	public void start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		pool = Executors.newFixedThreadPool(4);
		http.setExecutor(pool);
		http.start();
		System.out.println("[stub-server] listening on " + db.base);
	}

	public void stop() {
		if (http != null) http.stop(0);
		if (pool != null) pool.shutdownNow();
	}

	/** While true every request is answered 502 (the app's "server closed"). */
	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	/** While not 0 every request is answered with this HTTP status (a failing server). */
	public void setFailing(int status) {
		failing = status;
	}

	/** Test hooks: gold units worth one yuan, a member's gold, and the third-party way ("zfb"/"wxb") the
	 * server picks for what is left to pay (null: the one the app's message names). */
	public void setGoldRate(int rate) {
		goldRate = new BigDecimal(rate);
	}

	public void setGold(String account, long units) {
		synchronized (db) {
			db.byAccount(account).gold = units;
		}
	}

	public void setThirdPay(String way) {
		thirdPay = way;
	}

	/** Asks this member to pass real-name authentication (a web page) before withdrawing. */
	public void requireAuth(String memberAccount) {
		synchronized (db) {
			db.byAccount(memberAccount).needAuth = true;
		}
	}

	/** The last SMS code sent to this phone, or null. */
	public String lastCode(String phone) {
		return lastCodes.get(phone);
	}

	/** The custom_content JSON of the last push sent to this provider's member account, or null. */
	public String lastPush(String memberAccount) {
		return lastPushes.get(memberAccount);
	}

	/** The push ids the app registered for this member account, "channelId userId". */
	public String pushIds(String memberAccount) {
		synchronized (db) {
			Member m = db.byAccount(memberAccount);
			return m.channelId + " " + m.pushUserId;
		}
	}

	// ---- transport

	static class Fail extends RuntimeException {
		final String type;

		Fail(String type, String remark) {
			super(remark);
			this.type = type;
		}
	}

	static class Req {
		final Map<String, List<String>> p = new HashMap<>();
		final List<Multipart.Part> files = new ArrayList<>();
		Store.Session s;
		Member me;

		String p(String k) {
			List<String> v = p.get(k);
			return v == null || v.isEmpty() ? null : v.get(v.size() - 1);
		}

		void add(String k, String v) {
			p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
		}
	}

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().toString().replaceFirst("^[a-z]+://[^/]+", "").replaceFirst("[?#].*", "")
					.replaceAll("/{2,}", "/"); // not getPath(): "//fileUpload/..." would read as a host
			if (path.startsWith("/app/")) path = path.substring(4);
			if (closed) {
				send(ex, 502, "text/plain", "server closed".getBytes());
				return;
			}
			if (failing != 0) {
				send(ex, failing, "text/plain", new byte[0]);
				return;
			}
			if (path.startsWith("/upload/")) {
				byte[] f;
				synchronized (db) {
					f = db.files.get(path.substring(8));
				}
				String n = path.toLowerCase();
				if (f == null) send(ex, 404, "text/plain", new byte[0]);
				else send(ex, 200, n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : "image/jpeg", f);
				return;
			}
			if (path.equals("/provider/apply.html")) {
				send(ex, 200, "text/html;charset=UTF-8", "<html><body><p>服务商申请已提交</p></body></html>".getBytes(StandardCharsets.UTF_8));
				return;
			}
			Req q = parse(ex);
			Object r;
			synchronized (db) {
				session(ex, q);
				try {
					r = route(path, q);
				} catch (Fail f) {
					r = reply(false, "errorType", f.type, "remark", f.getMessage());
				}
			}
			if (r == null) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			String json = GSON.toJson(r);
			send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}

	static Req parse(HttpExchange ex) throws IOException {
		Req q = new Req();
		form(q, ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.toLowerCase().startsWith("multipart/")) {
			for (Multipart.Part p : Multipart.parse(body, ct))
				if (p.filename != null) q.files.add(p);
				else q.add(p.name, p.text());
		} else {
			form(q, new String(body, StandardCharsets.UTF_8));
		}
		return q;
	}

	static void form(Req q, String s) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) q.add(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
		}
	}

	static String dec(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	/** The session from the JSESSIONID cookie, else from any known androidSessionId value. */
	void session(HttpExchange ex, Req q) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		if (cookie != null)
			for (String c : cookie.split(";"))
				if (c.trim().startsWith("JSESSIONID=")) q.s = db.sessions.get(c.trim().substring(11));
		List<String> ids = q.p.getOrDefault("androidSessionId", List.of());
		for (int i = ids.size() - 1; i >= 0 && q.s == null; i--) q.s = db.sessions.get(ids.get(i));
		q.me = q.s == null || q.s.memberId == null ? null : db.members.get(q.s.memberId);
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> reply(boolean success, Object... kv) {
		Map<String, Object> m = map("success", success);
		m.putAll(map(kv));
		return m;
	}

	static Map<String, Object> ok(Object... kv) {
		return reply(true, kv);
	}

	static Fail err(String remark) {
		return new Fail("other", remark);
	}

	static Member me(Req q) {
		if (q.me == null) throw new Fail("noLogin", "登录已失效，请重新登录");
		return q.me;
	}

	static String need(Req q, String k, String remark) {
		String v = q.p(k);
		if (blank(v)) throw err(remark);
		return v.trim();
	}

	static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	static BigDecimal money(String s) {
		try {
			BigDecimal b = new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
			if (b.signum() >= 0) return b;
		} catch (Exception ignored) {
		}
		throw err("请输入正确的金额");
	}

	static void password(String pw) {
		if (pw == null || pw.length() < 6 || pw.length() > 20) throw err("密码长度应为6-20位");
	}

	// ---- SMS codes

	String sendCode(Req q, String phone) {
		if (blank(phone)) throw err("请输入手机号");
		if (q.s == null) q.s = db.newSession();
		String code = String.format("%06d", random.nextInt(1000000));
		q.s.codes.put(phone, code);
		lastCodes.put(phone, code);
		// No SMS goes out from this stub: the code is only printed to standard output and kept in
		// lastCodes, where tests read it back through lastCode.
		System.out.println("[stub-server] SMS to " + phone + ": 您的验证码是 " + code);
		return q.s.id;
	}

	static void checkCode(Req q, String phone, String code) {
		String c = q.s == null || phone == null ? null : q.s.codes.get(phone);
		if (c == null || !c.equals(code)) throw err("验证码错误");
	}

	static String ownPhone(Member m) {
		if (blank(m.cellphone)) throw new Fail("noPhone", "请先绑定手机号");
		return m.cellphone;
	}

	// ---- views

	double[] here(Req q) {
		double[] h = point(q.p("mlatitude"), q.p("mlongitude"));
		Store.Addr a = q.me != null && q.me.loc != null ? q.me.loc : q.s != null ? q.s.loc : null;
		return h != null || a == null ? h : point(a.latitude, a.longitude);
	}

	static double[] point(String lat, String lng) {
		try {
			double a = Double.parseDouble(lat), b = Double.parseDouble(lng);
			return a == 0 && b == 0 ? null : new double[]{a, b};
		} catch (Exception e) {
			return null;
		}
	}

	static double meters(double[] h, String lat, String lng) {
		double[] p = point(lat, lng);
		if (h == null || p == null) return Double.NaN;
		double r = Math.PI / 180, dLat = (p[0] - h[0]) * r, dLng = (p[1] - h[1]) * r;
		double x = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(h[0] * r) * Math.cos(p[0] * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(x), Math.sqrt(1 - x));
	}

	static String dist(double[] h, String lat, String lng) {
		double m = meters(h, lat, lng);
		return Double.isNaN(m) ? "" : m < 1000 ? (int) m + "m" : String.format("%.1fkm", m / 1000);
	}

	/** Within the near radius of the point, or, without a point, in the asked city (or anywhere). */
	static boolean near(Req q, double[] h, String lat, String lng, String city) {
		if (h != null) return meters(h, lat, lng) <= NEAR_METERS;
		return blank(q.p("city")) || q.p("city").equals(city);
	}

	JsonObject orderView(Order o, double[] h) {
		JsonObject j = GSON.toJsonTree(o).getAsJsonObject();
		Member m = db.members.get(o.memberId), pm = db.providerMember(o);
		j.addProperty("memberHeadImg", m.headImageUrl);
		j.addProperty("memberAccount", m.memberAccount);
		j.addProperty("sex", m.sex);
		if (pm != null) {
			j.addProperty("providerName", db.providers.get(o.providerId).providerName);
			j.addProperty("providerHeadImg", pm.headImageUrl);
		}
		j.addProperty("distance", dist(h, o.memberLatitude, o.memberLongitude));
		return j;
	}

	JsonObject serviceView(Service s, double[] h) {
		JsonObject j = GSON.toJsonTree(s).getAsJsonObject();
		Provider p = db.providers.get(s.providerId);
		Member pm = db.memberOf(p);
		j.addProperty("providerName", p.providerName);
		j.addProperty("phone", pm.cellphone);
		j.addProperty("headimg", pm.headImageUrl);
		j.addProperty("sex", pm.sex);
		j.addProperty("distance", dist(h, s.latitude, s.longitude));
		return j;
	}

	JsonObject providerView(Provider p) {
		JsonObject j = GSON.toJsonTree(p).getAsJsonObject();
		Member pm = db.memberOf(p);
		j.addProperty("cellphone", pm.cellphone);
		j.addProperty("headImg", pm.headImageUrl);
		j.addProperty("sex", pm.sex);
		j.addProperty("evaluate", db.evaluate(pm.memberId, "1"));
		j.addProperty("serviceCount", db.orders.values().stream()
				.filter(o -> p.id.equals(o.providerId) && "4".equals(o.status)).count());
		return j;
	}

	JsonObject commentView(Store.Comment c) {
		JsonObject j = GSON.toJsonTree(c).getAsJsonObject();
		Order o = db.orders.get(c.orderId);
		Member pm = db.providerMember(o);
		j.addProperty("fromMemberAccount", db.members.get(c.fromMemberId).memberAccount);
		j.addProperty("toMemberAccount", db.members.get(c.toMemberId).memberAccount);
		j.addProperty("memberImg", db.members.get(o.memberId).headImageUrl);
		j.addProperty("providerImg", pm == null ? null : pm.headImageUrl);
		return j;
	}

	static Map<String, Object> userMember(Member m) {
		return map("memberAccount", m.memberAccount, "memberId", m.memberId, "cellphone", m.cellphone, "sex", m.sex,
				"headImageUrl", m.headImageUrl, "memberName", m.memberName);
	}

	/** A page (10 rows) of the newest-first list under key, with totalCount/totalPage/pageNo. */
	static Map<String, Object> page(Req q, List<?> all, String key) {
		int n = all.size(), pn = 1;
		try {
			pn = Math.max(1, Integer.parseInt(q.p("pageNo")));
		} catch (Exception ignored) {
		}
		return ok(key, all.subList(Math.min(n, (pn - 1) * 10), Math.min(n, pn * 10)), "totalCount", n,
				"totalPage", Math.max(1, (n + 9) / 10), "pageNo", pn);
	}

	static <T> List<T> newest(Iterable<T> all, Predicate<T> keep) {
		List<T> l = new ArrayList<>();
		for (T t : all) if (keep.test(t)) l.add(t);
		Collections.reverse(l);
		return l;
	}

	List<JsonObject> orderViews(List<Order> l, double[] h) {
		List<JsonObject> v = new ArrayList<>();
		for (Order o : l) v.add(orderView(o, h));
		return v;
	}

	List<JsonObject> serviceViews(List<Service> l, double[] h) {
		List<JsonObject> v = new ArrayList<>();
		for (Service s : l) v.add(serviceView(s, h));
		return v;
	}

	static boolean contains(String text, String key) {
		return blank(key) || text != null && text.contains(key.trim());
	}

	// ---- look-ups that fail with a remark

	Order order(String id) {
		Order o = id == null ? null : db.orders.get(id);
		if (o == null) throw err("订单不存在");
		return o;
	}

	Service service(String id) {
		Service s = id == null ? null : db.services.get(id);
		if (s == null) throw err("服务不存在");
		return s;
	}

	Provider myProvider(Member m) {
		Provider p = m.providerId == null ? null : db.providers.get(m.providerId);
		if (p == null) throw err("您还不是服务商，请先申请");
		return p;
	}

	PayWater water(Req q, Member m, String id) {
		PayWater w = id == null ? null : db.waters.get(id);
		if (w == null || !w.memberId.equals(m.memberId)) throw err("支付单不存在");
		if (!"0".equals(w.status)) throw err("该订单已支付");
		return w;
	}

	List<String> images(Req q) {
		List<String> urls = new ArrayList<>();
		for (Multipart.Part p : q.files) if ("imgFileList".equals(p.name) && p.data.length > 0) urls.add(db.saveFile(p));
		return urls;
	}

	void push(Order o) {
		Member pm = db.providerMember(o);
		String content = "{\"pushType\":\"" + PUSH_MEMBER_CREATE_ORDER + "\",\"orderId\":\"" + o.id + "\"}";
		lastPushes.put(pm.memberAccount, content);
		// No message is sent to a push service from this stub: the custom_content is only kept in
		// lastPushes and printed, so tests read it back through lastPush.
		System.out.println("[stub-server] push to " + pm.memberAccount + " channel " + pm.channelId + " user "
				+ pm.pushUserId + ": 您有新的订单「" + o.title + "」 custom_content=" + content);
	}

	// ---- routes

	Object route(String path, Req q) {
		return switch (path) {
			case "/loginReg/appLogin.html" -> {
				Member m = db.byAccount(q.p("userName"));
				if (m == null || !m.pwd.equals(q.p("password"))) throw err("用户名或密码错误");
				yield loginReply(q, m);
			}
			case "/loginReg/thirdLogin.html" -> {
				String uniq = need(q, "uniq", "授权失败");
				for (Member m : db.members.values()) if (uniq.equals(m.uniq)) yield loginReply(q, m);
				yield ok("isAutoLogin", "0", "name", q.p("name"));
			}
			case "/loginReg/getMemberInfo.html" -> loginReply(q, me(q));
			case "/loginReg/checkAcc.html" -> {
				if (db.byAccount(need(q, "userName", "请输入用户名")) != null) throw err("该用户名已被注册");
				yield ok();
			}
			case "/loginReg/regCode.html" -> {
				if (db.byPhone(q.p("cellphone")) != null) throw err("该手机号已被注册");
				yield ok("sessionId", sendCode(q, q.p("cellphone")), "remark", "验证码已发送");
			}
			case "/loginReg/reg.html" -> register(q);
			case "/loginReg/passwordCode.html" -> {
				if (db.byPhone(q.p("cellphone")) == null) throw err("该手机号未注册");
				yield ok("sessionId", sendCode(q, q.p("cellphone")), "remark", "验证码已发送");
			}
			case "/loginReg/backPassword.html" -> {
				checkCode(q, q.p("cellphone"), q.p("code"));
				yield ok();
			}
			case "/loginReg/changePassword.html" -> {
				String phone = q.p("cellphone");
				checkCode(q, phone, q.p("code"));
				Member m = db.byPhone(phone);
				if (m == null) throw err("该手机号未注册");
				password(q.p("password"));
				m.pwd = q.p("password");
				q.s.codes.remove(phone);
				yield ok("remark", "密码修改成功");
			}
			case "/loginReg/appLogout.html" -> {
				if (q.s != null) db.sessions.remove(q.s.id);
				yield ok("remark", "已退出登录");
			}
			case "/member/editPwd.html" -> {
				Member m = me(q);
				if (!m.pwd.equals(q.p("oldPwd"))) throw err("原密码错误");
				password(q.p("newPwd"));
				m.pwd = q.p("newPwd");
				yield ok("remark", "密码修改成功");
			}
			case "/member/sendCellphoneCode.html", "/account/sendWithdrawCode.html" -> {
				sendCode(q, ownPhone(me(q)));
				yield ok("remark", "验证码已发送");
			}
			case "/member/validationCode.html" -> {
				checkCode(q, ownPhone(me(q)), q.p("code"));
				yield ok();
			}
			case "/safeCenter/editPayPassword.html" -> {
				Member m = me(q);
				checkCode(q, ownPhone(m), q.p("code"));
				password(q.p("payPassword"));
				m.payPwd = q.p("payPassword");
				m.hadPayPwd = "1";
				q.s.codes.remove(m.cellphone);
				yield ok("remark", "支付密码设置成功");
			}
			case "/safeCenter/sendNewCellphoneCode.html" -> {
				me(q);
				if (db.byPhone(q.p("cellPhone")) != null) throw err("该手机号已被绑定");
				sendCode(q, q.p("cellPhone"));
				yield ok("remark", "验证码已发送");
			}
			case "/safeCenter/editCellphone.html" -> {
				Member m = me(q);
				String phone = q.p("cellphone");
				checkCode(q, phone, q.p("code"));
				if (db.byPhone(phone) != null) throw err("该手机号已被绑定");
				m.cellphone = phone;
				q.s.codes.remove(phone);
				yield ok("remark", "手机号绑定成功");
			}
			case "/native/member/setSex.html" -> {
				me(q).sex = need(q, "sex", "请选择性别");
				yield ok("remark", "修改成功");
			}
			case "/native/member/viewMember.html" -> {
				Member m = db.members.get(q.p("memberId"));
				if (m == null) throw err("用户不存在");
				long n = db.orders.values().stream().filter(o -> o.memberId.equals(m.memberId) && !o.memberDel).count();
				yield ok("member", map("memberAccount", m.memberAccount, "demandCount", String.valueOf(n), "memberId",
						m.memberId, "cellphone", m.cellphone, "sex", m.sex, "evaluate", db.evaluate(m.memberId, "2"),
						"headImageUrl", m.headImageUrl));
			}
			case "/native/member/share.html" -> {
				Member m = db.byAccount(q.p("memberId"));
				if (m == null) throw err("用户不存在");
				yield ok("share_home_url", db.base + "/share.html?member=" + m.memberId, "share_hometitle",
						m.memberName + "邀请您使用沃特本地服务", "share_logo", m.headImageUrl, "share_subtitle", "身边的服务，一键下单");
			}
			case "/native/member/saveLocation.html" -> {
				Store.Addr a = Store.addr(q.p("address"), q.p("longitude"), q.p("latitude"), q.p("provinces"),
						q.p("city"), q.p("county"));
				if (q.me != null) q.me.loc = a;
				else if (q.s != null) q.s.loc = a;
				yield ok();
			}
			case "/native/member/savePushIds.html" -> {
				if (q.me != null) {
					q.me.channelId = q.p("channelId");
					q.me.pushUserId = q.p("userId");
				} else if (q.s != null) {
					q.s.channelId = q.p("channelId");
					q.s.pushUserId = q.p("userId");
				}
				yield ok();
			}
			case "/account/getAlipay.html" -> {
				Member m = me(q);
				if (blank(m.alipayId)) throw err("您还未绑定支付宝账号");
				yield ok("alipayAccount", m.alipayId, "realName", m.realName);
			}
			case "/account/addAlipay.html" -> {
				Member m = me(q);
				String acc = need(q, "alipayAccount", "请输入支付宝账号"), name = need(q, "realName", "请输入真实姓名");
				checkCode(q, ownPhone(m), q.p("phoneCode"));
				m.alipayId = acc;
				m.realName = name;
				q.s.codes.remove(m.cellphone);
				yield ok("remark", "绑定成功");
			}
			case "/account/app_alipay_chongzhi.html" -> {
				Member m = me(q);
				BigDecimal price = money(q.p("chongzhi_price"));
				if (price.signum() == 0) throw err("请输入正确的金额");
				yield ok("orderId", db.newWater(m, price, "账户充值", "recharge", null).id, "chongzhi_price", price.toPlainString());
			}
			case "/alipay/notify.html" -> { // third-party pay notice (Alipay's server to ours; tests post it)
				PayWater w = db.waters.get(q.p("out_trade_no"));
				if (w == null) throw err("支付单不存在");
				// The notice is taken without checking its sign, app id or amount, unlike Alipay's
				// asynchronous notice, whose signature a receiving server verifies with Alipay's
				// public key. Here only out_trade_no and trade_status decide, so any post naming
				// an unpaid water completes it.
				if ("0".equals(w.status) && ("TRADE_SUCCESS".equals(q.p("trade_status")) || "TRADE_FINISHED".equals(q.p("trade_status")))) {
					w.thirdPrice = w.price.subtract(w.goldPrice).subtract(w.yuerPrice);
					db.completePay(w, "支付宝");
				}
				yield ok();
			}
			case "/account/getWithdraw.html" -> {
				if (me(q).needAuth) yield reply(false, "errorType", "needAuth", "remark", "请先完成实名认证", "jumpUrl",
						db.base + "/member/auth.html");
				yield ok("withdraw", map("isNeedFeilv", true, "rateMessage", rateMessage(), "withdrawMaxPrice",
						Store.WITHDRAW_MAX.toPlainString(), "withdrawMinPrice", Store.WITHDRAW_MIN.toPlainString(),
						"withdrawRate", Store.FEE_RATE.toPlainString()));
			}
			case "/account/sendRateFund.html" -> {
				me(q);
				yield ok("rateFund", fee(money(q.p("price"))), "rateMessage", rateMessage());
			}
			case "/account/withdraw.html" -> withdraw(q);
			case "/account/dealRecord.html" -> records(q, r -> "pay".equals(r.kind) || "income".equals(r.kind));
			case "/account/fundRecord.html" -> records(q, r -> r.incomeFund.signum() != 0 || r.expenditureFund.signum() != 0
					|| r.rechargeFund.signum() != 0 || r.withdrawalTotalfund.signum() != 0);
			case "/account/rechargeRecord.html" -> records(q, r -> "recharge".equals(r.kind));
			case "/account/withdrawalRecord.html" -> records(q, r -> "withdraw".equals(r.kind));
			case "/account/refundRecord.html" -> records(q, r -> "refund".equals(r.kind));
			case "/account/goldRecord.html" -> records(q, r -> r.incomeGold.signum() != 0 || r.expenditureGold.signum() != 0);
			case "/wtmpay/goToWtmPay.html" -> {
				Member m = me(q);
				PayWater w = water(q, m, q.p("wtmPayWaterId"));
				yield ok("appGoToWtmPay", map("appWtmPayWater", w, "goldCount", new BigDecimal(m.gold), "goldPrice",
						new BigDecimal(m.gold).divide(goldRate, 2, RoundingMode.DOWN), "goldRate", goldRate,
						"havePayPassword", m.payPwd != null ? "yes" : "no", "yuerPrice", m.fund));
			}
			case "/wtmpay/wtmpay.html" -> wtmpay(q);
			case "/wxpay/getWXPay.html" -> {
				PayWater w = water(q, me(q), q.p("outTradeNo"));
				// The prepay id is made locally from the store's counter, with no unified-order
				// request to WeChat Pay, so WeChat has never issued it.
				String nonce = Long.toHexString(random.nextLong()), prepay = "wx" + db.next();
				// appId and partnerId are fixed strings, and sign is only the upper-case hex
				// hashCode of prepay id, nonce and water id. It is not the WeChat Pay signature,
				// which is computed over the sorted request fields with the merchant key.
				yield ok("appId", "wxstubappid", "partnerId", "1900000000", "prepayId", prepay, "nonceStr", nonce,
						"timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "packageValue", "Sign=WXPay",
						"sign", Integer.toHexString((prepay + nonce + w.id).hashCode()).toUpperCase(),
						"body", w.title, "price", w.thirdPrice, "outTradeNo", w.id);
			}
			case "/buy/memberCenter_pay_native.html" -> {
				Member m = me(q);
				Order o = order(q.p("orderId"));
				if (!o.memberId.equals(m.memberId)) throw err("无权操作该订单");
				if ("1".equals(o.payStatus)) throw err("该订单已支付");
				PayWater w = o.payWaterId == null ? null : db.waters.get(o.payWaterId);
				if (w == null || !"0".equals(w.status)) w = db.newWater(m, o.viewPrice, o.title, "order", o);
				yield ok("id", o.id, "wtmPayWaterId", w.id);
			}
			case "/native/order/releaseDemand.html" -> releaseDemand(q);
			case "/native/order/searchDemand.html" -> {
				String mid = q.p("memberId"), near = q.p("near");
				double[] h = here(q);
				yield page(q, orderViews(newest(db.orders.values(), mid != null
						? o -> o.memberId.equals(mid) && !o.memberDel && !"8".equals(o.status)
						: o -> "1".equals(o.status) && contains(o.title, q.p("title"))
						&& (!"1".equals(near) || near(q, h, o.memberLatitude, o.memberLongitude, o.memberCity))), h), "orderList");
			}
			case "/native/order/searchNearDemand.html" -> {
				double[] h = here(q);
				List<JsonObject> l = orderViews(newest(db.orders.values(), o -> "1".equals(o.status)
						&& (q.me == null || !o.memberId.equals(q.me.memberId))
						&& near(q, h, o.memberLatitude, o.memberLongitude, o.memberCity)), h);
				yield ok("orderList", l, "totalCount", l.size(), "totalPage", 1);
			}
			case "/native/order/orderDetails.html" -> {
				Order o = order(q.p("id"));
				Provider p = o.providerId == null ? null : db.providers.get(o.providerId);
				yield ok("order", orderView(o, here(q)), "provider", p == null ? null : providerView(p),
						"userMember", userMember(db.members.get(o.memberId)));
			}
			case "/native/order/saveOrder.html" -> "2".equals(q.p("saveOrderType")) ? takeDemand(q) : saveOrder(q);
			case "/native/order/confirmService.html" -> setStatus(q, q.p("id"), q.p("status"));
			case "/native/order/deleteDemand.html" -> setStatus(q, q.p("id"), "8");
			case "/native/order/cancelDemand.html" -> {
				Member m = me(q);
				Order o = order(q.p("id"));
				boolean open = "1".equals(o.status) || "2".equals(o.status) || "9".equals(o.status);
				if (open && o.providerId != null && o.providerId.equals(m.providerId)) o.status = "5";
				else if (open && o.memberId.equals(m.memberId)) o.status = "7";
				else throw err("当前订单状态不能取消");
				db.refund(o);
				yield ok("remark", "取消成功");
			}
			case "/native/order/viewOrderList.html" -> orderList(q);
			case "/native/provider/upService.html" -> upService(q);
			case "/native/provider/serviceDetails.html" -> ok("service", serviceView(service(q.p("serviceId")), here(q)));
			case "/native/provider/downService.html", "/native/provider/againUpService.html" -> {
				Service s = service(q.p("id"));
				if (!s.providerId.equals(me(q).providerId)) throw err("无权操作该服务");
				boolean down = path.contains("down");
				if (!(down ? "1" : "2").equals(s.status)) throw err(down ? "该服务已下架" : "该服务已上架");
				s.status = down ? "2" : "1";
				yield ok("remark", down ? "服务已下架" : "服务已重新发布");
			}
			case "/native/provider/searchMyService.html" -> {
				String pid = blank(q.p("providerId")) && q.me != null ? q.me.providerId : q.p("providerId");
				String st = blank(q.p("status")) ? "1" : q.p("status");
				double[] h = here(q);
				yield page(q, serviceViews(newest(db.services.values(),
						s -> s.providerId.equals(pid) && st.equals(s.status)), h), "servicesList");
			}
			case "/native/provider/searchService.html" -> {
				double[] h = here(q);
				yield page(q, serviceViews(newest(db.services.values(),
						s -> "1".equals(s.status) && contains(s.title, q.p("title"))), h), "servicesList");
			}
			case "/native/provider/searchNearService.html" -> {
				double[] h = here(q);
				yield ok("servicesList", serviceViews(newest(db.services.values(),
						s -> "1".equals(s.status) && near(q, h, s.latitude, s.longitude, s.city)), h));
			}
			case "/native/provider/viewProvider.html" -> {
				Provider p = db.providers.get(q.p("id"));
				if (p == null) throw err("服务商不存在");
				List<JsonObject> l = serviceViews(newest(db.services.values(),
						s -> s.providerId.equals(p.id) && "1".equals(s.status)), here(q));
				yield ok("provider", providerView(p), "servicesList", l, "totalCount", l.size(), "totalPage", 1);
			}
			case "/native/provider/applyProvider.html" -> {
				Member m = me(q);
				if (m.isProvider) yield ok("applySuccess", "1", "remark", "您已经是服务商了");
				Provider p = db.makeProvider(m, null);
				yield ok("applySuccess", "0", "sexIfSet", blank(m.sex) ? "0" : "1",
						"JumpUrl", db.base + "/provider/apply.html?providerId=" + p.id);
			}
			case "/service/page.html" -> ok("content", db.pages.getOrDefault(q.p("identify"), ""));
			case "/native/member/comments.html" -> comment(q);
			case "/native/member/viewCommentList.html" -> comments(q, c -> c.toMemberId.equals(q.p("memberId"))
					&& "2".equals(c.commemtType));
			case "/native/provider/viewCommentList.html" -> {
				Provider p = db.providers.get(q.p("providerId"));
				yield comments(q, c -> p != null && c.toMemberId.equals(p.memberId) && "1".equals(c.commemtType));
			}
			case "/native/provider/viewServiceCommentList.html" -> comments(q, c -> c.serviceId != null
					&& c.serviceId.equals(q.p("providerServiceId")) && "1".equals(c.commemtType));
			case "/native/provider/searchAddressList.html" -> ok("addressList", me(q).addrs);
			case "/native/provider/emptyAddressList.html" -> {
				me(q).addrs.clear();
				yield ok("remark", "已清空");
			}
			case "/fileUpload/fileUpload.html" -> {
				Multipart.Part f = null;
				for (Multipart.Part p : q.files) if (f == null || "imgFile".equals(p.name)) f = p;
				if (f == null || f.data.length == 0) throw err("请选择图片");
				Member m = "head".equals(q.p("fileDis")) ? me(q) : null;
				String url = db.saveFile(f);
				if (m != null) m.headImageUrl = url;
				yield ok("url", url, "imgUrl", url, "remark", "上传成功");
			}
			default -> null;
		};
	}

	// ---- account

	Object loginReply(Req q, Member m) {
		if (q.s == null) q.s = db.newSession();
		q.s.memberId = m.memberId;
		if (q.s.loc != null) m.loc = q.s.loc;
		if (q.s.channelId != null) {
			m.channelId = q.s.channelId;
			m.pushUserId = q.s.pushUserId;
		}
		int waitPay = 0, waitComment = 0;
		for (Order o : db.orders.values())
			if (o.memberId.equals(m.memberId) && !o.memberDel) {
				if ("1".equals(o.payWay) && "0".equals(o.payStatus) && "129".contains(o.status)) waitPay++;
				if ("4".equals(o.status) && !o.ifMemberComment) waitComment++;
			}
		return ok("sessionId", q.s.id, "name", m.memberAccount, "isAutoLogin", "1", "appLogin", m,
				"waitPayNum", waitPay, "waitCommentNum", waitComment, "remark", "登录成功");
	}

	Object register(Req q) {
		String name = need(q, "userName", "请输入用户名"), phone = need(q, "cellphone", "请输入手机号");
		checkCode(q, phone, q.p("code"));
		if (db.byAccount(name) != null) throw err("该用户名已被注册");
		if (db.byPhone(phone) != null) throw err("该手机号已被注册");
		password(q.p("password"));
		Member m = db.newMember(name, q.p("password"), phone);
		if ("1".equals(q.p("isThirdLogin"))) m.uniq = q.p("uniq");
		q.s.codes.remove(phone);
		q.s.memberId = m.memberId;
		return ok("sessionId", q.s.id, "remark", "注册成功");
	}

	// ---- wallet

	static BigDecimal fee(BigDecimal price) {
		return price.multiply(Store.FEE_RATE).setScale(2, RoundingMode.HALF_UP);
	}

	static String rateMessage() {
		return "<p>提现手续费为提现金额的" + Store.FEE_RATE.movePointRight(2).stripTrailingZeros().toPlainString()
				+ "%，从提现金额中扣除；单笔" + Store.WITHDRAW_MIN + "元起，最高" + Store.WITHDRAW_MAX + "元。</p>";
	}

	Object withdraw(Req q) {
		Member m = me(q);
		BigDecimal price = money(q.p("price"));
		checkCode(q, ownPhone(m), q.p("phoneCode"));
		if (blank(m.alipayId)) throw err("请先绑定支付宝账号");
		if (price.compareTo(Store.WITHDRAW_MIN) < 0 || price.compareTo(Store.WITHDRAW_MAX) > 0)
			throw err("提现金额应在" + Store.WITHDRAW_MIN + "-" + Store.WITHDRAW_MAX + "元之间");
		if (price.compareTo(m.fund) > 0) throw err("账户余额不足");
		m.fund = m.fund.subtract(price);
		Store.Rec r = db.rec(m, "withdraw", "审核中", "提现到支付宝" + m.alipayId + "，手续费￥" + fee(price));
		r.withdrawalTotalfund = price;
		r.expenditureFund = price;
		q.s.codes.remove(m.cellphone);
		return ok("remark", "提现申请成功");
	}

	Object records(Req q, Predicate<Store.Rec> keep) {
		String id = me(q).memberId;
		List<Store.Rec> l = new ArrayList<>();
		for (Store.Rec r : db.recs) if (r.memberId.equals(id) && keep.test(r)) l.add(r); // recs are newest first
		return page(q, l, "records");
	}

	Object wtmpay(Req q) {
		Member m = me(q);
		PayWater w = water(q, m, q.p("wtmPayWaterId"));
		JsonObject msg;
		try {
			msg = JsonParser.parseString(new String(Base64.getDecoder().decode(q.p("msg").trim()), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (Exception e) {
			throw err("支付参数错误");
		}
		boolean gold = "y".equals(str(msg, "isUseWtb")), yuer = "y".equals(str(msg, "isUseYuer")),
				third = "y".equals(str(msg, "isUseThirdPay"));
		long units = 0;
		try {
			units = gold ? Long.parseLong(str(msg, "useWtbCount")) : 0;
		} catch (Exception ignored) {
		}
		if (units < 0 || units > m.gold) throw err("沃特币不足");
		units = Math.min(units, w.price.multiply(goldRate).longValue());
		BigDecimal goldValue = new BigDecimal(units).divide(goldRate, 2, RoundingMode.DOWN);
		BigDecimal rest = w.price.subtract(goldValue);
		BigDecimal fromFund = yuer ? rest.min(m.fund) : BigDecimal.ZERO;
		rest = rest.subtract(fromFund);
		if (rest.signum() > 0 && !third) throw err("余额不足，请选择其他支付方式");
		if (rest.signum() == 0 && (units > 0 || fromFund.signum() > 0)) {
			if (m.payPwd == null) throw err("请先设置支付密码");
			if (!m.payPwd.equals(q.p("payPassword"))) throw err("支付密码错误");
		}
		w.goldUnits = units; // the plan; taken when paid (now, or on the third-party notice)
		w.goldPrice = goldValue;
		w.yuerPrice = fromFund;
		w.thirdPrice = rest;
		if (rest.signum() > 0)
			return ok("id", w.orderIds, "payMethod", thirdPay != null ? thirdPay : "wxb".equals(str(msg, "thirdPay")) ? "wxb" : "zfb",
					"payPrice", rest, "wtmPayWaterId", w.id);
		db.completePay(w, null);
		return ok("id", w.orderIds, "payMethod", "wtm", "payPrice", BigDecimal.ZERO, "wtmPayWaterId", w.id, "remark", "支付成功");
	}

	static String str(JsonObject o, String k) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
	}

	// ---- demands and orders

	void images(Req q, Order o, List<String> urls) {
		o.imgList = urls.toArray(new String[0]);
		o.imgurl = urls.isEmpty() ? null : urls.get(0);
	}

	Object releaseDemand(Req q) {
		Member m = me(q);
		Order o = new Order();
		o.title = need(q, "title", "请输入标题");
		o.content = q.p("content");
		o.viewPrice = money(q.p("viewPrice"));
		o.payWay = "2".equals(q.p("payWay")) ? "2" : "1";
		o.releaseType = blank(q.p("releaseType")) ? "2" : q.p("releaseType");
		o.serviceType = blank(q.p("serviceType")) ? "1" : q.p("serviceType");
		Store.Addr a = Store.addr(q.p("memberAddress"), q.p("memberLongitude"), q.p("memberLatitude"),
				q.p("memberProvinces"), q.p("memberCity"), q.p("memberCounty"));
		memberAddr(o, a);
		if (!blank(q.p("providerId"))) {
			Provider p = db.providers.get(q.p("providerId"));
			if (p == null) throw err("服务商不存在");
			if (p.memberId.equals(m.memberId)) throw err("不能向自己发布需求");
			o.providerId = p.id;
			o.status = "9";
		}
		images(q, o, images(q));
		String wid = create(m, o, a);
		return ok("id", o.id, "wtmPayWaterId", wid, "remark", "发布成功");
	}

	static void memberAddr(Order o, Store.Addr a) {
		o.memberAddress = a.address;
		o.memberLongitude = blank(a.longitude) ? "0" : a.longitude;
		o.memberLatitude = blank(a.latitude) ? "0" : a.latitude;
		o.memberProvinces = a.provinces;
		o.memberCity = a.city;
		o.memberCounty = a.county;
	}

	/** Stores a new order; an online one gets its pay water, one aimed at a provider a push. */
	String create(Member m, Order o, Store.Addr a) {
		o.id = db.next();
		o.memberId = m.memberId;
		o.createTime = Store.now();
		o.createTimeStamp = System.currentTimeMillis();
		db.orders.put(o.id, o);
		Store.remember(m, a);
		String wid = "1".equals(o.payWay) ? db.newWater(m, o.viewPrice, o.title, "order", o).id : null;
		if (o.providerId != null) push(o);
		return wid;
	}

	Object saveOrder(Req q) {
		Member m = me(q);
		Service s = service(q.p("providerServicesId"));
		if (!"1".equals(s.status)) throw err("该服务已下架");
		if (s.providerId.equals(m.providerId)) throw err("不能购买自己的服务");
		Order o = new Order();
		o.title = s.title;
		o.content = s.content;
		o.viewPrice = s.viewPrice;
		o.payWay = s.payWay;
		o.serviceType = s.serviceType;
		o.releaseType = "1";
		o.imgList = s.imgList;
		o.imgurl = s.imgurl;
		o.serviceId = s.id;
		o.providerId = s.providerId;
		o.providerAddress = s.address;
		o.providerLatitude = s.latitude;
		o.providerLongitude = s.longitude;
		o.providerProvinces = s.provinces;
		o.providerCity = s.city;
		o.providerCounty = s.county;
		o.status = "2";
		Store.Addr a = Store.addr(q.p("memberAddress"), q.p("memberLongitude"), q.p("memberLatitude"),
				q.p("memberProvinces"), q.p("memberCity"), q.p("memberCounty"));
		memberAddr(o, a);
		String wid = create(m, o, a);
		return ok("id", o.id, "wtmPayWaterId", wid, "remark", "订单创建成功，请等候服务商的确认！");
	}

	void providerAddr(Req q, Member m, Order o) {
		if (blank(q.p("providerAddress"))) return;
		Store.Addr a = Store.addr(q.p("providerAddress"), q.p("providerLongitude"), q.p("providerLatitude"),
				q.p("providerProvinces"), q.p("providerCity"), q.p("providerCounty"));
		o.providerAddress = a.address;
		o.providerLongitude = a.longitude;
		o.providerLatitude = a.latitude;
		o.providerProvinces = a.provinces;
		o.providerCity = a.city;
		o.providerCounty = a.county;
		Store.remember(m, a);
	}

	void accept(Order o) {
		o.status = "3";
		o.providerTime = Store.now();
		o.providerTimeStamp = System.currentTimeMillis();
	}

	/** A provider takes an open demand ("帮他"): it becomes an order in service. */
	Object takeDemand(Req q) {
		Member m = me(q);
		Provider p = myProvider(m);
		Order o = order(q.p("id"));
		if (o.memberId.equals(m.memberId)) throw err("不能接自己发布的需求");
		if (!"1".equals(o.status)) throw err("该需求已被接单或已取消");
		o.providerId = p.id;
		providerAddr(q, m, o);
		accept(o);
		PayWater w = o.payWaterId == null ? null : db.waters.get(o.payWaterId);
		if (w != null) {
			w.bussinessMemberId = m.memberId;
			w.bussinessMemberAccount = m.memberAccount;
		}
		return ok("remark", "接单成功，请尽快联系用户");
	}

	/** confirmService: the status moves the screens ask for, checked against who asks and the current status. */
	Object setStatus(Req q, String id, String to) {
		Member m = me(q);
		Order o = order(id);
		boolean mine = o.memberId.equals(m.memberId), prov = o.providerId != null && o.providerId.equals(m.providerId);
		if (!mine && !prov) throw err("无权操作该订单");
		String from = o.status, remark;
		boolean open = "1".equals(from) || "2".equals(from) || "9".equals(from), over = "4567".contains(from);
		if ("3".equals(to) && prov && ("2".equals(from) || "9".equals(from))) {
			accept(o);
			remark = "已确认接单";
		} else if ("9".equals(to) && prov && "9".equals(from)) { // a provider accepts a demand aimed at it, with its location
			providerAddr(q, m, o);
			accept(o);
			remark = "已确认接单";
		} else if ("4".equals(to) && mine && "3".equals(from)) {
			if ("0".equals(o.payStatus)) throw err("请先完成付款");
			o.status = "4";
			db.settle(o);
			remark = "服务已完成";
		} else if (("5".equals(to) && prov || "6".equals(to) && mine) && "3".equals(from)
				|| "7".equals(to) && open) {
			o.status = to;
			db.refund(o);
			remark = "订单已取消";
		} else if ("8".equals(to) && mine && "7".equals(from)) {
			o.status = "8";
			o.memberDel = true;
			remark = "已删除";
		} else if ("10".equals(to) && over) { // hidden for the one who deletes; 10 once both have
			if (mine) o.memberDel = true;
			if (prov) o.providerDel = true;
			if (o.memberDel && (o.providerDel || o.providerId == null)) o.status = "10";
			remark = "已删除";
		} else if ("1".equals(to) && mine && "7".equals(from)) {
			o.status = "1";
			o.providerId = null;
			o.providerTime = null;
			o.providerTimeStamp = null;
			remark = "重新发布成功";
		} else {
			throw err("当前订单状态不能进行此操作");
		}
		return ok("remark", remark);
	}

	static int tab(String status) {
		switch (status) {
			case "1": case "2": case "9": return 1;
			case "3": return 2;
			case "4": return 3;
			case "5": case "6": case "7": return 4;
			default: return 0;
		}
	}

	Object orderList(Req q) {
		Member m = me(q);
		boolean server = SERVER_TYPE.equals(q.p("memberType"));
		List<Order> all = newest(db.orders.values(), o -> tab(o.status) > 0 && (server
				? m.providerId != null && m.providerId.equals(o.providerId) && !o.providerDel
				: o.memberId.equals(m.memberId) && !o.memberDel));
		int[] n = new int[5];
		for (Order o : all) n[tab(o.status)]++;
		String st = q.p("status");
		if (!blank(st) && !"0".equals(st)) all.removeIf(o -> !st.equals(String.valueOf(tab(o.status))));
		Map<String, Object> r = page(q, orderViews(all, here(q)), "orderList");
		r.put("waitCount", n[1]);
		r.put("marchCount", n[2]);
		r.put("completeCount", n[3]);
		r.put("cancelCount", n[4]);
		return r;
	}

	// ---- services and comments

	Object upService(Req q) {
		Member m = me(q);
		Service s = new Service();
		s.providerId = myProvider(m).id;
		s.title = need(q, "title", "请输入标题");
		s.content = q.p("content");
		s.viewPrice = money(q.p("viewPrice"));
		s.payWay = "2".equals(q.p("payWay")) ? "2" : "1";
		s.serviceType = blank(q.p("serviceType")) ? "1" : q.p("serviceType");
		Store.Addr a = Store.addr(q.p("address"), q.p("longitude"), q.p("latitude"), q.p("provinces"), q.p("city"),
				q.p("county"));
		s.address = a.address;
		s.longitude = blank(a.longitude) ? "0" : a.longitude;
		s.latitude = blank(a.latitude) ? "0" : a.latitude;
		s.provinces = a.provinces;
		s.city = a.city;
		s.county = a.county;
		s.validityBegin = q.p("validityBegin");
		s.validityEnd = q.p("validityEnd");
		s.limitMin = q.p("limitMin");
		s.limitMax = q.p("limitMax");
		List<String> urls = images(q);
		s.imgList = urls.toArray(new String[0]);
		s.imgurl = urls.isEmpty() ? null : urls.get(0);
		s.id = db.next();
		s.createTime = Store.now();
		s.createTimeStamp = System.currentTimeMillis();
		db.services.put(s.id, s);
		Store.remember(m, a);
		return ok("id", s.id, "remark", "发布成功");
	}

	Object comment(Req q) {
		Member m = me(q);
		Order o = order(q.p("orderId"));
		String type = q.p("commemtType");
		float ev;
		try {
			ev = Float.parseFloat(q.p("evaluates"));
		} catch (Exception e) {
			throw err("请选择评分");
		}
		if (ev < 0 || ev > 5) throw err("请选择评分");
		if (!"4".equals(o.status)) throw err("服务完成后才能评价");
		Store.Comment c = new Store.Comment();
		if ("1".equals(type) && o.memberId.equals(m.memberId) && o.providerId != null) {
			if (o.ifMemberComment) throw err("您已评价过该订单");
			o.ifMemberComment = true;
			c.toMemberId = db.providerMember(o).memberId;
		} else if ("2".equals(type) && o.providerId != null && o.providerId.equals(m.providerId)) {
			if (o.ifproviderComment) throw err("您已评价过该订单");
			o.ifproviderComment = true;
			c.toMemberId = o.memberId;
		} else {
			throw err("无权评价该订单");
		}
		c.id = db.next();
		c.orderId = o.id;
		c.fromMemberId = m.memberId;
		c.evaluate = ev;
		c.content = q.p("content");
		c.commemtType = type;
		c.createTime = Store.now();
		c.serviceId = o.serviceId;
		db.comments.add(c);
		return ok("remark", "评价成功");
	}

	Object comments(Req q, Predicate<Store.Comment> keep) {
		List<JsonObject> l = new ArrayList<>();
		for (Store.Comment c : newest(db.comments, keep)) l.add(commentView(c));
		return page(q, l, "list");
	}
}

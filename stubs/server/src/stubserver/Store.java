// Stand-in backend server, part: the in-memory data of the app's backend (members, providers, services,
// demands/orders, pay waters, comments, records, sessions, uploaded files) and its money moves.
// Field names of the model classes are the JSON keys the app's beans (json/, json/item/) read; transient
// fields never leave the server.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

class Store {

	/** Gold units worth one yuan (goToWtmPay's goldRate). */
	static final BigDecimal GOLD_RATE = new BigDecimal(100);
	/** Withdraw fee rate, minimum and maximum. */
	static final BigDecimal FEE_RATE = new BigDecimal("0.005"), WITHDRAW_MIN = new BigDecimal("1.00"),
			WITHDRAW_MAX = new BigDecimal("50000.00");

	static class Member { // JSON: json.AppLogin
		String memberAccount, memberName, headImageUrl, sex, cellphone, gradeName = "普通会员";
		BigDecimal fund = BigDecimal.ZERO.setScale(2);
		Long gold = 0L;
		String memberId, alipayId, type = "1", typeName = "普通会员", hadPayPwd = "0", appUrl;
		boolean isProvider;
		String providerId;
		transient String pwd, payPwd, realName, uniq, channelId, pushUserId;
		transient boolean needAuth; // real-name authentication asked for before withdrawing
		transient Addr loc;
		transient List<Addr> addrs = new ArrayList<>();
	}

	static class Provider { // JSON: json.item.ProviderServices (plus computed fields)
		String id, memberId, providerName, providerType = "1", createTime;
		long createTimeStamp;
	}

	static class Service { // JSON: json.item.ServiceDetail / ServicesList (plus provider fields)
		String id, providerId, title, content, payWay = "1", serviceType = "1", typeName, address, latitude = "0",
				longitude = "0", provinces, city, county, validityBegin, validityEnd, limitMin, limitMax, imgurl,
				status = "1", createTime;
		BigDecimal viewPrice = BigDecimal.ZERO;
		String[] imgList = {};
		Long createTimeStamp;
	}

	static class Order { // JSON: json.SearchDemandItem / json.item.OrderList / DemandList / NativeSercice
		String id, memberId, providerId, title, content, payWay = "1", payStatus = "0", payWaterId,
				releaseType = "2", serviceType = "1", memberAddress, memberLatitude = "0", memberLongitude = "0",
				memberProvinces, memberCity, memberCounty, providerAddress, providerLatitude, providerLongitude,
				providerProvinces, providerCity, providerCounty, providerTime, createTime, imgurl, status = "1";
		Long createTimeStamp, providerTimeStamp;
		BigDecimal viewPrice = BigDecimal.ZERO;
		String[] imgList = {};
		boolean ifMemberComment, ifproviderComment;
		transient String serviceId;
		transient boolean memberDel, providerDel;
	}

	static class PayWater { // JSON: json.AppWtmPayWaterData
		String id, memberId, memberAccount, bussinessMemberId, bussinessMemberAccount, orderIds, title,
				status = "0", type, createTime;
		BigDecimal price, goldPrice = BigDecimal.ZERO, yuerPrice = BigDecimal.ZERO, thirdPrice = BigDecimal.ZERO;
		long timeStamp;
		transient long goldUnits;
	}

	static class Comment { // JSON: json.item.CommentDetailList (plus names and heads)
		String id, orderId, fromMemberId, toMemberId, content, commemtType, createTime;
		float evaluate;
		transient String serviceId;
	}

	static class Rec { // JSON: json.RecordItem
		String status, remark, createTime = now();
		BigDecimal incomeGold = BigDecimal.ZERO, incomeFund = BigDecimal.ZERO, expenditureGold = BigDecimal.ZERO,
				expenditureFund = BigDecimal.ZERO, rechargeFund = BigDecimal.ZERO,
				withdrawalTotalfund = BigDecimal.ZERO, refundPrice = BigDecimal.ZERO;
		transient String memberId, kind; // kind: pay, income, recharge, withdraw, refund
	}

	static class Addr { // JSON: json.AddressItem
		String longitude, latitude, provinces, city, county, address;
	}

	static class Session {
		String id, memberId, channelId, pushUserId;
		Addr loc;
		final Map<String, String> codes = new HashMap<>(); // phone -> SMS code sent in this session
	}

	final Map<String, Member> members = new LinkedHashMap<>();
	final Map<String, Provider> providers = new LinkedHashMap<>();
	final Map<String, Service> services = new LinkedHashMap<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final Map<String, PayWater> waters = new LinkedHashMap<>();
	final List<Comment> comments = new ArrayList<>();
	final List<Rec> recs = new ArrayList<>();
	final Map<String, Session> sessions = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Map<String, String> pages = new HashMap<>();
	final AtomicLong seq = new AtomicLong(10000);
	String base;

	String next() {
		return String.valueOf(seq.incrementAndGet());
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- look-ups

	Member byAccount(String name) {
		for (Member m : members.values())
			if (name != null && (name.equals(m.memberAccount) || name.equals(m.cellphone))) return m;
		return null;
	}

	Member byPhone(String phone) {
		for (Member m : members.values()) if (phone != null && phone.equals(m.cellphone)) return m;
		return null;
	}

	Member memberOf(Provider p) {
		return p == null ? null : members.get(p.memberId);
	}

	Member providerMember(Order o) {
		return o.providerId == null ? null : memberOf(providers.get(o.providerId));
	}

	/** Average rating received by a member, as member ("2" comments) or as provider ("1" comments). */
	BigDecimal evaluate(String memberId, String type) {
		float sum = 0;
		int n = 0;
		for (Comment c : comments)
			if (c.toMemberId.equals(memberId) && c.commemtType.equals(type)) {
				sum += c.evaluate;
				n++;
			}
		return n == 0 ? BigDecimal.ZERO : new BigDecimal(sum / n).setScale(1, RoundingMode.HALF_UP);
	}

	// ---- creation

	Member newMember(String account, String pwd, String phone) {
		Member m = new Member();
		m.memberId = next();
		m.memberAccount = account;
		m.memberName = account;
		m.pwd = pwd;
		m.cellphone = phone;
		members.put(m.memberId, m);
		return m;
	}

	Provider makeProvider(Member m, String name) {
		Provider p = new Provider();
		p.id = next();
		p.memberId = m.memberId;
		p.providerName = name != null ? name : m.memberName;
		p.createTime = now();
		p.createTimeStamp = System.currentTimeMillis();
		providers.put(p.id, p);
		m.isProvider = true;
		m.providerId = p.id;
		return p;
	}

	Session newSession() {
		Session s = new Session();
		s.id = java.util.UUID.randomUUID().toString().replace("-", "").toUpperCase();
		sessions.put(s.id, s);
		return s;
	}

	PayWater newWater(Member m, BigDecimal price, String title, String type, Order o) {
		PayWater w = new PayWater();
		w.id = next();
		w.memberId = m.memberId;
		w.memberAccount = m.memberAccount;
		w.price = price;
		w.title = title;
		w.type = type;
		w.createTime = now();
		w.timeStamp = System.currentTimeMillis();
		if (o != null) {
			w.orderIds = o.id;
			o.payWaterId = w.id;
			Member pm = providerMember(o);
			if (pm != null) {
				w.bussinessMemberId = pm.memberId;
				w.bussinessMemberAccount = pm.memberAccount;
			}
		}
		waters.put(w.id, w);
		return w;
	}

	Rec rec(Member m, String kind, String status, String remark) {
		Rec r = new Rec();
		r.memberId = m.memberId;
		r.kind = kind;
		r.status = status;
		r.remark = remark;
		recs.add(0, r);
		return r;
	}

	String saveFile(Multipart.Part p) {
		String f = p.filename == null ? "" : p.filename.toLowerCase();
		int dot = f.lastIndexOf('.');
		String name = next() + (dot >= 0 && f.length() - dot <= 5 ? f.substring(dot) : ".jpg");
		files.put(name, p.data);
		return base + "/upload/" + name;
	}

	static void remember(Member m, Addr a) {
		if (a == null || a.address == null || a.address.isEmpty()) return;
		m.addrs.removeIf(x -> a.address.equals(x.address));
		m.addrs.add(0, a);
	}

	static Addr addr(String address, String lng, String lat, String prov, String city, String county) {
		Addr a = new Addr();
		a.address = address;
		a.longitude = lng;
		a.latitude = lat;
		a.provinces = prov;
		a.city = city;
		a.county = county;
		return a;
	}

	// ---- money

	/** Completes a pay water: takes the gold and balance parts, marks it and its order paid. */
	void completePay(PayWater w, String thirdWay) {
		Member m = members.get(w.memberId);
		m.gold -= w.goldUnits;
		m.fund = m.fund.subtract(w.yuerPrice);
		w.status = "1";
		if ("recharge".equals(w.type)) {
			m.fund = m.fund.add(w.price);
			Rec r = rec(m, "recharge", "充值成功", "支付宝充值");
			r.rechargeFund = r.incomeFund = w.price; // the fund list shows a recharge as income
			return;
		}
		Rec r = rec(m, "pay", "支付成功", "支出：" + w.title + (thirdWay != null ? "（" + thirdWay + "）" : ""));
		r.expenditureFund = w.yuerPrice.add(w.thirdPrice);
		r.expenditureGold = new BigDecimal(w.goldUnits);
		Order o = orders.get(w.orderIds);
		if (o == null) return;
		o.payStatus = "1";
		if ("2".equals(o.payWay) && "3".equals(o.status)) { // offline order completed through the pay flow
			o.status = "4";
			settle(o);
		}
	}

	/** Credits the provider with the price of a completed, paid order. */
	void settle(Order o) {
		Member pm = providerMember(o);
		if (pm == null || !"1".equals(o.payStatus)) return;
		pm.fund = pm.fund.add(o.viewPrice);
		rec(pm, "income", "已完成", "收入：" + o.title).incomeFund = o.viewPrice;
	}

	/** Gives a paid order's money back to the member (balance and gold; the third-party part to the balance). */
	void refund(Order o) {
		PayWater w = o.payWaterId == null ? null : waters.get(o.payWaterId);
		if (!"1".equals(o.payStatus) || w == null) return;
		Member m = members.get(o.memberId);
		BigDecimal cash = w.yuerPrice.add(w.thirdPrice);
		m.fund = m.fund.add(cash);
		m.gold += w.goldUnits;
		Rec r = rec(m, "refund", "已退款", "退款：" + o.title);
		r.refundPrice = w.price;
		r.incomeFund = cash;
		r.incomeGold = new BigDecimal(w.goldUnits);
		w.status = "2";
		o.payStatus = "0";
		o.payWaterId = null;
	}

	// ---- seed

	void loadSeed() {
		String text = null;
		try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
			if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			else if (Files.exists(Path.of("stubs/data/seed.json")))
				text = Files.readString(Path.of("stubs/data/seed.json"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (text == null) return;
		Gson g = new Gson();
		JsonObject root = JsonParser.parseString(text).getAsJsonObject();
		if (root.has("pages"))
			for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("pages").entrySet())
				pages.put(e.getKey(), e.getValue().getAsString());
		for (JsonElement el : root.getAsJsonArray("members")) {
			JsonObject o = el.getAsJsonObject();
			Member m = g.fromJson(o, Member.class);
			m.memberId = next();
			m.pwd = o.get("passWord").getAsString();
			m.addrs = new ArrayList<>();
			members.put(m.memberId, m);
			if (o.has("providerName")) {
				Provider p = makeProvider(m, o.get("providerName").getAsString());
				for (JsonElement se : arr(o, "services")) {
					Service s = g.fromJson(se, Service.class);
					s.id = next();
					s.providerId = p.id;
					s.createTime = now();
					s.createTimeStamp = System.currentTimeMillis();
					services.put(s.id, s);
				}
			}
			for (JsonElement de : arr(o, "demands")) {
				Order d = g.fromJson(de, Order.class);
				d.id = next();
				d.memberId = m.memberId;
				d.createTime = now();
				d.createTimeStamp = System.currentTimeMillis();
				orders.put(d.id, d);
			}
		}
	}

	private static JsonArray arr(JsonObject o, String k) {
		return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
	}
}

/*
 * Stand-in shop server for the app's tests: its in-memory state, loaded from stubs/server/seed.json
 * (or the file named by system property shop.seed). Start command: see ShopServer.
 */
package com.brivovo.stub.server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Store {
	JSONArray categories, news, ads, functions, sysMessages, branches, cardLevels, consumeTypes;
	JSONObject startPage, appConfig, shopInfo, qrc, credits;
	final Map<Integer, JSONObject> products = new LinkedHashMap<Integer, JSONObject>();
	final Map<Integer, JSONObject> promotions = new LinkedHashMap<Integer, JSONObject>();
	final Map<Integer, JSONObject> groupBuys = new LinkedHashMap<Integer, JSONObject>();
	final Map<Integer, JSONObject> users = new LinkedHashMap<Integer, JSONObject>();
	final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
	List<JSONObject> addresses, comments, consults, feedback, requests, chats;
	/** device token (IMEI) to device_id, and device_id to the system message ids read on it */
	final Map<String, String> devices = new HashMap<String, String>();
	final Map<String, Set<String>> readMsgs = new HashMap<String, Set<String>>();
	/** verify codes by "pw:<uid>" or "phone:<uid>" */
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<Integer, String> pendingPhone = new HashMap<Integer, String>();
	final Set<Integer> passwordVerified = new HashSet<Integer>();
	String lastCode;
	private int lastId = 5000; // new records get ids above the seed's

	int nextId() {
		return ++lastId;
	}

	static Store load() throws Exception {
		JSONObject s = new JSONObject(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8));
		Store st = new Store();
		st.categories = s.getJSONArray("categories");
		st.news = s.getJSONArray("news");
		st.ads = s.getJSONArray("ads");
		st.functions = s.getJSONArray("functions");
		st.sysMessages = s.getJSONArray("systemMessages");
		st.branches = s.getJSONArray("branches");
		st.cardLevels = s.getJSONArray("cardLevels");
		st.consumeTypes = s.getJSONArray("consumeTypes");
		st.startPage = s.getJSONObject("startPage");
		st.appConfig = s.getJSONObject("appConfig");
		st.shopInfo = s.getJSONObject("shopInfo");
		st.qrc = s.getJSONObject("qrc");
		st.credits = s.getJSONObject("credits");
		byId(s.getJSONArray("products"), "id", st.products);
		for (JSONObject p : st.products.values())
			p.put("img", "img/p" + p.getInt("id") + ".png");
		byId(s.getJSONArray("promotions"), "id", st.promotions);
		byId(s.getJSONArray("groupBuys"), "id", st.groupBuys);
		byId(s.getJSONArray("users"), "uid", st.users);
		st.addresses = list(s.getJSONArray("addresses"));
		st.comments = list(s.getJSONArray("comments"));
		st.consults = list(s.getJSONArray("consults"));
		st.feedback = list(s.getJSONArray("feedback"));
		st.requests = list(s.getJSONArray("friendRequests"));
		st.chats = list(s.getJSONArray("chats"));
		for (JSONObject o : list(s.getJSONArray("orders"))) {
			JSONObject addr = st.defaultAddress(o.getInt("uid"));
			JSONArray lines = new JSONArray();
			for (JSONObject g : list(o.getJSONArray("goods")))
				lines.put(st.line(st.products.get(g.getInt("productId")), g.getInt("count"), g.getJSONObject("property")));
			o.put("goods", lines);
			o.put("contactName", addr.optString("name"));
			o.put("phone", addr.optString("phone"));
			o.put("sendAddress", fullAddress(addr));
			o.put("deliveryPrice", st.deliveryPrice(st.consumeType(o.getString("consumeType")), lines));
			o.put("isTuan", false);
			st.orders.put(o.getString("orderID"), o);
		}
		return st;
	}

	private static File seedFile() {
		String named = System.getProperty("shop.seed");
		if (named != null)
			return new File(named);
		for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
			File f = new File(dir, "stubs/server/seed.json");
			if (f.isFile())
				return f;
		}
		throw new IllegalStateException("stubs/server/seed.json not found (set -Dshop.seed=<file>)");
	}

	private static void byId(JSONArray a, String key, Map<Integer, JSONObject> into) throws JSONException {
		for (int i = 0; i < a.length(); i++)
			into.put(a.getJSONObject(i).getInt(key), a.getJSONObject(i));
	}

	static List<JSONObject> list(JSONArray a) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (int i = 0; a != null && i < a.length(); i++)
			l.add(a.optJSONObject(i));
		return l;
	}

	// ---- products and stock ----

	/** Row-major index into a product's stock for format values in group order; -1 if one does not match. */
	static int stockIndex(JSONObject p, String... values) {
		JSONArray formats = p.optJSONArray("formats");
		if (values.length != formats.length())
			return -1;
		int index = 0;
		for (int g = 0; g < formats.length(); g++) {
			JSONArray vals = formats.optJSONObject(g).optJSONArray("values");
			int v = -1;
			for (int j = 0; j < vals.length(); j++)
				if (vals.optString(j).equals(values[g]))
					v = j;
			if (v < 0)
				return -1;
			index = index * vals.length() + v;
		}
		return index;
	}

	/** The same for a property object {"<group name>":"<value>",...}. */
	static int stockIndex(JSONObject p, JSONObject property) {
		JSONArray formats = p.optJSONArray("formats");
		String[] values = new String[formats.length()];
		for (int g = 0; g < values.length; g++)
			values[g] = property == null ? "" : property.optString(formats.optJSONObject(g).optString("name"));
		return stockIndex(p, values);
	}

	/** An order line: a snapshot of the product with the count and the chosen property. */
	JSONObject line(JSONObject p, int count, JSONObject property) throws JSONException {
		return ShopServer.obj("productId", p.getInt("id"), "name", p.getString("name"), "price", p.getDouble("price"),
				"count", count, "property", property, "img", p.getString("img"), "freeFreight", p.optInt("freeFreight"));
	}

	/** Average comment score of a product, 0 without comments. */
	double evaluateValue(int productId) {
		double sum = 0;
		int n = 0;
		for (JSONObject c : comments)
			if (c.optInt("productId") == productId) {
				sum += c.optDouble("score");
				n++;
			}
		return n == 0 ? 0 : sum / n;
	}

	int count(List<JSONObject> items, String key, int value) {
		int n = 0;
		for (JSONObject o : items)
			if (o.optInt(key) == value)
				n++;
		return n;
	}

	// ---- users, addresses, orders ----

	static String name(JSONObject user) {
		return user.optString("nickname").isEmpty() ? user.optString("username") : user.optString("nickname");
	}

	JSONObject userByAccount(String account) {
		for (JSONObject u : users.values())
			if (!account.isEmpty() && (account.equalsIgnoreCase(u.optString("username")) || account.equals(u.optString("phone"))))
				return u;
		return null;
	}

	boolean friends(int a, int b) {
		JSONArray f = users.get(a).optJSONArray("friends");
		for (int i = 0; i < f.length(); i++)
			if (f.optInt(i) == b)
				return true;
		return false;
	}

	List<JSONObject> addressesOf(int uid) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject a : addresses)
			if (a.optInt("uid") == uid)
				l.add(a);
		return l;
	}

	JSONObject defaultAddress(int uid) {
		for (JSONObject a : addressesOf(uid))
			if (a.optInt("isDefault") == 1)
				return a;
		return new JSONObject();
	}

	static String fullAddress(JSONObject a) {
		return a.length() == 0 ? "" : a.optString("province") + a.optString("city") + a.optString("district") + a.optString("address");
	}

	/** A user's orders with the given status (-1 all), newest first. */
	List<JSONObject> ordersOf(int uid, int status) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : orders.values())
			if (o.optInt("uid") == uid && (status == -1 || o.optInt("status") == status))
				l.add(o);
		Collections.sort(l, (a, b) -> Long.compare(b.optLong("date"), a.optLong("date")));
		return l;
	}

	JSONObject consumeType(String id) {
		for (JSONObject c : list(consumeTypes))
			if (c.optString("id").equals(id))
				return c;
		return null;
	}

	/** The consume type's price; express delivery is free when every line is free of freight. */
	double deliveryPrice(JSONObject consumeType, JSONArray lines) {
		if (consumeType == null)
			return 0;
		boolean allFree = lines.length() > 0;
		for (JSONObject l : list(lines))
			allFree &= l.optInt("freeFreight") == 1;
		return consumeType.optString("id").equals("1") && allFree ? 0 : consumeType.optDouble("price");
	}

	static double goodsTotal(JSONObject order) {
		double t = 0;
		for (JSONObject l : list(order.optJSONArray("goods")))
			t += l.optDouble("price") * l.optInt("count");
		return t;
	}
}

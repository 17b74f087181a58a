/*
 * Stand-in shop server for the app's tests: catalogue, promotions, group buys, consults, comments,
 * favourites, merchant and start-up actions (PART B B1, B6, B7). Start command: see ShopServer.
 * Group-buy times, promotion dates, consult and comment dates go out in seconds (the app's screens
 * multiply them by 1000); the other times in milliseconds.
 */
package com.brivovo.stub.server;

import static com.brivovo.stub.server.ShopServer.abs;
import static com.brivovo.stub.server.ShopServer.done;
import static com.brivovo.stub.server.ShopServer.money;
import static com.brivovo.stub.server.ShopServer.obj;
import static com.brivovo.stub.server.ShopServer.ok;
import static com.brivovo.stub.server.ShopServer.page;
import static com.brivovo.stub.server.Store.list;

import com.brivovo.stub.server.ShopServer.Fail;
import com.brivovo.stub.server.ShopServer.Req;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CatalogActions {
	private CatalogActions() {
	}

	static String handle(String action, Req r) throws Exception {
		Store st = ShopServer.store;
		boolean[] more = new boolean[1];
		switch (action) {
		case "Ecom_productList": {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject p : st.products.values())
				if (matches(st, p, r))
					found.add(p);
			Collections.sort(found, order(r.i("sortType", -1)));
			JSONArray items = new JSONArray();
			for (JSONObject p : page(found, r.i("page", 1), more))
				items.put(listItem(st, p));
			return new JSONObject(ok(obj("hasMore", more[0] ? 1 : 0, "items", items)))
					.put("serverTime", System.currentTimeMillis()).toString();
		}
		case "ShopIndexAd": {
			JSONArray data = new JSONArray();
			for (JSONObject a : list(st.ads))
				data.put(obj("isNew", 0, "advertisingID", a.getInt("id"), "title", a.getString("title"),
						"image", obj("img", a.getString("img"), "imgDate", a.getLong("imgDate")),
						"updateDate", String.valueOf(a.getLong("imgDate")), "type", a.getInt("type"), "linkInfo", a.getInt("type") == 1 ? abs(a.getString("linkInfo")) : a.getString("linkInfo")));
			return ok(data);
		}
		case "Ecom_bestGoodsIndexSimple": {
			JSONArray groupbuy = new JSONArray(), recommand = new JSONArray(), hot = new JSONArray(), fresh = new JSONArray();
			for (JSONObject g : st.groupBuys.values())
				groupbuy.put(obj("groupbuyID", String.valueOf(g.getInt("id")), "groupbuyTitle", g.getString("title"),
						"groupbuyPrice", g.getDouble("price"), "buyerCount", g.getInt("sales"), "isfreeFreight", g.getInt("freeFreight"),
						"img", abs(g.getString("img")), "startDate", g.getLong("start") / 1000, "endDate", g.getLong("end") / 1000));
			for (JSONObject p : st.products.values()) {
				if (p.optInt("recommend") == 1)
					recommand.put(obj("pro_id", String.valueOf(p.getInt("id")), "title", p.getString("name"),
							"price", money(p.getDouble("price")), "salesCount", p.getInt("sales"), "img", abs(p.getString("img"))));
				JSONObject item = obj("hotpro_id", p.getInt("id"), "title", p.getString("name"), "img", abs(p.getString("img")),
						"price", p.getDouble("price"), "content", p.getString("content"));
				if (p.optInt("hot") == 1)
					hot.put(item);
				if (p.optInt("isNew") == 1)
					fresh.put(item);
			}
			return ok(obj("groupbuy", groupbuy, "recommand", recommand, "hotproduct", hot, "newproduct", fresh));
		}
		case "goodsTypeByshop_GetImp": {
			JSONArray data = new JSONArray();
			int n = 0;
			for (JSONObject c : list(st.categories)) {
				JSONArray children = new JSONArray();
				int m = 0;
				for (JSONObject k : list(c.getJSONArray("children")))
					children.put(obj("secondMenuID", k.getInt("id"), "secondMenuName", k.getString("name"),
							"secondMenuPic", k.getString("img"), "orderBy", String.valueOf(++m)));
				data.put(obj("firstMenuID", c.getInt("id"), "firstMenuName", c.getString("name"),
						"firstMenuPic", obj("img", c.getString("img"), "imgDate", 1700000000000L), "orderBy", String.valueOf(++n),
						"children", children));
			}
			return ok(data);
		}
		case "Ecom_productDetail": {
			JSONObject p = product(st, r.i("productId", -1));
			int id = p.getInt("id");
			JSONObject u = r.userOrNull();
			int related = 0, consults = 0, comments = 0;
			for (JSONObject pr : st.promotions.values())
				related += contains(pr.getJSONArray("products"), id) ? 1 : 0;
			for (JSONObject g : st.groupBuys.values())
				related += groupBuyHas(g, id) ? 1 : 0;
			consults = st.count(st.consults, "productId", id);
			comments = st.count(st.comments, "productId", id);
			return ok(obj("dishID", id, "productTitle", p.getString("name"), "discountPrice", money(p.getDouble("price")),
					"productContent", p.getString("content"),
					"productPics", new JSONArray().put(obj("img", abs(p.getString("img")))).put(obj("img", abs("img/p" + id + "b.png"))),
					"originPrice", money(p.getDouble("originPrice")), "salesVolume", p.getInt("sales"),
					"relateActivityCount", related, "consultCount", consults, "evaluateCount", comments,
					"evaluateValue", st.evaluateValue(id), "isPopularity", p.optInt("popular"), "isHotsell", p.optInt("hot"),
					"isfreeFreight", p.optInt("freeFreight"),
					"hasCollect", u != null && contains(u.getJSONArray("collections"), id) ? 1 : 0));
		}
		case "Ecom_productAttribute": {
			JSONObject p = product(st, r.i("productId", -1));
			JSONArray formats = new JSONArray();
			for (JSONObject f : list(p.getJSONArray("formats")))
				formats.put(obj("formatTypeName", f.getString("name"), "formatValues", f.getJSONArray("values")));
			return ok(obj("formats", formats, "stock", p.getJSONArray("stock")));
		}
		case "Ecom_activity": {
			int productId = r.i("productId", -1);
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject pr : st.promotions.values())
				if (productId <= 0 || contains(pr.getJSONArray("products"), productId))
					found.add(pr);
			JSONArray items = new JSONArray();
			for (JSONObject pr : page(found, r.i("page", 1), more))
				items.put(obj("promotionsID", String.valueOf(pr.getInt("id")), "promotionsTitle", pr.getString("title"),
						"img", abs(pr.getString("img")), "startDate", pr.getLong("start") / 1000, "endDate", pr.getLong("end") / 1000,
						"status", timeStatus(pr)));
			return ok(obj("hasMore", more[0] ? 1 : 0, "time", System.currentTimeMillis(), "items", items));
		}
		case "Ecom_activityDetail": {
			JSONObject pr = st.promotions.get(r.i("promotionsID", -1));
			if (pr == null)
				throw new Fail("the promotion does not exist");
			JSONArray dishes = new JSONArray();
			for (int i = 0; i < pr.getJSONArray("products").length(); i++) {
				JSONObject p = st.products.get(pr.getJSONArray("products").getInt(i));
				dishes.put(listItem(st, p).put("dishContent", p.getString("content")));
			}
			return ok(obj("promotionsID", String.valueOf(pr.getInt("id")), "promotionsTitle", pr.getString("title"),
					"status", timeStatus(pr), "promotionsContent", pr.getString("content"), "promotionsPic", abs(pr.getString("img")),
					"startDate", pr.getLong("start") / 1000, "endDate", pr.getLong("end") / 1000, "dishOfPromotions", dishes));
		}
		case "Ecom_groupbuyList": {
			int productId = r.i("productId", -1);
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject g : st.groupBuys.values())
				if (productId <= 0 || groupBuyHas(g, productId))
					found.add(g);
			JSONArray data = new JSONArray();
			for (JSONObject g : page(found, r.i("page", 1), more))
				data.put(obj("groupbuyID", String.valueOf(g.getInt("id")), "groupbuyTitle", g.getString("title"),
						"img", abs(g.getString("img")), "startTime", g.getLong("start") / 1000, "endTime", g.getLong("end") / 1000,
						"groupbuyPrice", g.getDouble("price"), "marketPrice", g.getDouble("marketPrice"),
						"isFreefreight", g.getInt("freeFreight"), "remainCount", g.getInt("remain")));
			return ok(data, more[0]);
		}
		case "Ecom_groupbuyDetail": {
			JSONObject g = st.groupBuys.get(r.i("groupbuyId", -1));
			if (g == null)
				throw new Fail("the group buy does not exist");
			JSONArray products = new JSONArray();
			for (JSONObject gp : list(g.getJSONArray("products"))) {
				JSONObject p = st.products.get(gp.getInt("id"));
				products.put(obj("productid", String.valueOf(p.getInt("id")), "title", p.getString("name"),
						"price", p.getDouble("price"), "count", gp.getInt("count"), "picUrl", abs(p.getString("img"))));
			}
			return ok(obj("groupbuyID", String.valueOf(g.getInt("id")), "groupbuyTitle", g.getString("title"),
					"groupbuyContent", g.getString("content"), "groupbuyPics", new JSONArray().put(abs(g.getString("img"))),
					"salesVolume", g.getInt("sales"), "startTime", g.getLong("start") / 1000, "endTime", g.getLong("end") / 1000,
					"groupbuyPrice", g.getDouble("price"), "originPrice", g.getDouble("marketPrice"),
					"isFreefreight", g.getInt("freeFreight"), "remainCount", g.getInt("remain"), "products", products));
		}
		case "Ecom_getProductConsult": {
			int productId = r.i("productID", -1);
			int uid = productId > 0 ? -1 : r.user().getInt("uid");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject c : st.consults)
				if (productId > 0 ? c.getInt("productId") == productId : c.getInt("uid") == uid)
					found.add(0, c);
			JSONArray data = new JSONArray();
			for (JSONObject c : page(found, r.i("page", 1), more)) {
				JSONObject p = st.products.get(c.getInt("productId"));
				data.put(obj("consultId", String.valueOf(c.getInt("id")), "productId", String.valueOf(p.getInt("id")),
						"productName", p.getString("name"), "productImageUrl", abs(p.getString("img")),
						"question", c.getString("question"), "questionDate", c.getLong("time") / 1000,
						"questionName", Store.name(st.users.get(c.getInt("uid"))), "answerContent", c.optString("answer"),
						"answerDate", c.optLong("answerTime") / 1000, "answerName", c.has("answer") ? "Stub Shop" : ""));
			}
			return ok(data, more[0]);
		}
		case "Ecom_productConsultCommit": {
			JSONObject u = r.user();
			String content = r.need("content", "please enter your question");
			JSONObject p = product(st, r.i("productID", -1));
			st.consults.add(obj("id", st.nextId(), "uid", u.getInt("uid"), "productId", p.getInt("id"), "question", content,
					"time", System.currentTimeMillis()));
			return done("your question was sent");
		}
		case "Ecom_deleteProductConsult":
			return deleteOwn(st.consults, r, "consultID", "question");
		case "Ecom_getProductEvaluate": {
			int productId = r.i("productId", -1);
			JSONObject u = productId > 0 ? null : r.user();
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject c : st.comments)
				if (productId > 0 ? c.getInt("productId") == productId : c.getInt("uid") == u.getInt("uid"))
					found.add(0, c);
			JSONArray data = new JSONArray();
			for (JSONObject c : page(found, r.i("page", 1), more)) {
				JSONObject p = st.products.get(c.getInt("productId"));
				JSONObject order = st.orders.get(c.optString("orderID"));
				data.put(obj("productid", String.valueOf(p.getInt("id")), "productName", p.getString("name"),
						"buydTime", order != null ? order.getLong("date") : c.getLong("time"), "img", abs(p.getString("img")),
						"evaluateId", String.valueOf(c.getInt("id")), "evaluateScore", c.getDouble("score"),
						"commentTime", c.getLong("time") / 1000, "commentContent", c.getString("content"),
						"commentName", Store.name(st.users.get(c.getInt("uid"))), "reply_evaluate", c.optString("reply"),
						"reply_time", c.optLong("replyTime") / 1000));
			}
			return ok(data, more[0]);
		}
		case "Ecom_deleteProductEvaluate":
			return deleteOwn(st.comments, r, "evaluateId", "comment");
		case "Ecom_getCollection": {
			JSONArray ids = r.user().getJSONArray("collections");
			JSONArray data = new JSONArray();
			for (int i = 0; i < ids.length(); i++) {
				JSONObject p = st.products.get(ids.getInt(i));
				if (p != null)
					data.put(obj("productID", p.getInt("id"), "productTitle", p.getString("name"),
							"originPrice", money(p.getDouble("originPrice")), "popularity", p.getInt("sales"), "img", abs(p.getString("img"))));
			}
			return ok(obj("data", data));
		}
		case "Ecom_addCollection": {
			JSONArray ids = r.user().getJSONArray("collections");
			int id = product(st, r.i("productId", -1)).getInt("id");
			if (contains(ids, id))
				throw new Fail("the product is already in your favourites");
			ids.put(id);
			return done("added to your favourites");
		}
		case "Ecom_deleteCollection": {
			JSONArray ids = r.user().getJSONArray("collections");
			int id = r.i("productId", -1);
			for (int i = 0; i < ids.length(); i++)
				if (ids.getInt(i) == id) {
					ids.remove(i);
					return done("removed from your favourites");
				}
			throw new Fail("the product is not in your favourites");
		}
		case "BranchInfo":
			return ok(st.branches);
		case "ShopNews": {
			JSONArray data = new JSONArray();
			for (JSONObject n : list(st.news))
				data.put(obj("id", n.getString("id"), "title", n.getString("title"), "date", n.getString("date"),
						"content", n.getString("content"), "pic", obj("img", n.getString("img"), "imgDate", n.getLong("imgDate"))));
			return ok(data);
		}
		case "shopInfo":
			return ok(st.shopInfo);
		case "qrc":
			return ok(st.qrc);
		case "token": {
			String token = r.need("token", "the device token is missing");
			String id = st.devices.get(token);
			if (id == null)
				st.devices.put(token, id = "D" + st.nextId());
			return ok(obj("device_id", id));
		}
		case "creditsWooInfo":
			return ok(st.credits);
		case "newCheckUpdate":
			return ok(st.appConfig);
		case "StartPic": {
			JSONArray images = new JSONArray();
			for (JSONObject i : list(st.startPage.getJSONArray("images")))
				images.put(obj("img", i.getString("img"), "imgDate", i.getLong("imgDate")));
			return ok(obj("startpage", obj("img", st.startPage.getString("img"), "imgDate", st.startPage.getLong("imgDate")),
					"image", images));
		}
		case "GYF_getExtrafuc": {
			JSONArray data = new JSONArray();
			for (JSONObject f : list(st.functions))
				data.put(obj("fucName", f.getString("fucName"), "fucIco", abs(f.getString("fucIco")), "fucUrl", abs(f.getString("fucUrl"))));
			return ok(data);
		}
		case "UserCard": {
			JSONArray data = new JSONArray();
			for (JSONObject c : list(st.cardLevels))
				data.put(obj("level", c.getString("level"), "title", c.getString("title"),
						"image", new JSONArray().put(obj("img", abs(c.getString("img")), "imgDate", 1700000000000L)),
						"content", c.getString("content")));
			return ok(data);
		}
		default:
			return null;
		}
	}

	static JSONObject product(Store st, int id) {
		JSONObject p = st.products.get(id);
		if (p == null)
			throw new Fail("the product does not exist");
		return p;
	}

	/** A product as Ecom_productList and the promotion detail list it. */
	static JSONObject listItem(Store st, JSONObject p) throws JSONException {
		return obj("productID", String.valueOf(p.getInt("id")), "productTitle", p.getString("name"),
				"discountPrice", p.getDouble("price"), "originPrice", p.getDouble("originPrice"),
				"evaluateValue", st.evaluateValue(p.getInt("id")), "isPopularity", p.optInt("popular"), "isHotsell", p.optInt("hot"),
				"isfreeFreight", p.optInt("freeFreight"), "img", abs(p.getString("img")), "update_time", String.valueOf(p.getLong("updated")),
				"showPrice", "1", "showMarketPrice", "1", "dishMarketPrice", p.getDouble("originPrice"));
	}

	/** type 0 keyword, 1 hot, 2 new, 3 category (class1_id, class2_id), 4 popular, 6 in a promotion; others all. */
	private static boolean matches(Store st, JSONObject p, Req r) throws JSONException {
		switch (r.i("type", 0)) {
		case 0:
			String kw = r.s("keyword").toLowerCase();
			return p.getString("name").toLowerCase().contains(kw) || p.getString("content").toLowerCase().contains(kw);
		case 1:
			return p.optInt("hot") == 1;
		case 2:
			return p.optInt("isNew") == 1;
		case 3:
			int c1 = r.i("class1_id", 0), c2 = r.i("class2_id", 0);
			return (c1 <= 0 || p.getInt("class1") == c1) && (c2 <= 0 || p.getInt("class2") == c2);
		case 4:
			return p.optInt("popular") == 1;
		case 6:
			for (JSONObject pr : st.promotions.values())
				if (contains(pr.getJSONArray("products"), p.getInt("id")))
					return true;
			return false;
		default:
			return true;
		}
	}

	/** sortType 0 price up, 1 price down, 2 and 6 sales, 5 evaluation, 9 newest; otherwise by id. */
	private static Comparator<JSONObject> order(int sortType) {
		Store st = ShopServer.store;
		switch (sortType) {
		case 0:
			return Comparator.comparingDouble(p -> p.optDouble("price"));
		case 1:
			return Comparator.comparingDouble(p -> -p.optDouble("price"));
		case 2:
		case 6:
			return Comparator.comparingInt(p -> -p.optInt("sales"));
		case 5:
			return Comparator.comparingDouble(p -> -st.evaluateValue(p.optInt("id")));
		case 9:
			return Comparator.comparingLong(p -> -p.optLong("updated"));
		default:
			return Comparator.comparingInt(p -> p.optInt("id"));
		}
	}

	/** 1 running, 2 not started, 3 over. */
	private static int timeStatus(JSONObject o) {
		long now = System.currentTimeMillis();
		return now < o.optLong("start") ? 2 : now > o.optLong("end") ? 3 : 1;
	}

	static boolean contains(JSONArray a, int id) {
		for (int i = 0; i < a.length(); i++)
			if (a.optInt(i) == id)
				return true;
		return false;
	}

	private static boolean groupBuyHas(JSONObject g, int productId) {
		for (JSONObject gp : list(g.optJSONArray("products")))
			if (gp.optInt("id") == productId)
				return true;
		return false;
	}

	/** Deletes an item of the user's own (consult or comment). */
	private static String deleteOwn(List<JSONObject> items, Req r, String idParam, String what) throws JSONException {
		JSONObject u = r.user();
		for (JSONObject c : items)
			if (c.getInt("id") == r.i(idParam, -1)) {
				if (c.getInt("uid") != u.getInt("uid"))
					throw new Fail("you can only delete your own " + what);
				items.remove(c);
				return done("the " + what + " was deleted");
			}
		throw new Fail("the " + what + " does not exist");
	}
}

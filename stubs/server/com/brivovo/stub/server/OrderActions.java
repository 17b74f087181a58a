/*
 * Stand-in shop server for the app's tests: cart sync, addresses, consume types, orders, payment
 * and order comments (PART B B2 and the order parts of B1). Start command: see ShopServer.
 * Order statuses are the app's (bean.OrderDetail): 1 wait pay, 2 wait send, 3 wait receive,
 * 4 wait comment, 5 done, 6 returning, 7 returned, 8 cancelled. Payment: 1 Alipay SDK, 2 Alipay
 * web page, 3 pay at the shop, 4 cash on delivery; orders paid offline start at 2.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class OrderActions {
	private OrderActions() {
	}

	static String handle(String action, Req r) throws Exception {
		Store st = ShopServer.store;
		switch (action) {
		case "Ecom_goodsSync":
		case "goodsSync": {
			JSONArray data = new JSONArray();
			for (JSONObject d : list(jsonArray(r, "dish"))) {
				JSONObject p = st.products.get(d.optInt("productId"));
				JSONObject dish = obj("type1", d.optString("type1"), "value1", d.optString("value1"),
						"type2", d.optString("type2"), "value2", d.optString("value2"));
				JSONObject item = obj("dishID", d.optInt("productId"), "flag", p == null ? 2 : p.optBoolean("offShelf") ? 1 : 3, "dish", dish);
				if (p != null) {
					int idx = Store.stockIndex(p, obj(dish.getString("type1"), dish.getString("value1"), dish.getString("type2"), dish.getString("value2")));
					item.put("dishName", p.getString("name")).put("dishPrice", money(p.getDouble("price")))
							.put("dishPic", abs(p.getString("img"))).put("stock", idx < 0 ? 0 : p.getJSONArray("stock").getInt(idx));
				}
				data.put(item);
			}
			return ok(data);
		}
		case "Ecom_getConsumeType": {
			r.user();
			JSONArray lines = lines(st, r, null);
			JSONArray data = new JSONArray();
			for (JSONObject c : list(st.consumeTypes))
				data.put(obj("consumeType", c.getString("name"), "consumeTypeId", c.getString("id"),
						"ownDeliveryAddr", c.getString("addr"), "price", st.deliveryPrice(c, lines)));
			return ok(data);
		}
		case "Ecom_getContactAddress": {
			int uid = r.user().getInt("uid");
			JSONArray items = new JSONArray();
			for (JSONObject a : st.addressesOf(uid))
				if (r.i("isOnlyDefault", 0) != 1 || a.getInt("isDefault") == 1)
					items.put(obj("contactAddID", String.valueOf(a.getInt("id")), "contactName", a.getString("name"),
							"contactPhone", a.getString("phone"), "isDefault", a.getInt("isDefault"), "addressName", a.getString("address"),
							"city", a.getString("city"), "district", a.getString("district"), "province", a.getString("province"),
							"zipCode", a.getString("zip")));
			return ok(obj("contactAddress", items));
		}
		case "Ecom_addContactAddress": {
			int uid = r.user().getInt("uid");
			boolean isDefault = r.i("isDefault", 0) == 1 || st.addressesOf(uid).isEmpty();
			JSONObject a = obj("id", st.nextId(), "uid", uid, "name", r.need("contactName", "please enter the contact name"),
					"phone", r.need("contactPhone", "please enter the contact phone"), "province", r.s("province"), "city", r.s("city"),
					"district", r.s("district"), "address", r.need("addressName", "please enter the address"), "zip", r.s("zipCode"),
					"isDefault", isDefault ? 1 : 0);
			if (isDefault)
				for (JSONObject other : st.addressesOf(uid))
					other.put("isDefault", 0);
			st.addresses.add(a);
			return ok(obj("contactAddID", String.valueOf(a.getInt("id"))));
		}
		case "Ecom_syncContactAddress": {
			int uid = r.user().getInt("uid");
			for (String id : r.s("deleteContactAddId").split(","))
				for (JSONObject a : st.addressesOf(uid))
					if (a.getString("id").equals(id.trim()))
						st.addresses.remove(a);
			if (!r.s("defaultContactAddId").isEmpty()) {
				JSONObject chosen = null;
				for (JSONObject a : st.addressesOf(uid))
					if (a.getString("id").equals(r.s("defaultContactAddId")))
						chosen = a;
				if (chosen == null)
					throw new Fail("the address does not exist");
				for (JSONObject a : st.addressesOf(uid))
					a.put("isDefault", a == chosen ? 1 : 0);
			}
			List<JSONObject> left = st.addressesOf(uid);
			if (!left.isEmpty() && st.defaultAddress(uid).length() == 0)
				left.get(0).put("isDefault", 1);
			return done("the addresses were saved");
		}
		case "Ecom_createOrder": {
			JSONObject u = r.user();
			List<Object[]> takes = new ArrayList<Object[]>();
			JSONArray lines = lines(st, r, takes);
			if (lines.length() == 0)
				throw new Fail("the order has no goods");
			JSONObject ct = st.consumeType(r.s("consumeType"));
			if (ct == null)
				throw new Fail("please choose a delivery type");
			int payment = r.i("payment", 0);
			if (payment < 1 || payment > 4)
				throw new Fail("please choose a payment type");
			JSONObject addr = st.defaultAddress(u.getInt("uid"));
			for (JSONObject a : st.addressesOf(u.getInt("uid")))
				if (a.getString("id").equals(r.s("contactId")) || a.getString("id").equals(r.s("addressId")))
					addr = a;
			String name = r.s("contactName").isEmpty() ? addr.optString("name") : r.s("contactName");
			String phone = r.s("phone").isEmpty() ? addr.optString("phone") : r.s("phone");
			String address = r.s("sendAddress").isEmpty() ? Store.fullAddress(addr) : r.s("sendAddress");
			if (!ct.getString("id").equals("3") && address.isEmpty())
				throw new Fail("please choose a delivery address");
			for (Object[] t : takes)
				take((JSONObject) t[0], (Integer) t[1], (Integer) t[2]);
			String id = String.valueOf(st.nextId());
			JSONObject o = obj("orderID", id, "uid", u.getInt("uid"), "status", payment <= 2 ? 1 : 2, "payment", payment,
					"consumeType", ct.getString("id"), "date", System.currentTimeMillis(), "deliveryNo", "", "goods", lines,
					"contactName", name, "phone", phone, "sendAddress", address, "note", r.s("remark"),
					"deliveryPrice", st.deliveryPrice(ct, lines), "isTuan", r.s("goods").isEmpty(), "takeList", new JSONArray());
			for (Object[] t : takes)
				o.getJSONArray("takeList").put(new JSONArray().put(t[0]).put(t[1]).put(t[2]));
			st.orders.put(id, o);
			return ok(obj("orderID", id, "price", money(total(o))));
		}
		case "Ecom_myOrderList": {
			boolean[] more = new boolean[1];
			JSONArray data = new JSONArray();
			for (JSONObject o : page(st.ordersOf(r.user().getInt("uid"), r.i("status", -1)), r.i("page", 1), more)) {
				JSONArray images = new JSONArray();
				for (JSONObject l : list(o.getJSONArray("goods")))
					images.put(obj("url", abs(l.getString("img"))));
				data.put(common(st, o).put("images", images));
			}
			return ok(data, more[0]);
		}
		case "Ecom_getOrderInfo": {
			JSONObject o = order(st, r, "orderFormID");
			JSONObject ct = st.consumeType(o.getString("consumeType"));
			JSONArray images = new JSONArray(), goods = new JSONArray();
			for (JSONObject l : list(o.getJSONArray("goods"))) {
				images.put(abs(l.getString("img")));
				StringBuilder desc = new StringBuilder();
				JSONObject prop = l.getJSONObject("property");
				for (java.util.Iterator<String> k = prop.keys(); k.hasNext();) {
					String key = k.next();
					desc.append(desc.length() == 0 ? "" : " ").append(key).append(':').append(prop.getString(key));
				}
				goods.put(obj("goodsID", String.valueOf(l.getInt("productId")), "goodsName", l.getString("name"),
						"goodsPrice", money(l.getDouble("price")), "goodsIntro", l.getString("name"),
						"goodsCount", String.valueOf(l.getInt("count")), "goodsImages", new JSONArray().put(obj("url", abs(l.getString("img")))),
						"type_desc", desc.toString(), "type_json", prop.toString()));
			}
			int status = o.getInt("status");
			return ok(common(st, o).put("images", images).put("contactName", o.getString("contactName"))
					.put("consumeTypeDesc", ct.getString("name") + ", delivery fee " + money(o.getDouble("deliveryPrice")))
					.put("sendAddress", o.getString("sendAddress"))
					.put("allowRefund", (status == 4 || status == 5) && st.appConfig.optInt("can_return") == 1 ? 1 : 0)
					.put("goodTotPrice", money(Store.goodsTotal(o))).put("deliveryPrice", money(o.getDouble("deliveryPrice")))
					.put("goods", goods));
		}
		case "Ecom_orderCancel": {
			JSONObject o = order(st, r, "orderID");
			int s = o.getInt("status");
			boolean offline = o.getInt("payment") > 2;
			if (!(s == 1 || s == 2 && offline || s == 3 && offline && o.getString("consumeType").startsWith("2")))
				throw new Fail("the order can no longer be cancelled");
			JSONArray takes = o.optJSONArray("takeList");
			for (int i = 0; takes != null && i < takes.length(); i++)
				take(takes.getJSONArray(i).getJSONObject(0), takes.getJSONArray(i).getInt(1), -takes.getJSONArray(i).getInt(2));
			o.put("status", 8);
			return done("the order was cancelled");
		}
		case "Ecom_orderConfirm":
			return move(order(st, r, "orderID"), 3, 4, "the order has not been sent yet", "the receipt was confirmed");
		case "Ecom_orderRefund": {
			JSONObject o = order(st, r, "orderID");
			int s = o.getInt("status");
			if (!(s == 4 || s == 5) || st.appConfig.optInt("can_return") != 1)
				throw new Fail("the order cannot be returned");
			o.put("returnFrom", s);
			return move(o, s, 6, "", "the return was requested");
		}
		case "Ecom_orderReturnCancel": {
			JSONObject o = order(st, r, "orderID");
			return move(o, 6, o.optInt("returnFrom", 4), "the order has no return in progress", "the return was cancelled");
		}
		case "Ecom_orderPaymentInfo": {
			JSONObject o = order(st, r, "orderID");
			if (o.getInt("status") != 1)
				throw new Fail("the order is not waiting for payment");
			String id = o.getString("orderID");
			// The Alipay SDK order string has fixed partner and seller values and the fixed sign
			// "stub". Alipay needs a signature made with the merchant's key, so it would not
			// accept this string.
			if (o.getInt("payment") == 1)
				return ok(obj("payment", 1, "error_code", 0, "request_data", "partner=\"stub\"&seller_id=\"stub@example.com\"&out_trade_no=\""
						+ id + "\"&subject=\"Order " + id + "\"&body=\"Order " + id + "\"&total_fee=\"" + money(total(o)) + "\"&sign=\"stub\""));
			if (o.getInt("payment") == 2)
				return ok(obj("payment", 2, "error_code", 0, "request_data", ShopServer.baseUrl() + "web/pay?orderID=" + id));
			throw new Fail("the order is paid offline");
		}
		case "Ecom_getOrderProductInfo": {
			JSONArray data = new JSONArray();
			for (JSONObject l : list(order(st, r, "orderId").getJSONArray("goods")))
				data.put(obj("productId", String.valueOf(l.getInt("productId")), "productName", l.getString("name"),
						"buyedCount", l.getInt("count"), "img", abs(l.getString("img"))));
			return ok(data);
		}
		case "Ecom_evaluateProduct": {
			JSONObject o = order(st, r, "orderID");
			if (o.getInt("status") != 4)
				throw new Fail("only received orders can be commented");
			JSONArray items = jsonArray(r, "evalulate");
			if (items.length() == 0)
				throw new Fail("nothing to comment");
			for (JSONObject e : list(items)) {
				if (e.optString("evaluateContent").trim().isEmpty())
					throw new Fail("please write a comment for every product");
			}
			for (JSONObject e : list(items)) {
				JSONObject p = CatalogActions.product(st, e.optInt("productID", -1));
				st.comments.add(obj("id", st.nextId(), "uid", o.getInt("uid"), "productId", p.getInt("id"), "orderID", o.getString("orderID"),
						"score", e.optDouble("evaluatePoint", 5), "content", e.optString("evaluateContent"), "time", System.currentTimeMillis()));
			}
			o.put("status", 5);
			return done("thank you for your comment");
		}
		default:
			return null;
		}
	}

	/** Fields shared by the order list and the order detail. */
	private static JSONObject common(Store st, JSONObject o) throws JSONException {
		JSONObject ct = st.consumeType(o.getString("consumeType"));
		int count = 0;
		for (JSONObject l : list(o.getJSONArray("goods")))
			count += l.getInt("count");
		String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.getLong("date")));
		String deliveryNo = o.optString("deliveryNo");
		// consumeType is the consume type id: the app's screens test it with startsWith("1") / ("2")
		return obj("status", String.valueOf(o.getInt("status")), "orderID", o.getString("orderID"), "price", money(total(o)),
				"date", date, "isTuan", o.optBoolean("isTuan"), "time", date, "count", count, "consumeType", ct.getString("id"),
				"payment", String.valueOf(o.getInt("payment")), "remark", o.optString("note"), "phone", o.getString("phone"),
				"expressCompanyNameForSearch", deliveryNo.isEmpty() ? "" : "shunfeng", "deliveryNo", deliveryNo,
				"ownDeliveryAddr", ct.getString("addr"));
	}

	static double total(JSONObject o) {
		return Store.goodsTotal(o) + o.optDouble("deliveryPrice");
	}

	/** The user's order named by the parameter. */
	private static JSONObject order(Store st, Req r, String param) {
		JSONObject u = r.user();
		JSONObject o = st.orders.get(r.s(param));
		if (o == null || o.optInt("uid") != u.optInt("uid"))
			throw new Fail("the order does not exist");
		return o;
	}

	private static String move(JSONObject o, int from, int to, String refusal, String message) throws JSONException {
		if (o.getInt("status") != from)
			throw new Fail(refusal);
		o.put("status", to);
		return done(message);
	}

	private static JSONArray jsonArray(Req r, String param) {
		try {
			return new JSONArray(r.s(param).isEmpty() ? "[]" : r.s(param));
		} catch (JSONException e) {
			throw new Fail("the " + param + " list is not valid");
		}
	}

	/**
	 * Order lines from the goods ([{dishID,count,property}]) and groupBuys ([{groupBuyId,
	 * groupBuyNumber}]) parameters. With takes != null the stock is checked and the stock to take
	 * is listed as {product or group buy, stock index (-1 for a group buy), count}.
	 */
	private static JSONArray lines(Store st, Req r, List<Object[]> takes) throws JSONException {
		JSONArray lines = new JSONArray();
		for (JSONObject g : list(jsonArray(r, "goods"))) {
			JSONObject p = CatalogActions.product(st, g.optInt("dishID", -1));
			int count = g.optInt("count", 1);
			JSONObject prop = g.optJSONObject("property");
			int idx = Store.stockIndex(p, prop);
			if (takes != null && (idx < 0 || count < 1 || p.getJSONArray("stock").getInt(idx) < count))
				throw new Fail(p.getString("name") + " is out of stock");
			lines.put(st.line(p, count, prop == null ? new JSONObject() : prop));
			if (takes != null)
				takes.add(new Object[] { p, idx, count });
		}
		for (JSONObject g : list(jsonArray(r, "groupBuys"))) {
			JSONObject gb = st.groupBuys.get(g.optInt("groupBuyId", -1));
			if (gb == null)
				throw new Fail("the group buy does not exist");
			int count = g.optInt("groupBuyNumber", 1);
			if (takes != null && (count < 1 || gb.getInt("remain") < count))
				throw new Fail(gb.getString("title") + " is sold out");
			JSONObject first = st.products.get(gb.getJSONArray("products").getJSONObject(0).getInt("id"));
			lines.put(st.line(first, count, new JSONObject()).put("name", gb.getString("title")).put("price", gb.getDouble("price"))
					.put("img", gb.getString("img")).put("freeFreight", gb.getInt("freeFreight")).put("groupBuyId", gb.getInt("id")));
			if (takes != null)
				takes.add(new Object[] { gb, -1, count });
		}
		return lines;
	}

	/** Takes stock (count < 0 gives it back) and counts the sales. */
	private static void take(JSONObject item, int idx, int count) throws JSONException {
		if (idx < 0) {
			item.put("remain", item.getInt("remain") - count);
		} else {
			JSONArray stock = item.getJSONArray("stock");
			stock.put(idx, stock.getInt(idx) - count);
		}
		item.put("sales", item.getInt("sales") + count);
	}
}

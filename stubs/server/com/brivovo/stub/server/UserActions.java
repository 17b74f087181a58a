/*
 * Stand-in shop server for the app's tests: account, profile, verify codes, weibo binding, friends
 * and chat, system messages and feedback (PART B B3, B4, B5). Start command: see ShopServer.
 * Passwords arrive and are stored as lower-case hex MD5 (the app's PasswordEncoder).
 */
package com.brivovo.stub.server;

import static com.brivovo.stub.server.ShopServer.done;
import static com.brivovo.stub.server.ShopServer.obj;
import static com.brivovo.stub.server.ShopServer.ok;
import static com.brivovo.stub.server.ShopServer.page;

import com.brivovo.stub.server.ShopServer.Fail;
import com.brivovo.stub.server.ShopServer.Req;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UserActions {
	private static final String APP_KEY = "YOUR_APP_KEY";
	private static final String[] PROFILE = { "nickname", "sex", "birthday", "city", "profession", "marriage", "education", "hobby", "signature" };
	private static final Random RANDOM = new Random();

	private UserActions() {
	}

	static String handle(String action, Req r) throws Exception {
		Store st = ShopServer.store;
		switch (action) {
		case "userLogin": {
			JSONObject u = st.userByAccount(r.s("username"));
			if (u == null)
				throw new Fail("the account does not exist");
			if (!u.getString("password").equalsIgnoreCase(r.s("password")))
				throw new Fail("wrong password");
			JSONArray hobby = new JSONArray();
			for (String h : u.getString("hobby").split(","))
				if (!h.trim().isEmpty())
					hobby.put(h.trim());
			return ok(obj("uid", String.valueOf(u.getInt("uid")), "integralCount", u.getInt("integral"), "userphone", u.getString("phone"),
					"isbindingwoo", 0, "wooname", "", "woopassword", "", "woonumber", 0, "nickname", u.getString("nickname"),
					"defaultAddress", Store.fullAddress(st.defaultAddress(u.getInt("uid"))), "sex", u.getString("sex"),
					"birthday", u.getString("birthday"), "profession", u.getString("profession"), "marriage", u.getString("marriage"),
					"education", u.getString("education"), "city", u.getString("city"), "hobby", hobby, "signature", u.getString("signature")));
		}
		case "userReg": {
			String name = r.need("username", "please enter an email address or phone number");
			String password = r.need("password", "please enter a password");
			if (st.userByAccount(name) != null)
				throw new Fail("the account is already registered");
			int uid = 1;
			for (int id : st.users.keySet())
				uid = Math.max(uid, id + 1);
			boolean phone = name.matches("\\d{11}");
			st.users.put(uid, obj("uid", uid, "username", name, "password", password.toLowerCase(), "phone", phone ? name : "",
					"nickname", "", "integral", 0, "sex", "1", "birthday", "", "city", "", "profession", "", "marriage", "",
					"education", "", "hobby", "", "signature", "", "friends", new JSONArray(), "collections", new JSONArray()));
			return ok(obj("uid", uid, "integralCount", 0));
		}
		case "passwordModify": {
			JSONObject u = r.user();
			if (!u.getString("password").equalsIgnoreCase(r.s("oldPassword")))
				throw new Fail("the old password is wrong");
			u.put("password", r.need("newPassword", "please enter a new password").toLowerCase());
			return done("the password was changed");
		}
		case "findMyPasswordOne": {
			checkToken(r);
			String number = r.s("number");
			JSONObject u = null;
			for (JSONObject x : st.users.values())
				if (r.i("type", 0) == 1 ? number.equals(x.getString("phone")) : number.equalsIgnoreCase(x.getString("username")))
					u = x;
			if (u == null)
				throw new Fail(r.i("type", 0) == 1 ? "no account is bound to this phone number" : "no account uses this email address");
			st.passwordVerified.remove(u.getInt("uid"));
			issueCode(st, "pw:" + u.getInt("uid"), number);
			return ok(obj("uid", String.valueOf(u.getInt("uid"))));
		}
		case "findMyPasswordTwo": {
			JSONObject u = r.user();
			checkCode(st, r, "pw:" + u.getInt("uid"));
			st.passwordVerified.add(u.getInt("uid"));
			return done("the verify code is right");
		}
		case "findMyPasswordThree": {
			JSONObject u = r.user();
			if (!st.passwordVerified.contains(u.getInt("uid")))
				throw new Fail("please enter the verify code first");
			u.put("password", r.need("newPassword", "please enter a new password").toLowerCase());
			st.passwordVerified.remove(u.getInt("uid"));
			return done("the password was reset");
		}
		case "bindPhoneOne": {
			checkToken(r);
			JSONObject u = r.user();
			String number = r.need("number", "please enter a phone number");
			JSONObject owner = st.userByAccount(number);
			if (owner != null && owner != u)
				throw new Fail("the phone number is already bound to another account");
			st.pendingPhone.put(u.getInt("uid"), number);
			issueCode(st, "phone:" + u.getInt("uid"), number);
			return done("the verify code was sent");
		}
		case "bindPhoneTwo": {
			JSONObject u = r.user();
			checkCode(st, r, "phone:" + u.getInt("uid"));
			u.put("phone", st.pendingPhone.remove(u.getInt("uid")));
			return done("the phone number is bound");
		}
		case "myProfileModify": {
			JSONObject u = r.user();
			for (String k : PROFILE)
				if (r.p.containsKey(k))
					u.put(k, r.s(k));
			return done("the profile was saved");
		}
		case "Ecom_getUserCountInfo": {
			JSONObject u = r.user();
			int uid = u.getInt("uid");
			return ok(obj("product_wait_pay", st.ordersOf(uid, 1).size(), "product_wait_send", st.ordersOf(uid, 2).size(),
					"product_wait_receive", st.ordersOf(uid, 3).size(), "product_wait_comment", st.ordersOf(uid, 4).size(),
					"gift_wait_send", 0, "gift_wait_receive", 0, "current_integral", u.getInt("integral"),
					"total_integral", u.getInt("integral"), "vip_card_level", "1"));
		}
		case "myCard": {
			JSONObject u = r.user();
			JSONObject level = st.cardLevels.getJSONObject(0);
			return ok(obj("cardLevel", 1, "cardIntegral", u.getInt("integral"), "accumulatedIntegral", u.getInt("integral"),
					"cardNumber", String.format("NO%06d", u.getInt("uid")), "oldcardNumber", "",
					"cardPic", obj("img", ShopServer.abs(level.getString("img")), "imgDate", 1700000000000L),
					"cardName", level.getString("title"), "cardInfo", level.getString("content"), "topLevel", st.cardLevels.length()));
		}
		case "getBindWeibo": {
			JSONObject u = r.user();
			return ok(obj("hasBindSina", u.has("sina") ? 1 : 0, "sinaInfo", u.optJSONObject("sina"),
					"hasBindQQ", u.has("qq") ? 1 : 0, "qqInfo", u.optJSONObject("qq")));
		}
		case "bindWeibo": {
			JSONObject u = r.user();
			String[] keys = r.i("type", 0) == 1
					? new String[] { "qq_openid", "qq_nonce", "qq_signature_method", "qq_token", "qq_timestamp", "qq_veritier" }
					: new String[] { "sina_token", "sina_expresein" };
			r.need(keys[0], "the authorisation is missing");
			JSONObject info = new JSONObject();
			for (String k : keys)
				info.put(k, r.s(k));
			u.put(r.i("type", 0) == 1 ? "qq" : "sina", info);
			return done("the account is bound");
		}
		case "cancelBindWeibo": {
			JSONObject u = r.user();
			if (u.remove(r.i("type", 0) == 1 ? "qq" : "sina") == null)
				throw new Fail("the account is not bound");
			return done("the binding was cancelled");
		}
		case "getFriendList": {
			JSONObject u = r.user();
			JSONArray friends = new JSONArray(), newfriends = new JSONArray();
			JSONArray ids = u.getJSONArray("friends");
			for (int i = 0; i < ids.length(); i++)
				friends.put(obj("friendId", ids.getInt(i), "friendName", Store.name(st.users.get(ids.getInt(i)))));
			for (JSONObject q : st.requests)
				if (q.getInt("to") == u.getInt("uid")) {
					int s = q.getInt("status");
					newfriends.put(obj("friendId", q.getInt("from"), "friendName", Store.name(st.users.get(q.getInt("from"))),
							"remark", q.getString("remark"), "status", s == 0 ? 0 : 1,
							"status_desc", s == 0 ? "waiting" : s == 1 ? "added" : "rejected"));
				}
			return ok(obj("friends", friends, "newfriends", newfriends));
		}
		case "searchFriend": {
			JSONObject u = r.user();
			String q = r.need("content", "please enter a name to search").toLowerCase();
			JSONArray data = new JSONArray();
			for (JSONObject x : st.users.values())
				if (x != u && (x.getString("username").toLowerCase().contains(q) || x.getString("nickname").toLowerCase().contains(q)
						|| x.getString("phone").contains(q)))
					data.put(obj("friendId", x.getInt("uid"), "friendName", Store.name(x), "isFriend", st.friends(u.getInt("uid"), x.getInt("uid"))));
			return ok(data);
		}
		case "applyAddFriend": {
			JSONObject u = r.user();
			JSONObject f = friend(st, r, "friendId");
			if (f == u)
				throw new Fail("you cannot add yourself");
			if (st.friends(u.getInt("uid"), f.getInt("uid")))
				throw new Fail("you are already friends");
			JSONObject q = request(st, u.getInt("uid"), f.getInt("uid"));
			if (q == null)
				st.requests.add(q = obj("from", u.getInt("uid"), "to", f.getInt("uid")));
			q.put("remark", r.s("content")).put("status", 0);
			return done("the friend request was sent");
		}
		case "delFriend": {
			JSONObject u = r.user();
			JSONObject f = friend(st, r, "friendId");
			if (!st.friends(u.getInt("uid"), f.getInt("uid")))
				throw new Fail("you are not friends");
			unlink(u, f.getInt("uid"));
			unlink(f, u.getInt("uid"));
			return done("the friend was deleted");
		}
		case "handleRequest": {
			JSONObject u = r.user();
			JSONObject f = friend(st, r, "confirmFriendId");
			JSONObject q = request(st, f.getInt("uid"), u.getInt("uid"));
			if (q == null || q.getInt("status") != 0)
				throw new Fail("there is no such friend request");
			boolean accept = r.i("confirmResult", 0) == 1;
			q.put("status", accept ? 1 : 2);
			if (accept && !st.friends(u.getInt("uid"), f.getInt("uid"))) {
				u.getJSONArray("friends").put(f.getInt("uid"));
				f.getJSONArray("friends").put(u.getInt("uid"));
			}
			return done(accept ? "the friend was added" : "the request was rejected");
		}
		case "friendChat": {
			int me = r.user().getInt("uid");
			int other = friend(st, r, "friendId").getInt("uid");
			int before = r.i("lastMsgId", -1);
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject m : st.chats)
				if ((m.getInt("from") == me && m.getInt("to") == other || m.getInt("from") == other && m.getInt("to") == me)
						&& (before <= 0 || m.getInt("id") < before))
					found.add(m);
			JSONArray data = new JSONArray();
			for (JSONObject m : found.subList(Math.max(0, found.size() - ShopServer.PAGE), found.size()))
				data.put(obj("msgId", m.getInt("id"), "type", m.getInt("from") == me ? 0 : 1, "msgDate", m.getLong("time") / 1000,
						"msgContent", m.getString("content")));
			return ok(data);
		}
		case "sendMessage": {
			JSONObject u = r.user();
			JSONObject f = friend(st, r, "friendId");
			String content = r.need("content", "the message is empty");
			if (!st.friends(u.getInt("uid"), f.getInt("uid")))
				throw new Fail("you are not friends");
			int id = st.nextId();
			st.chats.add(obj("id", id, "from", u.getInt("uid"), "to", f.getInt("uid"), "content", content, "time", System.currentTimeMillis()));
			return new JSONObject(done("the message was sent")).put("data", obj("msgId", id)).toString();
		}
		case "getSystemMsgListByShopid": {
			Set<String> read = st.readMsgs.containsKey(r.s("device_id")) ? st.readMsgs.get(r.s("device_id")) : new HashSet<String>();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			JSONArray data = new JSONArray();
			for (int i = st.sysMessages.length() - 1; i >= 0; i--) {
				JSONObject m = st.sysMessages.getJSONObject(i);
				String time = f.format(new Date(m.getLong("time")));
				data.put(obj("msg_id", m.getString("id"), "title", m.getString("title"), "content", m.getString("content"),
						"type", m.getString("type"), "url", m.getString("url"), "beginTime", time,
						"endTime", f.format(new Date(m.getLong("time") + 30L * 24 * 3600 * 1000)),
						"isread", read.contains(m.getString("id")) ? 1 : 0, "addtime", time));
			}
			return ok(data);
		}
		case "setSystemToRead": {
			String id = r.need("msgid", "the message id is missing");
			boolean known = false;
			for (int i = 0; i < st.sysMessages.length(); i++)
				known |= st.sysMessages.getJSONObject(i).getString("id").equals(id);
			if (!known)
				throw new Fail("the message does not exist");
			if (!st.readMsgs.containsKey(r.s("device_id")))
				st.readMsgs.put(r.s("device_id"), new HashSet<String>());
			st.readMsgs.get(r.s("device_id")).add(id);
			return done("the message is read");
		}
		case "Ecom_leaveMsgNoticeNum": {
			JSONObject u = r.userOrNull();
			int uid = u == null ? -1 : u.getInt("uid");
			int push = 0;
			for (int i = 0; i < st.sysMessages.length(); i++)
				push += st.sysMessages.getJSONObject(i).getLong("time") / 1000 > r.l("pushMsgDate") ? 1 : 0;
			return ok(obj("suggestNum", newer(st.feedback, uid, "replyTime", r.l("suggestDate")),
					"pushMsgNum", String.valueOf(push), "discussNum", newer(st.comments, uid, "replyTime", r.l("discussDate")),
					"consultNum", newer(st.consults, uid, "answerTime", r.l("consultDate"))));
		}
		case "Ecom_feedbackList": {
			int uid = r.user().getInt("uid");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject s : st.feedback)
				if (s.getInt("uid") == uid)
					found.add(0, s);
			boolean[] more = new boolean[1];
			JSONArray list = new JSONArray();
			for (JSONObject s : page(found, r.i("page", 1), more))
				list.put(obj("messageID", String.valueOf(s.getInt("id")), "suggest_content", s.getString("content"),
						"suggest_date", s.getLong("time") / 1000, "replay_content", s.has("reply") ? s.getString("reply") : null,
						"replay_date", s.optLong("replyTime") / 1000));
			return ok(obj("time", System.currentTimeMillis() / 1000, "list", list), more[0]);
		}
		case "Ecom_suggestSubmit": {
			JSONObject u = r.user();
			st.feedback.add(obj("id", st.nextId(), "uid", u.getInt("uid"), "content", r.need("question", "please enter your message"),
					"time", System.currentTimeMillis()));
			return done("thank you for your message");
		}
		default:
			return null;
		}
	}

	static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** token = md5(number + app key + time), as the app builds it. */
	private static void checkToken(Req r) {
		if (!md5(r.s("number") + APP_KEY + r.s("time")).equalsIgnoreCase(r.s("token")))
			throw new Fail("the request token is not valid");
	}

	private static void issueCode(Store st, String key, String to) {
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		st.codes.put(key, code);
		st.lastCode = code;
		System.out.println("[stub-server] verify code for " + to + ": " + code);
	}

	private static void checkCode(Store st, Req r, String key) {
		String code = st.codes.get(key);
		if (code == null || !code.equals(r.s("keywords")))
			throw new Fail("the verify code is wrong");
		st.codes.remove(key);
	}

	private static JSONObject friend(Store st, Req r, String param) {
		JSONObject f = st.users.get(r.i(param, -1));
		if (f == null)
			throw new Fail("the user does not exist");
		return f;
	}

	private static JSONObject request(Store st, int from, int to) {
		for (JSONObject q : st.requests)
			if (q.optInt("from") == from && q.optInt("to") == to)
				return q;
		return null;
	}

	private static void unlink(JSONObject user, int friendId) throws JSONException {
		JSONArray ids = user.getJSONArray("friends");
		for (int i = ids.length() - 1; i >= 0; i--)
			if (ids.getInt(i) == friendId)
				ids.remove(i);
	}

	/** How many of the user's items got an answer after the given time (seconds), as text. */
	private static String newer(List<JSONObject> items, int uid, String timeKey, long since) {
		int n = 0;
		for (JSONObject o : items)
			if (o.optInt("uid") == uid && o.optLong(timeKey) / 1000 > since)
				n++;
		return String.valueOf(n);
	}
}

/*
 * Parses a push-message list from the "data" array into PushMessage objects inside the
 * constructor, and exposes them through the public messages field.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.PushMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageParser extends BaseResponse {
	/**
	 * Read directly by callers. The constructor sets it to a new list and never sets it to null,
	 * so it is empty when the input is null or has no "data".
	 */
	public List messages;
	public MessageParser(String json) {
		super(json);
		messages = new ArrayList();
		// A null json skips parsing entirely, which leaves the list empty.
		if(json != null) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				if (!jsonObject.isNull("data")) {
					JSONArray array = jsonObject.getJSONArray("data");
					for(int i = 0; i < array.length(); i++) {
						PushMessage msg = new PushMessage();
						JSONObject data = array.getJSONObject(i);
						if (!data.isNull("msg_id")) {
							String id = data.getString("msg_id");
							msg.id = id;
						}
						if (!data.isNull("title")) {
							msg.title = data.getString("title");
						}
						if (!data.isNull("content")) {
							msg.content = data.getString("content");
						}
						if (!data.isNull("type")) {
							msg.type = data.getString("type");
						}
						if (!data.isNull("url")) {
							msg.url = data.getString("url");
						}
						if (!data.isNull("beginTime")) {
							msg.beginTime = data.getString("beginTime");
						}
						if (!data.isNull("endTime")) {
							msg.endTime = data.getString("endTime");
						}
						// isread is the only field read as an int, and the rest are kept as
						// strings, including the times.
						if (!data.isNull("isread")) {
							msg.isRead = data.getInt("isread");
						}
						if (!data.isNull("addtime")) {
							msg.addTime = data.getString("addtime");
						}
						messages.add(msg);
					}
				}
			} catch (JSONException e) {
				// Messages parsed before a JSONException remain in the list.
				e.printStackTrace();
			}
		}			
	}
}

/*
 * Parses a response whose "data" object carries a "time" value and a "list" of entries, storing
 * the time and building SuggestMessage items. getSuggests returns null when "data" is missing or
 * null, and otherwise a list that may be empty. getTime returns 0 when no time was read.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;

import com.brivovo.business.bean.SuggestMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flattens each suggestion/reply entry into up to two SuggestMessage items, in the order they
 * appear.
 */
public final class SuggestListParser extends BaseResponse {

	private final String dataKey = "data";
	
	private final String messageIdKey = "messageID";
	
	private final String suggestContentKey = "suggest_content";

	private final String suggestDateKey = "suggest_date";
	
	private final String replayContentKey = "replay_content";
	
	private final String replayDateKey = "replay_date";

	private final String listKey = "list";
	
	private ArrayList suggests;
	
	/**
	 * Set from the "time" value in data, and stays 0 when that value is absent.
	 */
	private long time;
	
	public SuggestListParser(String json) {
		super(json);
		this.suggests = new ArrayList();
		
		try {
			JSONObject root = new JSONObject(json);

			if (!root.isNull(dataKey)) {
				JSONObject data = root.getJSONObject(dataKey);
				
				if (!data.isNull("time")) {
					long _time = data.getLong("time");
					this.time = _time;
				}
				
				if (!data.isNull(listKey)) {
					JSONArray list = data.getJSONArray(listKey);
					int size = list.length();
					
					// An entry with both texts adds two messages, suggestion first. An entry with
					// neither adds nothing. For example, 3 entries that all have a suggestion, 2
					// of them with replies, give 5 messages.
					for (int i = 0; i < size; i++) {
						JSONObject obj = list.getJSONObject(i);
						
						if (!obj.isNull(suggestContentKey)) {
							SuggestMessage message = new SuggestMessage();
							// Type 0 marks a suggestion, which keeps its text and date in the
							// suggest fields.
							message.type = 0;
							message.suggestContent = obj.getString(suggestContentKey);
							if (!obj.isNull(suggestDateKey)) {
								// A missing date leaves suggestDate at its default, and the
								// message is still added.
								long createTime = obj.getLong(suggestDateKey);
								message.suggestDate = createTime;
							}
							
							suggests.add(message);
						}
						
						if (!obj.isNull(replayContentKey)) {
							SuggestMessage message = new SuggestMessage();
							// Type 1 marks a reply, which uses the reply fields instead.
							message.type = 1;
							message.replyContent = obj.getString(replayContentKey);
							if (!obj.isNull(replayDateKey)) {
								long replayTime = obj.getLong(replayDateKey);
								message.replyDate = replayTime;
							}
							
							suggests.add(message);
						}
					}
				}
			} else {
				// This replaces the empty list, so callers must tell null (no data) apart from
				// empty (data with no entries).
				suggests = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public final ArrayList getSuggests() {
		return suggests;
	}
	
	public final long getTime() {
		return time;
	}
}

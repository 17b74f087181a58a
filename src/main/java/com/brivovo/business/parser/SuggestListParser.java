package com.brivovo.business.parser;

import java.util.ArrayList;

import com.brivovo.business.bean.DownloadTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Flattens each suggestion/reply entry into up to two DownloadTask items, in the order they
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
	 * Stays 0 when time is absent.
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
					
					// An entry with both texts adds two tasks, suggestion first. An entry with
					// neither adds nothing. For example, 3 entries that all have a suggestion, 2
					// of them with replies, give 5 tasks.
					for (int i = 0; i < size; i++) {
						JSONObject obj = list.getJSONObject(i);
						
						if (!obj.isNull(suggestContentKey)) {
							DownloadTask task = new DownloadTask();
							// progress 0 marks a suggestion: filePath holds the text and
							// totalBytes holds its date.
							task.progress = 0;
							task.filePath = obj.getString(suggestContentKey);
							if (!obj.isNull(suggestDateKey)) {
								long createTime = obj.getLong(suggestDateKey);
								task.totalBytes = createTime;
							}
							
							suggests.add(task);
						}
						
						if (!obj.isNull(replayContentKey)) {
							DownloadTask task = new DownloadTask();
							// progress 1 marks a reply: url holds the text and downloadedBytes
							// holds its date.
							task.progress = 1;
							task.url = obj.getString(replayContentKey);
							if (!obj.isNull(replayDateKey)) {
								long replayTime = obj.getLong(replayDateKey);
								task.downloadedBytes = replayTime;
							}
							
							suggests.add(task);
						}
					}
				}
			} else {
				// A missing or null data makes getSuggests() return null rather than an empty
				// list.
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

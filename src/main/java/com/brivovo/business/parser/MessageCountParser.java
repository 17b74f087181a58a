/*
 * Reads four count values from the response's "data" object into a MsgNoticeCount, and keeps the
 * "message" and "code" values privately. Each count key is read as a string and left unset when it
 * is missing.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.MsgNoticeCount;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息数量解析器
 */
public final class MessageCountParser extends BaseResponse {

	private String resultMessage = "";
	
	private int resultCode = 0;
	
	private MsgNoticeCount counts;
	
	public MessageCountParser(String json) {
		super(json);
		
		if (json != null) {
			try {
				JSONObject root = new JSONObject(json);
				
				// The object is created only after the text parses as JSON. So getCounts returns
				// null for null or malformed input, and an empty object when "data" is absent.
				counts = new MsgNoticeCount();
				
				if (!root.isNull("message"))
					resultMessage = root.getString("message");
				
				if (!root.isNull("code"))
					resultCode = root.getInt("code");
				
				if (!root.isNull("data")) {
					JSONObject data =root.getJSONObject("data");
					
					if (!data.isNull("suggestNum"))
						counts.suggestCount = data.getString("suggestNum");
					if (!data.isNull("pushMsgNum"))
						counts.pushMsgCount = data.getString("pushMsgNum");
					if (!data.isNull("discussNum"))
						counts.discussCount = data.getString("discussNum");
					if (!data.isNull("consultNum"))
						counts.consultCount = data.getString("consultNum");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final MsgNoticeCount getCounts() {
		return counts;
	}
}

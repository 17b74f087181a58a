/*
 * Builds a list of ChatMessage objects from a reply whose "data" is an array. It sets id, type,
 * time and content through the bean's setters when those keys are present. The BaseResponse
 * constructor runs first on the same text.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.ChatMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MessageListResponse extends BaseResponse
{
	private final String dataKey;
	/**
	 * Ends up null when "data" is absent or null. When parsing throws, for example because "data"
	 * is not an array, it is an empty or partial list. Otherwise it holds every parsed message.
	 */
	private ArrayList messages;

	public MessageListResponse(String json)
	{
		super(json);
		dataKey = "data";
		messages = new ArrayList();

		try {
			JSONObject jsonRoot = new JSONObject(json);
			if (!jsonRoot.isNull("data"))
			{
				JSONArray jsonItems = jsonRoot.getJSONArray("data");
				for (int index = 0; index < jsonItems.length(); index++)
				{
					JSONObject jsonTemp = jsonItems.getJSONObject(index);
					ChatMessage chatMessage = new ChatMessage();
					if (!jsonTemp.isNull("msgId"))
						chatMessage.setMessageId(jsonTemp.getInt("msgId"));
					if (!jsonTemp.isNull("type"))
						chatMessage.setType(jsonTemp.getInt("type"));
					if (!jsonTemp.isNull("msgDate"))
						chatMessage.setTimestamp(jsonTemp.getLong("msgDate"));
					if (!jsonTemp.isNull("msgContent"))
						chatMessage.setContent(jsonTemp.getString("msgContent"));
					messages.add(chatMessage);
				}
			}
			else
			{
				// Replaces the list created above, so callers must check getMessages for null.
				messages = null;
				return;
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ArrayList getMessages()
	{
		return messages;
	}
}

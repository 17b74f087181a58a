/*
 * Parses the "data" array into Friend objects, reading friendId as an int, friendName as a string
 * and isFriend as a boolean when each is present. The constructor stores the text and creates the
 * list before it calls parse. getFriends returns that same list, which is empty when "data" is
 * missing or null.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.business.bean.Friend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友列表解析器
 */
public final class FriendListParser extends BaseResponse {

	private String json;
	
	private List friends;
	
	public FriendListParser(String json) {
		super(json);
		this.json = json;
		
		friends = new ArrayList();
		
		parse();
	}

	private void parse() {
		try {
			JSONObject root = new JSONObject(json);
			
			if (!root.isNull("data")) {
				JSONArray dataArray = root.getJSONArray("data");
				
				for (int i = 0; i < dataArray.length(); i++) {
					Friend friend = new Friend();
					
					JSONObject dataObj = dataArray.getJSONObject(i);
					
					if (!dataObj.isNull("friendId"))
						friend.friendId = dataObj.getInt("friendId");
					
					if (!dataObj.isNull("friendName"))
						friend.friendName = dataObj.getString("friendName");
					
					if (!dataObj.isNull("isFriend"))
						friend.isFriend = dataObj.getBoolean("isFriend");
					
					friends.add(friend);
				}
			}
		} catch (JSONException e) {
			// Errors are swallowed, and friends keeps the entries added before the failure.
			e.printStackTrace();
		}

	}
	
	public final List getFriends() {
		return friends;
	}
}

/*
 * Reads a "data" object that carries two arrays, "friends" and "newfriends", into separate lists
 * that parse fills during construction. Friend items get only an id and a name. FriendRequest
 * items also get remark, status and status_desc through setters. getFriendGroups wraps both lists
 * into one list for callers that show them as two groups.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.business.bean.Friend;
import com.brivovo.business.bean.FriendRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splits data into two lists: friends as Friend items and newfriends as FriendRequest items.
 */
public final class FriendsParser extends BaseResponse {

	private String json;
	
	private List friends;
	
	private List newFriends;
	
	public FriendsParser(String json) {
		super(json);
		this.json = json;
		
		friends = new ArrayList();
		newFriends = new ArrayList();
		
		parse();
	}

	private void parse() {
		try {
			JSONObject root = new JSONObject(json);
			JSONObject data = null;
			JSONObject dataObj = null;
			
			if (!root.isNull("data")) {
				data = root.getJSONObject("data");
				
				// Both arrays are required once "data" exists. If "friends" is missing, the
				// exception also skips "newfriends", and both lists stay empty.
				JSONArray friendsArr = data.getJSONArray("friends");
				
				for (int i = 0; i < friendsArr.length(); i++) {
					dataObj = friendsArr.getJSONObject(i);
					
					Friend item = new Friend();
					
					if (!dataObj.isNull("friendId"))
						item.friendId = dataObj.getInt("friendId");
					if (!dataObj.isNull("friendName"))
						item.friendName = dataObj.getString("friendName");
					
					friends.add(item);
				}
				
				// This array is parsed after friends, so a failure here still leaves the friends
				// list filled.
				JSONArray newFriendsArr = data.getJSONArray("newfriends");
				
				for (int j = 0; j < newFriendsArr.length(); j++) {
					dataObj = newFriendsArr.getJSONObject(j);
					
					FriendRequest item = new FriendRequest();
					
					if (!dataObj.isNull("friendId"))
						item.setFriendId(dataObj.getInt("friendId"));
					if (!dataObj.isNull("friendName"))
						item.setName(dataObj.getString("friendName"));
					if (!dataObj.isNull("remark"))
						item.setRemark(dataObj.getString("remark"));
					if (!dataObj.isNull("status"))
						item.setStatus(dataObj.getInt("status"));
					if (!dataObj.isNull("status_desc"))
						item.setStatusDesc(dataObj.getString("status_desc"));
					
					newFriends.add(item);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a new two-element list with friends at index 0 and newFriends at index 1, each
	 * replaced by an empty list if it is null.
	 */
	public final List getFriendGroups() {
		List groups = new ArrayList();
		
		if (friends == null)
			friends = new ArrayList();
		groups.add(friends);
		
		if (newFriends == null)
			newFriends = new ArrayList();
		groups.add(newFriends);
		
		return groups;
	}
}

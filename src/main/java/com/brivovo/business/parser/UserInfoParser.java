/*
 * Copies account fields from the response's "data" object directly into the shared
 * AppUtils.currentUser. Parsing a response therefore changes that user for everyone who reads it,
 * and the parser itself keeps no result. It does not extend BaseResponse and has no getters.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.User;
import com.brivovo.business.custom.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息解析器
 */
public final class UserInfoParser {

	private String json;

	public UserInfoParser(String json) {
		this.json = json;
		
		try {
			JSONObject root = new JSONObject(this.json);
			JSONObject data = null;
			User user = AppUtils.currentUser;
			
			if (!root.isNull("data")) {
				data = root.getJSONObject("data");
				
				if (!data.isNull("uid"))
					user.userId = data.getString("uid");
				if (!data.isNull("integralCount"))
					user.integral = data.getInt("integralCount");
				if (!data.isNull("userphone"))
					user.phoneNumber = data.getString("userphone");
				
				// The bound flag changes only when isbindingwoo is present. A value of 1 sets it
				// true and reads the three woo fields. Any other value sets it false and leaves
				// the earlier woo fields as they were.
				if (!data.isNull("isbindingwoo")) {
					int isBindWoo = data.getInt("isbindingwoo");
					
					if (isBindWoo == 1) {
						user.bindWoo = true;
						
						if (!data.isNull("wooname")) {
							user.wooUserName = data.getString("wooname");
						}
						if (!data.isNull("woopassword"))
							user.wooPassword = data.getString("woopassword");
						if (!data.isNull("woonumber"))
							user.wooIntegral = data.getInt("woonumber");
					} else {
						user.bindWoo = false;
					}
				}
				
				if (!data.isNull("nickname"))
					user.userNickName = data.getString("nickname");
				if (!data.isNull("defaultAddress"))
					user.defaultAddress = data.getString("defaultAddress");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

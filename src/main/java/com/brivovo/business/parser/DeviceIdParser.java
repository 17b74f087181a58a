/*
 * Extracts the "device_id" string from the response's "data" object into the public deviceId
 * field. The field stays null when the object or the key is missing or JSON null, or when the text
 * fails to parse.
 */
package com.brivovo.business.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备 ID 解析器
 */
public final class DeviceIdParser extends BaseResponse {

	public String deviceId = null;
	
	public DeviceIdParser(String json) {
		super(json);
		
		try {
			JSONObject root = new JSONObject(json);
			
			if (!root.isNull("data")) {
				JSONObject data = root.getJSONObject("data");
				
				if (!data.isNull("device_id"))
					deviceId = data.getString("device_id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Turns the "data" array of a response into MerchantInfo items kept in the public news list. Each
 * item gets its id, title, date and content, plus the image URL and its date from a nested "pic"
 * object. "data" is read without a null check, so a missing or null "data" goes to the catch block
 * and leaves the list empty.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.business.bean.MerchantInfo;
import com.brivovo.business.custom.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewsListParser extends BaseResponse {

	public List news = new ArrayList();
	
	public NewsListParser(String json) {
		super(json);
		
		try {
			JSONObject root = new JSONObject(json);
			
			JSONArray dataArray = root.getJSONArray("data");
			
			for (int i = 0; i < dataArray.length(); i++) {
				JSONObject dataObj = dataArray.getJSONObject(i);
				
				MerchantInfo item = new MerchantInfo();
				
				if (!dataObj.isNull("id"))
					item.id = dataObj.getString("id");
				
				if (!dataObj.isNull("title"))
					item.title = dataObj.getString("title");
				
				if (!dataObj.isNull("date"))
					item.date = dataObj.getString("date");
				
				if (!dataObj.isNull("content"))
					item.content = dataObj.getString("content");
				
				if (!dataObj.isNull("pic")) {
					JSONObject picObj = dataObj.getJSONObject("pic");
					
					if (!picObj.isNull("img"))
						item.img = picObj.getString("img");
					
					if (!picObj.isNull("imgDate")) {
						// imgDate is read as a raw value so that its runtime type decides how it
						// is stored. A Long is copied and an Integer's int value is stored. A
						// Boolean or any other type leaves imgDate unset.
						Object object = picObj.get("imgDate");
						
						// These verbose logs only report the value's type and do not change the
						// result.
						Logger.logVerbose("KK", "long " + (object instanceof Long));
						Logger.logVerbose("KK", "Boolean " + (object instanceof Boolean));
						Logger.logVerbose("KK", "class name " + object.getClass().getSimpleName());
						
						if (object instanceof Long) {
							Logger.logVerbose("ss", "object instanceof Long");
							item.imgDate = (Long) object;
						} else if (object instanceof Integer) {
							item.imgDate = ((Integer) object).intValue();
						} else if (object instanceof Boolean) {
							Logger.logVerbose("ss", "object instanceof Boolean");
						} else {
							Logger.logVerbose("ss", "object instanceof else");
						}
					}
				}
				
				news.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Parses the "data" array of a JSON response into ConsumeType records, reading the consumeType,
 * consumeTypeId, ownDeliveryAddr and price keys of each entry. No key is checked for null first,
 * so an entry that lacks one throws, ends the loop and leaves only the earlier records.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;

import com.brivovo.business.bean.ConsumeType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费类型解析器
 */
public final class ConsumeRecordParser extends BaseResponse {

	private ArrayList records = null;
	
	public ConsumeRecordParser(String json) {
		super(json);
		
		records = new ArrayList();
		
		try {
			JSONObject root = new JSONObject(json);
			JSONArray data = root.getJSONArray("data");
			
			if (!root.isNull("data")) {
				int size = data.length();
				
				for (int i = 0; i < size; i++) {
					JSONObject dataObj = data.getJSONObject(i);
					ConsumeType record = new ConsumeType();
					
					record.setName(dataObj.getString("consumeType"));
					record.setId(dataObj.getString("consumeTypeId"));
					record.setOwnDeliveryAddr(dataObj.getString("ownDeliveryAddr"));
					record.setPrice(dataObj.getDouble("price"));
					
					records.add(record);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Never null, and empty when nothing was parsed.
	 */
	public final ArrayList getRecords() {
		return records;
	}
}

/*
 * Turns a JSON response whose "data" array holds branch entries into BranchInfo objects, collected
 * in the public branches list during construction. Each entry gets its own BranchInfo. A missing
 * or JSON-null key leaves that field at its default. A JSON error stops parsing but keeps the
 * entries already read.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.business.bean.BranchInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BranchListParser extends BaseResponse {

	/**
	 * The constructor fills this list in array order, and it stays empty when "data" is missing or
	 * null.
	 */
	public List branches = new ArrayList();
	
	public BranchListParser(String json) {
		super(json);
		
		try {
			JSONObject root = new JSONObject(json);
			
			if (!root.isNull("data")) {
				JSONArray dataArray = root.getJSONArray("data");
				
				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject dataObj = dataArray.getJSONObject(i);
					
					BranchInfo item = new BranchInfo();
					
					if (!dataObj.isNull("branchID"))
						item.branchId = dataObj.getString("branchID");
					if (!dataObj.isNull("cityID"))
						item.cityId = dataObj.getString("cityID");
					if (!dataObj.isNull("cityName"))
						item.cityName = dataObj.getString("cityName");
					if (!dataObj.isNull("shopName"))
						item.shopName = dataObj.getString("shopName");
					if (!dataObj.isNull("shopAddress"))
						item.shopAddress = dataObj.getString("shopAddress");
					if (!dataObj.isNull("phoneNumber"))
						item.phoneNumber = dataObj.getString("phoneNumber");
					if (!dataObj.isNull("shopLat"))
						item.shopLat = dataObj.getString("shopLat");
					// The response key "shopIng" fills the shopLng field.
					if (!dataObj.isNull("shopIng"))
						item.shopLng = dataObj.getString("shopIng");
					if (!dataObj.isNull("startTime"))
						item.startTime = dataObj.getString("startTime");
					if (!dataObj.isNull("endTime"))
						item.endTime = dataObj.getString("endTime");
					if (!dataObj.isNull("businessHours"))
						item.businessHours = dataObj.getString("businessHours");
					
					branches.add(item);
				}
			}
		} catch (JSONException e) {
			// Parsing errors are only printed, so callers get a shorter list instead of an
			// exception.
			e.printStackTrace();
		}
	}
}

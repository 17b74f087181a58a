/*
 * Parses an advertisement-list JSON response into AdItem objects as soon as it is constructed, and
 * exposes them through getAdvertisements. The constructor stores the text and creates the list
 * before calling parse, which fills that list. Any exception during parsing replaces the list with
 * null, so callers get either the complete list, possibly empty, or null, never a partial one.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.AdItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdvertisementParser extends BaseResponse {
	 private String json;
	 /**
	  * Holds the parsed AdItem objects, and is null after a failed parse.
	  */
	 private ArrayList advertisements;
	
	 public int resultCode;
	 public String resultMessage;

	 public AdvertisementParser(String json) {
		 super(json);
		 this.json = json;
		 this.advertisements = new ArrayList();
		 parse();
	 }
	
	 /**
	  * resultCode and resultMessage come from the top-level object, and items are parsed only when
	  * resultCode is 100.
	  */
	 private void parse() {
		 try {
			 JSONObject jsonObject = new JSONObject(json);
			 // Without a "code" key nothing is read: resultCode stays 0 and the list stays empty.
			 if (!jsonObject.isNull("code")) {
				this.resultCode = jsonObject.getInt("code");
				if (!jsonObject.isNull("message")) {
					resultMessage = jsonObject.getString("message");
				}
				if (resultCode == 100) {
					if (!jsonObject.isNull("data")) {
						JSONArray data = jsonObject.getJSONArray("data");
						int size = data.length();
						for (int i = 0; i < size; i++) {
							JSONObject object = data.getJSONObject(i);
							AdItem item = new AdItem();
							if (!object.isNull("isNew")) {
								item.isNew = object.getInt("isNew");
							}
							if (!object.isNull("advertisingID")) {
								item.advertisingId = object.getInt("advertisingID");
							}
							if (!object.isNull("title")) {
								item.title = object.getString("title");
							}
							if (!object.isNull("image")) {
								// The image URL and its date sit in a nested "image" object, and
								// imgDate is read as a long.
								JSONObject imageJson = object.getJSONObject("image");
								if (!imageJson.isNull("img")) {
									item.img = imageJson.getString("img");
								}
								if (!imageJson.isNull("imgDate")) {
									item.imgDate = imageJson.getLong("imgDate");
								}
							}
							if (!object.isNull("updateDate")) {
								item.updateDate = object.getString("updateDate");
							}
							if (!object.isNull("type")) {
								// An empty type string maps to type 0 with an empty linkInfo. For
								// example {"type":""} gives 0 and "", while
								// {"type":"2","linkInfo":"x"} gives 2 and "x".
								if(object.getString("type") == null || "".equals(object.getString("type"))) {
									item.type = 0;
									item.linkInfo = "";
								} else {
									item.type = object.getInt("type");
									// Only types 1, 2 and 3 copy linkInfo; any other number leaves
									// it unset.
									switch (item.type) {
										case 1:
											if (!object.isNull("linkInfo")) {
												item.linkInfo = object.getString("linkInfo");
											}
											break;
										case 2:
											if (!object.isNull("linkInfo")) {
												item.linkInfo = object.getString("linkInfo");
											}
											break;
										case 3:
											if (!object.isNull("linkInfo")) {
												item.linkInfo = object.getString("linkInfo");
											}
											break;
									}
								}
							}
							advertisements.add(item);
						}
					}
				}
			}
		 } catch (Exception e) {
			 // Items added before the failure are dropped along with the list.
			 advertisements = null;
		 }
	}
	
	 public final ArrayList getAdvertisements() {
		 if (advertisements != null) {
			 return advertisements;
		 } else {
			 return null;
		 }
	 }
}

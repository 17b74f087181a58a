/*
 * Turns a dish-detail response string into one ProductDetail plus a separate favorited flag, all
 * inside the constructor, so the getters only return what parsing left. Each known key under
 * "data" is copied only when it is present and not null, so absent keys keep the defaults of a
 * fresh ProductDetail. A JSONException is printed and stops parsing, and the fields already copied
 * stay in place.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.bean.ProductDetail;

public final class DishDetailParser extends BaseResponse {

	private String json;
	private ProductDetail dish;
	private boolean favorited;

	public DishDetailParser(String json) {
		super(json);
		this.json = json;
		// Created before parsing, so getDish does not return null, even for a response without
		// "data".
		this.dish = new ProductDetail();
		try {
			JSONObject jsonObject = new JSONObject(this.json);
			JSONObject data;
			if (!jsonObject.isNull("data")) {
				data = jsonObject.getJSONObject("data");

				if (!data.isNull("dishID")) {
					dish.dishId = data.getInt("dishID");
				}

				if (!data.isNull("productTitle")) {
					dish.title = data.getString("productTitle");
				}

				if (!data.isNull("discountPrice")) {
					// Prices are read as strings and then parsed, so "12.50" becomes 12.5f;
					// originPrice below is handled the same way.
					dish.discountPrice = Float.parseFloat(data.getString("discountPrice"));
				}

				if (!data.isNull("productContent")) {
					dish.content = data.getString("productContent");
				}

				if (!data.isNull("productPics")) {
					JSONArray pics = data.getJSONArray("productPics");
					List pictures = new ArrayList();
					for (int i = 0; i < pics.length(); i++) {
						// Each array entry is an object, and only its "img" string is kept, in
						// array order.
						pictures.add(pics.getJSONObject(i).getString("img"));
					}
					dish.pictures = (pictures);
				}

				if (!data.isNull("originPrice")) {
					dish.originPrice = Float.parseFloat(data.getString("originPrice"));
				}

				if (!data.isNull("salesVolume")) {
					dish.salesVolume = data.getInt("salesVolume");
				}

				if (!data.isNull("relateActivityCount")) {
					dish.activityCount = data.getInt("relateActivityCount");
				}

				if (!data.isNull("consultCount")) {
					dish.consultCount = data.getInt("consultCount");
				}

				if (!data.isNull("evaluateCount")) {
					dish.evaluateCount = data.getInt("evaluateCount");
				}

				if (!data.isNull("evaluateValue")) {
					dish.rating = (float) data.getDouble("evaluateValue");
				}

				if (!data.isNull("isPopularity")) {
					// These flags are ints where only 1 means true; 0, 2 or any other value gives
					// false.
					dish.popular = data.getInt("isPopularity") == 1;
				}

				if (!data.isNull("isHotsell")) {
					dish.hotSell = data.getInt("isHotsell") == 1;
				}

				if (!data.isNull("isfreeFreight")) {
					dish.freeFreight = data.getInt("isfreeFreight") == 1;
				}

				if (!data.isNull("hasCollect")) {
					// This flag goes into the parser's own field, not into dish.
					this.favorited = data.getInt("hasCollect") == 1;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final ProductDetail getDish() {
		return dish;
	}

	public final boolean getFavorited() {
		return favorited;
	}
}

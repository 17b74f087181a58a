package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.bean.ProductQuery;

/**
 * Parses a dish-detail response in the constructor; dish is never null, and favorited defaults to
 * false.
 */
public final class DishDetailParser extends BaseResponse {

	private String json;
	private ProductQuery dish;
	private boolean favorited;

	public DishDetailParser(String json) {
		super(json);
		this.json = json;
		this.dish = new ProductQuery();
		try {
			JSONObject jsonObject = new JSONObject(this.json);
			JSONObject data;
			if (!jsonObject.isNull("data")) {
				data = jsonObject.getJSONObject("data");

				if (!data.isNull("dishID")) {
					dish.categoryId = data.getInt("dishID");
				}

				if (!data.isNull("productTitle")) {
					dish.keyword = data.getString("productTitle");
				}

				if (!data.isNull("discountPrice")) {
					// getString returns numbers as text, so 12.5 and "12.5" both parse;
					// non-numeric text throws NumberFormatException, which the JSONException catch
					// does not handle.
					dish.minPrice = Float.parseFloat(data.getString("discountPrice"));
				}

				if (!data.isNull("productContent")) {
					dish.sortField = data.getString("productContent");
				}

				if (!data.isNull("productPics")) {
					JSONArray pics = data.getJSONArray("productPics");
					List pictures = new ArrayList();
					for (int i = 0; i < pics.length(); i++) {
						// Each picture entry must be an object with an "img" key.
						pictures.add(pics.getJSONObject(i).getString("img"));
					}
					dish.tagList = (pictures);
				}

				if (!data.isNull("originPrice")) {
					dish.maxPrice = Float.parseFloat(data.getString("originPrice"));
				}

				if (!data.isNull("salesVolume")) {
					dish.pageNo = data.getInt("salesVolume");
				}

				if (!data.isNull("relateActivityCount")) {
					dish.pageSize = data.getInt("relateActivityCount");
				}

				if (!data.isNull("consultCount")) {
					dish.total = data.getInt("consultCount");
				}

				if (!data.isNull("evaluateCount")) {
					dish.sortType = data.getInt("evaluateCount");
				}

				if (!data.isNull("evaluateValue")) {
					dish.rating = (float) data.getDouble("evaluateValue");
				}

				if (!data.isNull("isPopularity")) {
					// These flags are true only for 1; any other value gives false.
					dish.onlyInStock = data.getInt("isPopularity") == 1;
				}

				if (!data.isNull("isHotsell")) {
					dish.onSale = data.getInt("isHotsell") == 1;
				}

				if (!data.isNull("isfreeFreight")) {
					dish.hasCoupon = data.getInt("isfreeFreight") == 1;
				}

				if (!data.isNull("hasCollect")) {
					// Stays false when "hasCollect" is missing, null or not 1.
					this.favorited = data.getInt("hasCollect") == 1;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final ProductQuery getDish() {
		return dish;
	}

	public final boolean getFavorited() {
		return favorited;
	}
}

/*
 * Parses a purchased-product list from the "data" array into BoughtProduct objects during
 * construction, and returns them from getProducts.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.BoughtProduct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BoughtProductParser extends BaseResponse {
	private List products;
	private String json;

	public BoughtProductParser(String json) {
		super(json);
		this.json = json;
		products = new ArrayList();
		parse();
	}
	
	private void parse() {
		try {
			JSONObject json = new JSONObject(this.json);
			// A missing "data" key returns early and leaves an empty list rather than null.
			if (json.isNull("data")) {
				return;
			}
			JSONArray data = json.getJSONArray("data");
			for (int i = 0; i < data.length(); i ++) {
				BoughtProduct item = new BoughtProduct();
				JSONObject item_json = data.getJSONObject(i);
				if (!item_json.isNull("productId")) {
					item.productId = item_json.getString("productId");
				}
				if (!item_json.isNull("productName")) {
					item.productName = item_json.getString("productName");
				}
				// The JSON key "buyedCount" fills buyCount, and "img" below fills iconUrl.
				if (!item_json.isNull("buyedCount")) {
					item.buyCount = item_json.getInt("buyedCount");
				}
				if (!item_json.isNull("img")) {
					item.iconUrl = item_json.getString("img");
				}
				products.add(item);
			}
		} catch (JSONException e) {
			// On a JSONException the products parsed before it stay in the list, and getProducts
			// never returns null.
			e.printStackTrace();
		}
	}
	
	public final List getProducts() {
		return products;
	}
}

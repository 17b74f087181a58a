/*
 * Parses one page of a product list into a ProductPage, together with the server time, when the
 * response code is 100. parse reads the inherited code field after the superclass constructor has
 * run. Any other code leaves getPage returning null and getServerTime returning 0.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.ProductPage;
import com.brivovo.business.bean.ProductPoolItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductPageParser extends BaseResponse {
	private List items;
	private String json;
	private ProductPage page;
	/**
	 * Stays 0 when the response has no "serverTime".
	 */
	private long serverTime;
	
	public ProductPageParser(String json) {
		super(json);
		this.json = json;
		items = new ArrayList();
		parse();
	 }
	
	 private void parse() {
		int code = this.code;
		try {
			if (code == 100) {
				page = new ProductPage();
				JSONObject json = new JSONObject(this.json);
				if (!json.isNull("serverTime")) {
					serverTime = json.getLong("serverTime");
				}
				if (!json.isNull("data")) {
					JSONObject data = json.getJSONObject("data");
					if (!data.isNull("hasMore")) {
						int hasMore = data.getInt("hasMore");
						// Only 1 means more pages; 0 or any other number gives false.
						page.hasMore = (hasMore == 1) ? true : false;
					}
					if (!data.isNull("items")) {
						JSONArray valueItems = data.getJSONArray("items");
						for (int i = 0; i < valueItems.length(); i ++) {
							JSONObject value = valueItems.getJSONObject(i);
							ProductPoolItem item = new ProductPoolItem();
							if (!value.isNull("productID")) {
								item.id = value.getString("productID");
							}
							if (!value.isNull("productTitle")) {
								item.name = value.getString("productTitle");
							}
							if (!value.isNull("discountPrice")) {
								item.price = value.getDouble("discountPrice");
							}
							if (!value.isNull("originPrice")) {
								item.originPrice = value.getDouble("originPrice");
							}
							if (!value.isNull("evaluateValue")) {
								item.rating = (float) value.getDouble("evaluateValue");
							}
							if (!value.isNull("isPopularity")) {
								item.popular = value.getInt("isPopularity");
							}
							if (!value.isNull("isHotsell")) {
								item.hotSell = value.getInt("isHotsell");
							}
							if (!value.isNull("isfreeFreight")) {
								item.freeFreight = value.getInt("isfreeFreight");
							}
							if (!value.isNull("img")) {
								item.picUrl = value.getString("img");
							}
							if (!value.isNull("update_time")) {
								item.updateTime = value.getString("update_time");
							}
							if (!value.isNull("showPrice")) {
								// These flags count as true only for the exact string "1".
								item.showPrice = value.getString("showPrice").equals("1");
							}
							// When showMarketPrice is present, a "dishMarketPrice" value replaces
							// the originPrice read from "originPrice" above.
							if (!value.isNull("showMarketPrice")) {
								item.showOriginPrice = value.getString("showMarketPrice").equals("1");
								if (!value.isNull("dishMarketPrice")) {
									item.originPrice = value.getDouble("dishMarketPrice");
								}
							}
							items.add(item);
						}
						// page.products is set only after the loop finishes. A JSONException in
						// any item leaves it unset, while the page itself and its hasMore remain.
						page.products = items;
					}
				}
			}
		} catch (JSONException e) {
			// The exception is only logged, so getPage may then return a partly filled page.
			e.printStackTrace();
		}
	 }
	
	 public final ProductPage getPage() {
		return this.page;
	 }
	 
	 public final long getServerTime() {
		 return serverTime;
	 }
}

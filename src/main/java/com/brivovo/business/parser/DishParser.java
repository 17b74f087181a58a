package com.brivovo.business.parser;

import com.brivovo.business.bean.CartItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DishParser extends BaseResponse {
	private List dishes;
	private String json;
	
	public DishParser(String json) {
		super(json);
		this.json = json;
		dishes = new ArrayList();
		parse();		
	}
	
	/**
	 * A missing "data" gives an empty list. A JSONException or a non-numeric price keeps only the
	 * dishes parsed before it.
	 */
	private void parse() {
		try {
			JSONObject json = new JSONObject(this.json);
			if (json.isNull("data")) {
				return;
			}
			JSONArray dataArray = json.getJSONArray("data");
			for (int i = 0; i < dataArray.length(); i ++) {
				JSONObject dish_json = dataArray.getJSONObject(i);
				CartItem item = new CartItem();
				if (!dish_json.isNull("dishID")) {
					item.dishId = dish_json.getInt("dishID");
				}
				if (!dish_json.isNull("flag")) {
					item.shelfStatus = dish_json.getInt("flag");
				}
				if (!dish_json.isNull("dishName")) {
					item.dishName = dish_json.getString("dishName");
				}
				if (!dish_json.isNull("dishPrice")) {
					// The price arrives as a string. A non-numeric value ends the loop through the
					// catch below, keeping the dishes read before it.
					item.unitPrice = Float.parseFloat(dish_json.getString("dishPrice"));
				}
				if (!dish_json.isNull("dishPic")) {
					item.picUrl = dish_json.getString("dishPic");
				}
				if (!dish_json.isNull("stock")) {
					item.stock = dish_json.getInt("stock");
				}
				// "dish" with "type1" and "value1" is required; if any is missing, the loop ends
				// with a JSONException.
				JSONObject dish = dish_json.getJSONObject("dish");
				StringBuffer prop = new StringBuffer();
				prop.append("{");
				prop.append("\"" + dish.getString("type1") + "\"" + ":");
				prop.append("\"" + dish.getString("value1") + "\"");
				// A second pair is added only for a non-empty "type2", e.g.
				// {"Size":"L","Spice":"Hot"}; otherwise the result is {"Size":"L"}.
				if (!dish.isNull("type2")) {
					if (dish.getString("type2").length() > 0) {
						prop.append(",\"" + dish.getString("type2") + "\":");
						prop.append("\"" + dish.getString("value2") + "\"");
					}
				}
				prop.append("}");
				item.property = prop.toString();
				dishes.add(item);
			}
		} catch (JSONException | NumberFormatException e) {
			e.printStackTrace();
		}
	}
	
	public final List getDishes() {
		return dishes;
	}
}

/*
 * Holds one dish in the cart, with its id, count, price, picture, stock and shelf status, plus a
 * JSON string of chosen properties that getPropertyText turns into readable text. count is
 * package-private, so CartGroup reads it directly while other code uses getCount and setCount.
 */
package com.brivovo.business.bean;

import java.io.Serializable;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

//dishId   菜品id
//count    数量
//picUrl   图片地址
//unitPrice 单价
//property 属性和规格，json串形式，如：“尺寸”：“中杯”，“口味”：“香橙味” 

public final class CartItem implements Serializable {
	public int dishId;
	int count;
	public float unitPrice;
	public String dishName;
	public String picUrl;
	public String property;
	public int stock;
	public int shelfStatus;
	/**
	 * checked has a setter but no getter here; remarkText has a getter but no setter, so it stays
	 * null.
	 */
	private boolean checked;
	private String remarkText;

	public final int getCount() {
		return count;
	}

	public final void setCount(int n) {
		count = n;
	}

	public final int getDishId() {
		return dishId;
	}

	public final void setDishId(int id) {
		dishId = id;
	}

	public final String getDishName() {
		return dishName;
	}

	public final void setDishName(String name) {
		dishName = name;
	}

	public final int getStock() {
		return stock;
	}

	public final void setStock(int n) {
		stock = n;
	}

	public final String getPicUrl() {
		return picUrl;
	}

	public final void setPicUrl(String url) {
		picUrl = url;
	}

	public final float getUnitPrice() {
		return unitPrice;
	}

	public final void setUnitPrice(float price) {
		unitPrice = price;
	}

	public final String getProperty() {
		return property;
	}

	public final void setProperty(String pro) {
		property = pro;
	}

	public final int getShelfStatus() {
		return shelfStatus;
	}

	public final void setChecked(boolean yes) {
		checked = yes;
	}

	/**
	 * Joins each entry as key:value with commas, so {"size":"M","taste":"orange"} gives
	 * size:M,taste:orange in the order of JSONObject's key iterator; an empty object gives an
	 * empty string.
	 */
	private static String jsonToText(String propertyJson) {
		String text = null;
		try {
			JSONObject json = new JSONObject(propertyJson);
			Iterator it = json.keys();
			StringBuffer pairs = new StringBuffer();
			while (it.hasNext()) {
				String key = (String) it.next();
				pairs.append(key + ":" + json.get(key));
				pairs.append(",");
			}
			if (pairs.length() > 0) {
				text = pairs.substring(0, pairs.length() - 1);
			} else {
				text = "";
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return text;
	}

	public final String getPropertyText() {
		return jsonToText(property);
	}

	public final String getRemarkText() {
		return remarkText;
	}
}

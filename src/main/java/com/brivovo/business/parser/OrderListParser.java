/*
 * Parses an order-list response whose "data" is an array, producing one OrderDetail per element in
 * the same order; parseOrders does this once from the constructor. Each field is copied only when
 * present and not null, using the key names of the order-detail response but a smaller set of
 * them. A JSONException is printed and ends parsing, so getOrders returns the orders completed
 * before it, or an empty list.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.bean.OrderDetail;

public final class OrderListParser extends BaseResponse {

	private List orders;
	private String json;

	public OrderListParser(String json) {
		super(json);
		this.json = json;
		// Created before parsing, so getOrders does not return null.
		this.orders = new ArrayList();
		this.parseOrders();
	}

	private void parseOrders() {
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			JSONArray data;
			OrderDetail order;
			if (!jsonObject.isNull("data")) {
				data = jsonObject.getJSONArray("data");
				order = new OrderDetail();
				for (int i = 0; i < data.length(); i++) {
					JSONObject dataItem = data.getJSONObject(i);
					// A fresh OrderDetail for each element, so no element's fields carry over into
					// the next one.
					order = new OrderDetail();

					if (!dataItem.isNull("status")) {
						String status = dataItem.getString("status");
						order.orderStatus = Integer.parseInt(status);
					}
					if (!dataItem.isNull("orderID")) {
						order.orderNo = dataItem.getString("orderID");
					}
					if (!dataItem.isNull("price")) {
						order.price = dataItem.getString("price");
					}
					if (!dataItem.isNull("date")) {
						order.createTime = dataItem.getString("date");
					}
					if (!dataItem.isNull("isTuan")) {
						order.isTuan = dataItem.getBoolean("isTuan");
					}
					if (!dataItem.isNull("images")) {
						JSONArray images = dataItem.getJSONArray("images");
						String[] imageUrls = new String[images.length()];
						for (int j = 0; j < images.length(); j++) {
							// In this response each "images" entry is an object with a "url" key;
							// a missing key throws and drops this order and all the ones after it.
							imageUrls[j] = images.getJSONObject(j).getString("url");
						}
						order.imageUrls = (imageUrls);
					}
					if (!dataItem.isNull(("time"))) {
						order.payTime = dataItem.getString("time");
					}
					if (!dataItem.isNull("count")) {
						order.goodsCount = dataItem.getInt("count");
					}
					if (!dataItem.isNull("consumeType")) {
						order.consumeType = dataItem.getString("consumeType");
					}
					if (!dataItem.isNull("payment")) {
						String payment = dataItem.getString("payment");
						// payment arrives as a string and is parsed, so "2" becomes 2.
						order.payType = Integer.parseInt(payment);
					}
					if (!dataItem.isNull("remark")) {
						order.remark = dataItem.getString("remark");
					}
					if (!dataItem.isNull("phone")) {
						order.receiverPhone = dataItem.getString("phone");
					}
					if (!dataItem.isNull("expressCompanyNameForSearch")) {
						order.expressCompany = dataItem.getString("expressCompanyNameForSearch");
					}
					if (!dataItem.isNull("deliveryNo")) {
						order.deliveryNo = dataItem.getString("deliveryNo");
					}

					if (!dataItem.isNull("ownDeliveryAddr")) {
						order.ownDeliveryAddr = dataItem.getString("ownDeliveryAddr");
					}

					this.orders.add(order);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final List getOrders() {
		return orders;
	}

}

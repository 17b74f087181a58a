package com.brivovo.business.parser;

import com.brivovo.business.bean.Order;
import com.brivovo.business.bean.OrderRow;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one group buy into an Order. Values go into Order fields whose names do not match the
 * keys (title in orderNo, sales volume in payType, end time in payTime). Absent or null keys keep
 * the Order defaults.
 */
public final class GroupBuyDetailResponse extends BaseResponse
{
	private String json;
	private Order detail;

	public GroupBuyDetailResponse(String json)
	{
		super(json);
		this.json = json;
		// Created before parsing, so getDetail returns a non-null Order even when "data" is
		// missing or parsing fails.
		detail = new Order();

		try
		{
			JSONObject jsonRoot = new JSONObject(this.json);
			if (!jsonRoot.isNull("data"))
			{
				JSONObject jsonData = jsonRoot.getJSONObject("data");
				long timestamp = 0L;
				if (!jsonData.isNull("groupbuyID"))
					detail.orderId = jsonData.getString("groupbuyID");
				if (!jsonData.isNull("groupbuyTitle"))
					detail.orderNo = jsonData.getString("groupbuyTitle");
				if (!jsonData.isNull("groupbuyContent"))
					detail.remark = jsonData.getString("groupbuyContent");
				if (!jsonData.isNull("groupbuyPics"))
				{
					List pictures = new ArrayList();
					JSONArray jsonPictures = jsonData.getJSONArray("groupbuyPics");
					for (int index = 0; index < jsonPictures.length(); index++)
						pictures.add(jsonPictures.getString(index));
					detail.goodsList = pictures;
				}
				if (!jsonData.isNull("salesVolume"))
					detail.payType = jsonData.getInt("salesVolume");
				if (!jsonData.isNull("startTime"))
				{
					timestamp = jsonData.getLong("startTime");
					detail.createTime = timestamp;
				}
				if (!jsonData.isNull("endTime"))
				{
					timestamp = jsonData.getLong("endTime");
					detail.payTime = timestamp;
				}
				if (!jsonData.isNull("groupbuyPrice"))
					detail.totalPrice = jsonData.getDouble("groupbuyPrice");
				if (!jsonData.isNull("originPrice"))
					detail.discount = jsonData.getDouble("originPrice");
				if (!jsonData.isNull("isFreefreight"))
					detail.itemCount = jsonData.getInt("isFreefreight");
				if (!jsonData.isNull("remainCount"))
					detail.state = jsonData.getInt("remainCount");
				JSONObject jsonProduct;
				// couponList gets a list whenever "data" is present, empty if there are no
				// products.
				List products = new ArrayList();
				if (!jsonData.isNull("products"))
				{
					JSONArray jsonProducts = jsonData.getJSONArray("products");
					for (int index = 0; index < jsonProducts.length(); index++)
					{
						// Product keys are read without null checks. A missing one throws, which
						// leaves couponList unassigned while the fields read above keep their
						// values.
						jsonProduct = jsonProducts.getJSONObject(index);
						OrderRow row = new OrderRow(detail);
						row.name = jsonProduct.getString("productid");
						row.phone = jsonProduct.getString("title");
						row.amount = jsonProduct.getDouble("price");
						row.count = jsonProduct.getInt("count");
						row.note = jsonProduct.getString("picUrl");
						products.add(row);
					}
				}
				detail.couponList = products;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public Order getDetail()
	{
		return detail;
	}
}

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
				JSONObject temp1 = jsonRoot.getJSONObject("data");
				long timestamp = 0L;
				if (!temp1.isNull("groupbuyID"))
					detail.orderId = temp1.getString("groupbuyID");
				if (!temp1.isNull("groupbuyTitle"))
					detail.orderNo = temp1.getString("groupbuyTitle");
				if (!temp1.isNull("groupbuyContent"))
					detail.remark = temp1.getString("groupbuyContent");
				if (!temp1.isNull("groupbuyPics"))
				{
					List temp2 = new ArrayList();
					JSONArray temp3 = temp1.getJSONArray("groupbuyPics");
					for (int index = 0; index < temp3.length(); index++)
						temp2.add(temp3.getString(index));
					detail.goodsList = temp2;
				}
				if (!temp1.isNull("salesVolume"))
					detail.payType = temp1.getInt("salesVolume");
				if (!temp1.isNull("startTime"))
				{
					timestamp = temp1.getLong("startTime");
					detail.createTime = timestamp;
				}
				if (!temp1.isNull("endTime"))
				{
					timestamp = temp1.getLong("endTime");
					detail.payTime = timestamp;
				}
				if (!temp1.isNull("groupbuyPrice"))
					detail.totalPrice = temp1.getDouble("groupbuyPrice");
				if (!temp1.isNull("originPrice"))
					detail.discount = temp1.getDouble("originPrice");
				if (!temp1.isNull("isFreefreight"))
					detail.itemCount = temp1.getInt("isFreefreight");
				if (!temp1.isNull("remainCount"))
					detail.state = temp1.getInt("remainCount");
				JSONObject jsonTemp;
				// couponList gets a list whenever "data" is present, empty if there are no
				// products.
				List temp2 = new ArrayList();
				if (!temp1.isNull("products"))
				{
					JSONArray temp3 = temp1.getJSONArray("products");
					for (int index = 0; index < temp3.length(); index++)
					{
						// Product keys are read without null checks. A missing one throws, which
						// leaves couponList unassigned while the fields read above keep their
						// values.
						jsonTemp = temp3.getJSONObject(index);
						OrderRow row = new OrderRow(detail);
						row.name = jsonTemp.getString("productid");
						row.phone = jsonTemp.getString("title");
						row.amount = jsonTemp.getDouble("price");
						row.count = jsonTemp.getInt("count");
						row.note = jsonTemp.getString("picUrl");
						temp2.add(row);
					}
				}
				detail.couponList = temp2;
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

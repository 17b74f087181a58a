package com.brivovo.business.parser;

import com.brivovo.business.bean.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a list of group buys into Orders, using the same field layout as the detail response,
 * except that "img" goes into status and "marketPrice" into discount.
 */
public final class GroupBuyListResponse extends BaseResponse
{
	private String json;
	private List items;

	public GroupBuyListResponse(String json)
	{
		super(json);
		this.json = json;
		// Created up front, so getItems returns a list even on failure. A JSONException mid-array
		// keeps the orders added before the failing element.
		items = new ArrayList();
		parseItems();
	}

	private void parseItems()
	{
		try
		{
			JSONObject jsonRoot = new JSONObject(json);
			if (!jsonRoot.isNull("data"))
			{
				JSONArray jsonTemp = jsonRoot.getJSONArray("data");
				Order temp = new Order();
				for (int index = 0; index < jsonTemp.length(); index++)
				{
					JSONObject temp1 = jsonTemp.getJSONObject(index);
					// A fresh Order per element; reusing one would make every list entry the same
					// object.
					temp = new Order();
					long timestamp = 0L;
					if (!temp1.isNull("groupbuyID"))
						temp.orderId = temp1.getString("groupbuyID");
					if (!temp1.isNull("groupbuyTitle"))
						temp.orderNo = temp1.getString("groupbuyTitle");
					if (!temp1.isNull("img"))
						temp.status = temp1.getString("img");
					if (!temp1.isNull("startTime"))
					{
						timestamp = temp1.getLong("startTime");
						temp.createTime = timestamp;
					}
					if (!temp1.isNull("endTime"))
					{
						timestamp = temp1.getLong("endTime");
						temp.payTime = timestamp;
					}
					if (!temp1.isNull("groupbuyPrice"))
						temp.totalPrice = temp1.getDouble("groupbuyPrice");
					if (!temp1.isNull("marketPrice"))
						temp.discount = temp1.getDouble("marketPrice");
					if (!temp1.isNull("isFreefreight"))
						temp.itemCount = temp1.getInt("isFreefreight");
					if (!temp1.isNull("remainCount"))
						temp.state = temp1.getInt("remainCount");
					items.add(temp);
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public List getItems()
	{
		return items;
	}

}

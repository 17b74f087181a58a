/*
 * Turns a reply whose "data" is an array of group-buy objects into a list of GroupBuy beans in
 * array order. The constructor lets BaseResponse read the header, stores the text and creates the
 * empty list. It then calls parseItems, which parses the text again; getItems returns the result.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.GroupBuy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a list of group buys, with the same fields as the detail response, except that "img"
 * goes into imgUrl and "marketPrice" into marketPrice.
 */
public final class GroupBuyListResponse extends BaseResponse
{
	private String json;
	private List items;

	public GroupBuyListResponse(String json)
	{
		super(json);
		this.json = json;
		// Created first, so getItems returns an empty list, not null, when "data" is absent or the
		// text cannot be parsed.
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
				JSONArray jsonItems = jsonRoot.getJSONArray("data");
				GroupBuy groupBuy = new GroupBuy();
				for (int index = 0; index < jsonItems.length(); index++)
				{
					JSONObject jsonItem = jsonItems.getJSONObject(index);
					// A fresh GroupBuy per element; reusing one would make every list entry the same
					// object.
					groupBuy = new GroupBuy();
					// Scratch holder for the two time fields; each branch sets it before storing,
					// so a missing startTime cannot leak into endTime.
					long timestamp = 0L;
					if (!jsonItem.isNull("groupbuyID"))
						groupBuy.groupBuyId = jsonItem.getString("groupbuyID");
					if (!jsonItem.isNull("groupbuyTitle"))
						groupBuy.title = jsonItem.getString("groupbuyTitle");
					if (!jsonItem.isNull("img"))
						groupBuy.imgUrl = jsonItem.getString("img");
					if (!jsonItem.isNull("startTime"))
					{
						timestamp = jsonItem.getLong("startTime");
						groupBuy.startTime = timestamp;
					}
					if (!jsonItem.isNull("endTime"))
					{
						timestamp = jsonItem.getLong("endTime");
						groupBuy.endTime = timestamp;
					}
					if (!jsonItem.isNull("groupbuyPrice"))
						groupBuy.price = jsonItem.getDouble("groupbuyPrice");
					if (!jsonItem.isNull("marketPrice"))
						groupBuy.marketPrice = jsonItem.getDouble("marketPrice");
					if (!jsonItem.isNull("isFreefreight"))
						groupBuy.itemCount = jsonItem.getInt("isFreefreight");
					if (!jsonItem.isNull("remainCount"))
						groupBuy.remainCount = jsonItem.getInt("remainCount");
					// Added only after every key of this element has been read. An element that
					// throws partway is left out, while earlier elements stay in items.
					items.add(groupBuy);
				}
			}
		}
		catch (JSONException e)
		{
			// After the trace is printed, parsing stops and items keeps what was added so far.
			e.printStackTrace();
		}
	}

	/**
	 * Returns the live list, so a caller that modifies it changes what later calls see.
	 */
	public List getItems()
	{
		return items;
	}

}

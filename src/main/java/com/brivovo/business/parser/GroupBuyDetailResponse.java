package com.brivovo.business.parser;

import com.brivovo.business.bean.GroupBuy;
import com.brivovo.business.bean.GroupBuyProduct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses one group buy. The sales volume goes into payType. Absent or null keys keep the
 * GroupBuy defaults.
 */
public final class GroupBuyDetailResponse extends BaseResponse
{
	private String json;
	private GroupBuy detail;

	public GroupBuyDetailResponse(String json)
	{
		super(json);
		this.json = json;
		// Created before parsing, so getDetail returns a non-null GroupBuy even when "data" is
		// missing or parsing fails.
		detail = new GroupBuy();

		try
		{
			JSONObject jsonRoot = new JSONObject(this.json);
			if (!jsonRoot.isNull("data"))
			{
				JSONObject jsonData = jsonRoot.getJSONObject("data");
				long timestamp = 0L;
				if (!jsonData.isNull("groupbuyID"))
					detail.groupBuyId = jsonData.getString("groupbuyID");
				if (!jsonData.isNull("groupbuyTitle"))
					detail.title = jsonData.getString("groupbuyTitle");
				if (!jsonData.isNull("groupbuyContent"))
					detail.content = jsonData.getString("groupbuyContent");
				if (!jsonData.isNull("groupbuyPics"))
				{
					List pictures = new ArrayList();
					JSONArray jsonPictures = jsonData.getJSONArray("groupbuyPics");
					for (int index = 0; index < jsonPictures.length(); index++)
						pictures.add(jsonPictures.getString(index));
					detail.pictures = pictures;
				}
				if (!jsonData.isNull("salesVolume"))
					detail.payType = jsonData.getInt("salesVolume");
				if (!jsonData.isNull("startTime"))
				{
					timestamp = jsonData.getLong("startTime");
					detail.startTime = timestamp;
				}
				if (!jsonData.isNull("endTime"))
				{
					timestamp = jsonData.getLong("endTime");
					detail.endTime = timestamp;
				}
				if (!jsonData.isNull("groupbuyPrice"))
					detail.price = jsonData.getDouble("groupbuyPrice");
				if (!jsonData.isNull("originPrice"))
					detail.marketPrice = jsonData.getDouble("originPrice");
				if (!jsonData.isNull("isFreefreight"))
					detail.itemCount = jsonData.getInt("isFreefreight");
				if (!jsonData.isNull("remainCount"))
					detail.remainCount = jsonData.getInt("remainCount");
				JSONObject jsonProduct;
				// products gets a list whenever "data" is present, empty if there are no
				// products.
				List products = new ArrayList();
				if (!jsonData.isNull("products"))
				{
					JSONArray jsonProducts = jsonData.getJSONArray("products");
					for (int index = 0; index < jsonProducts.length(); index++)
					{
						// Product keys are read without null checks. A missing one throws, which
						// leaves products unassigned while the fields read above keep their
						// values.
						jsonProduct = jsonProducts.getJSONObject(index);
						GroupBuyProduct row = new GroupBuyProduct(detail);
						row.productId = jsonProduct.getString("productid");
						row.title = jsonProduct.getString("title");
						row.price = jsonProduct.getDouble("price");
						row.count = jsonProduct.getInt("count");
						row.picUrl = jsonProduct.getString("picUrl");
						products.add(row);
					}
				}
				detail.products = products;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public GroupBuy getDetail()
	{
		return detail;
	}
}

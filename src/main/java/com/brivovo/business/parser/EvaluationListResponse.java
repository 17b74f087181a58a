package com.brivovo.business.parser;

import com.brivovo.business.bean.ProductDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses evaluations into ProductDetail objects. Values go into fields whose names do not match
 * the keys: productid in name, commentName in category, reply_evaluate in unit.
 */
public final class EvaluationListResponse extends BaseResponse
{
	private String json;
	private List evaluations;

	public EvaluationListResponse(String json)
	{
		super(json);
		this.json = json;
		// Created up front, so getEvaluations returns a list even on failure. A JSONException
		// keeps the entries added before the failing element.
		evaluations = new ArrayList();
		parseEvaluations();
	}

	private void parseEvaluations()
	{
		try
		{
			JSONObject jsonRoot = new JSONObject(this.json);
			if (!jsonRoot.isNull("data"))
			{
				JSONArray jsonItems = jsonRoot.getJSONArray("data");
				for (int i = 0; i < jsonItems.length(); i++)
				{
					JSONObject jsonTemp = jsonItems.getJSONObject(i);
					ProductDetail detail = new ProductDetail();
					if (!jsonTemp.isNull("productid"))
						detail.name = jsonTemp.getString("productid");
					if (!jsonTemp.isNull("productName"))
						detail.brand = jsonTemp.getString("productName");
					if (!jsonTemp.isNull("buydTime")){
						detail.createTime = jsonTemp.getLong("buydTime");
					}
					if (!jsonTemp.isNull("img"))
						detail.picUrl = jsonTemp.getString("img");
					if (!jsonTemp.isNull("evaluateId"))
						detail.id = jsonTemp.getString("evaluateId");
					// The score is stored in price as a double.
					if (!jsonTemp.isNull("evaluateScore"))
						detail.price = jsonTemp.getDouble("evaluateScore");
					if (!jsonTemp.isNull("commentTime")){
						detail.updateTime = jsonTemp.getLong("commentTime");
					}
					if (!jsonTemp.isNull("commentContent"))
						detail.description = jsonTemp.getString("commentContent");
					if (!jsonTemp.isNull("commentName"))
						detail.category = jsonTemp.getString("commentName");
					if (!jsonTemp.isNull("reply_evaluate"))
						detail.unit = jsonTemp.getString("reply_evaluate");
					if (!jsonTemp.isNull("reply_time")){
						// The reply timestamp is stored in stock as a long.
						detail.stock = jsonTemp.getLong("reply_time");
					}
					evaluations.add(detail);
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public List getEvaluations()
	{
		return evaluations;
	}

}

/*
 * Turns a reply whose "data" is an array of evaluation objects into a list of Evaluation beans,
 * one per element in array order. The constructor lets BaseResponse read the header, keeps the raw
 * text and creates the empty list. It then calls parseEvaluations, which parses the text again and
 * fills that list for getEvaluations to return.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.Evaluation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses evaluations into Evaluation objects.
 */
public final class EvaluationListResponse extends BaseResponse
{
	/**
	 * Kept only so parseEvaluations, called from the constructor, can read the text.
	 */
	private String json;
	private List evaluations;

	public EvaluationListResponse(String json)
	{
		super(json);
		this.json = json;
		// Created before parsing, so getEvaluations returns an empty list rather than null when
		// "data" is missing or the text fails to parse.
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
					// Each element must be an object; an element that is not throws, and the catch
					// keeps only the evaluations added before it.
					JSONObject jsonTemp = jsonItems.getJSONObject(i);
					Evaluation evaluation = new Evaluation();
					if (!jsonTemp.isNull("productid"))
						evaluation.productId = jsonTemp.getString("productid");
					if (!jsonTemp.isNull("productName"))
						evaluation.productName = jsonTemp.getString("productName");
					if (!jsonTemp.isNull("buydTime")){
						// The three time fields are copied as raw longs with no conversion.
						evaluation.buyTime = jsonTemp.getLong("buydTime");
					}
					if (!jsonTemp.isNull("img"))
						evaluation.picUrl = jsonTemp.getString("img");
					if (!jsonTemp.isNull("evaluateId"))
						evaluation.id = jsonTemp.getString("evaluateId");
					// Read as a double, so an integer score such as 4 becomes 4.0.
					if (!jsonTemp.isNull("evaluateScore"))
						evaluation.score = jsonTemp.getDouble("evaluateScore");
					if (!jsonTemp.isNull("commentTime")){
						evaluation.commentTime = jsonTemp.getLong("commentTime");
					}
					if (!jsonTemp.isNull("commentContent"))
						evaluation.content = jsonTemp.getString("commentContent");
					if (!jsonTemp.isNull("commentName"))
						evaluation.commentName = jsonTemp.getString("commentName");
					if (!jsonTemp.isNull("reply_evaluate"))
						evaluation.reply = jsonTemp.getString("reply_evaluate");
					if (!jsonTemp.isNull("reply_time")){
						evaluation.replyTime = jsonTemp.getLong("reply_time");
					}
					evaluations.add(evaluation);
				}
			}
		}
		catch (JSONException e) {
			// Parsing stops here after the trace is printed; evaluations holds whatever was added
			// so far.
			e.printStackTrace();
		}
	}

	public List getEvaluations()
	{
		return evaluations;
	}

}

/*
 * Builds a list of Consult objects from the "data" array of a JSON response. The constructor
 * stores the raw text and creates the empty list before it calls parse, so getConsults never
 * returns null after construction. Each entry's keys are copied only when they are present and not
 * JSON null, and the two date keys are read as longs.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.business.bean.Consult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咨询列表解析器
 */
public final class ConsultListParser extends BaseResponse {

	private String json;
	
	private List consults;
	
	public ConsultListParser(String json) {
		super(json);
		this.json = json;
		
		consults = new ArrayList();
		
		// This must run after json and consults are set, because parse reads the first and appends
		// to the second.
		parse();
	}

	private void parse() {
		try {
			JSONObject root = new JSONObject(json);

			if (!root.isNull("data")) {
				JSONArray dataArray = root.getJSONArray("data");

				for (int i = 0; i < dataArray.length(); i++) {
					JSONObject dataObj = dataArray.getJSONObject(i);

					Consult consult = new Consult();

					if (!dataObj.isNull("consultId"))
						consult.consultId = dataObj.getString("consultId");
					if (!dataObj.isNull("productId"))
						consult.productId = dataObj.getString("productId");
					if (!dataObj.isNull("productName"))
						consult.productName = dataObj.getString("productName");
					if (!dataObj.isNull("productImageUrl"))
						consult.productImageUrl = dataObj.getString("productImageUrl");
					if (!dataObj.isNull("question"))
						consult.question = dataObj.getString("question");
					if (!dataObj.isNull("questionDate"))
						consult.questionDate = dataObj.getLong("questionDate");
					if (!dataObj.isNull("questionName"))
						consult.questionName = dataObj.getString("questionName");
					if (!dataObj.isNull("answerContent"))
						consult.answerContent = dataObj.getString("answerContent");
					if (!dataObj.isNull("answerDate"))
						consult.answerDate = dataObj.getLong("answerDate");
					if (!dataObj.isNull("answerName"))
						consult.answerName = dataObj.getString("answerName");

					consults.add(consult);
				}
			}

		} catch (JSONException e) {
			// A malformed entry ends the loop here, and consults keeps the entries parsed before
			// it.
			e.printStackTrace();
		}
	}
	
	public final List getConsults() {
		return consults;
	}
}

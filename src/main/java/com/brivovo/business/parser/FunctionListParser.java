/*
 * Parses a JSON response into ExtraFunc entries and keeps its "message" and "code" values in
 * private fields. Each element of the "data" array supplies a name, an icon and a URL from the
 * fucName, fucIco and fucUrl keys.
 */
package com.brivovo.business.parser;

import java.util.ArrayList;
import java.util.List;

import com.brivovo.business.bean.ExtraFunc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能列表解析器
 */
public final class FunctionListParser extends BaseResponse {

	private String resultMessage = "";
	
	private int resultCode = 0;
	
	/**
	 * Holds the entry being built, and after parsing it refers to the last entry added.
	 */
	private ExtraFunc currentFunction;
	
	private List functions;
	
	public FunctionListParser(String json) {
		super(json);
		
		// With null input nothing is parsed and functions stays null, so getFunctions can return
		// null.
		if (json != null) {
			try {
				functions = new ArrayList();
				
				JSONObject root = new JSONObject(json);
				
				if (!root.isNull("message"))
					resultMessage = root.getString("message");
				
				if (!root.isNull("code"))
					resultCode = root.getInt("code");
				
				if (!root.isNull("data")) {
					JSONArray data = root.getJSONArray("data");
					int size = data.length();
					
					for (int i = 0; i < size; i++) {
						currentFunction = new ExtraFunc();
						
						JSONObject obj = data.getJSONObject(i);
						
						if (!obj.isNull("fucName"))
							currentFunction.funcName = obj.getString("fucName");
						
						if (!obj.isNull("fucIco"))
							currentFunction.funcIcon = obj.getString("fucIco");
						
						if (!obj.isNull("fucUrl"))
							currentFunction.funcUrl = obj.getString("fucUrl");
						
						functions.add(currentFunction);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	public final List getFunctions() {
		return functions;
	}
}

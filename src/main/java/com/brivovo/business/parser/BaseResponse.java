/*
 * Reads the header keys "code", "message" and "hasMore" for the parsers that extend it, and
 * classifies the "data" value into dataType.
 */
package com.brivovo.business.parser;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse implements Serializable
{
	public int hasMore = 0;
	public int code;
	public String message;

	public int dataType;

	public BaseResponse(String json)
	{
		if (json != null) {
			// spaces are removed only for locating the "data" value
			String compact = json.replace(" ", "");
			try {
				JSONObject jsonTemp = new JSONObject(json);
				if (!jsonTemp.isNull("code"))
					this.code = jsonTemp.getInt("code");
				if (!jsonTemp.isNull("message"))
					this.message = jsonTemp.getString("message");
				if (!jsonTemp.isNull("hasMore"))
					this.hasMore = jsonTemp.getInt("hasMore");
				jsonTemp = new JSONObject(compact);
				// Checks the one character after "data": in the space-free text. For {"data": []}
				// that text is {"data":[]}, the character is "[", the array length is 0 and
				// dataType becomes 3. With no "data", or a value that is neither array nor object,
				// dataType stays 0.
				int index = compact.indexOf("\"data\":");
				String temp = index == -1 ? "" : compact.substring(index + 7, index + 7 + 1);
				// 4 when "data" holds entries, 3 when it is empty
				if (temp.equals("["))
				{
					if (jsonTemp.getJSONArray("data").length() > 0)
						dataType = 4;
					else
						dataType = 3;
				}
				else
					if (temp.equals("{"))
					{
						if (jsonTemp.getJSONObject("data").length() > 0)
							dataType = 4;
						else
							dataType = 3;
					}
			}
			catch (JSONException e)
			{
				// Fields set before the failure are kept; for text that is not JSON, code, message
				// and hasMore stay 0, null and 0.
				e.printStackTrace();
			}
		}
	}
}

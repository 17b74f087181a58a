package com.brivovo.business.parser;

import com.brivovo.business.bean.ActivityInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Credit values go into ActivityInfo fields whose names do not match the keys (woo_account in
 * name, p_woo in status, change_count in count). Only the key beside each read tells what a field
 * holds.
 */
public final class CreditsResponse extends BaseResponse
{
	private ActivityInfo creditsInfo;
	public int resultCode;
	/**
	 * Copies of BaseResponse's code and message read from the same keys; resultCode is 0 when
	 * "code" is absent.
	 */
	public String resultMessage;

	public CreditsResponse(String stringJson)
	{
		super(stringJson);
		if (stringJson != null) {
			try {
				JSONObject jsonRoot = new JSONObject(stringJson);
				// Non-null whenever the JSON parses; null for null or unparseable input.
				creditsInfo = new ActivityInfo();
				if (!jsonRoot.isNull("code"))
					this.resultCode = jsonRoot.getInt("code");
				if (!jsonRoot.isNull("message"))
					this.resultMessage = jsonRoot.getString("message");
				if (!jsonRoot.isNull("data")) {
					JSONObject jsonTemp = jsonRoot.getJSONObject("data");
					long timestamp = 0L;
					if (!jsonTemp.isNull("woo_account"))
						this.creditsInfo.name = jsonTemp
								.getString("woo_account");
					if (!jsonTemp.isNull("woo")) {
						// woo, woo2credits, credits and credits2woo are read as longs; a
						// non-numeric value throws and skips the rest.
						timestamp = jsonTemp.getLong("woo");
						this.creditsInfo.startTime = timestamp;
					}
					if (!jsonTemp.isNull("woo2credits")) {
						timestamp = jsonTemp.getLong("woo2credits");
						this.creditsInfo.endTime = timestamp;
					}
					if (!jsonTemp.isNull("p_woo"))
						this.creditsInfo.status = jsonTemp.getInt("p_woo");
					if (!jsonTemp.isNull("p_credits"))
						this.creditsInfo.type = jsonTemp.getInt("p_credits");
					if (!jsonTemp.isNull("credits")) {
						timestamp = jsonTemp.getLong("credits");
						this.creditsInfo.createTime = timestamp;
					}
					if (!jsonTemp.isNull("change_count"))
						this.creditsInfo.count = jsonTemp
								.getInt("change_count");
					if (!jsonTemp.isNull("credits2woo")) {
						timestamp = jsonTemp.getLong("credits2woo");
						this.creditsInfo.updateTime = timestamp;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public int getResultCode()
	{
		return resultCode;
	}

	public ActivityInfo getCreditsInfo()
	{
		return creditsInfo;
	}
}

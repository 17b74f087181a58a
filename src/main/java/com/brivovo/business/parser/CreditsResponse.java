/*
 * Parses a credits reply. After BaseResponse reads the header, the constructor parses the text
 * again and stores "code" and "message" in resultCode and resultMessage. It then copies the
 * non-null keys of the "data" object into a CreditsInfo.
 */
package com.brivovo.business.parser;

import com.brivovo.business.bean.CreditsInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreditsResponse extends BaseResponse
{
	private CreditsInfo creditsInfo;
	/**
	 * Read from the same "code" key as BaseResponse.code, so both hold the same number.
	 */
	public int resultCode;
	public String resultMessage;

	public CreditsResponse(String stringJson)
	{
		super(stringJson);
		if (stringJson != null) {
			try {
				JSONObject jsonRoot = new JSONObject(stringJson);
				// Created as soon as the root parses, so getCreditsInfo is null only for null or
				// unparseable input. A missing "data" yields a CreditsInfo with default fields.
				creditsInfo = new CreditsInfo();
				if (!jsonRoot.isNull("code"))
					this.resultCode = jsonRoot.getInt("code");
				if (!jsonRoot.isNull("message"))
					this.resultMessage = jsonRoot.getString("message");
				if (!jsonRoot.isNull("data")) {
					JSONObject jsonTemp = jsonRoot.getJSONObject("data");
					// Scratch holder shared by the long fields; each branch overwrites it before
					// storing, so no value carries from one field to the next.
					long amount = 0L;
					if (!jsonTemp.isNull("woo_account"))
						this.creditsInfo.wooAccount = jsonTemp
								.getString("woo_account");
					if (!jsonTemp.isNull("woo")) {
						amount = jsonTemp.getLong("woo");
						this.creditsInfo.woo = amount;
					}
					if (!jsonTemp.isNull("woo2credits")) {
						amount = jsonTemp.getLong("woo2credits");
						this.creditsInfo.wooToCredits = amount;
					}
					if (!jsonTemp.isNull("p_woo"))
						this.creditsInfo.wooRate = jsonTemp.getInt("p_woo");
					if (!jsonTemp.isNull("p_credits"))
						this.creditsInfo.creditsRate = jsonTemp.getInt("p_credits");
					if (!jsonTemp.isNull("credits")) {
						amount = jsonTemp.getLong("credits");
						this.creditsInfo.credits = amount;
					}
					if (!jsonTemp.isNull("change_count"))
						this.creditsInfo.changeCount = jsonTemp
								.getInt("change_count");
					if (!jsonTemp.isNull("credits2woo")) {
						amount = jsonTemp.getLong("credits2woo");
						this.creditsInfo.creditsToWoo = amount;
					}
				}
			} catch (JSONException e) {
				// A failure, such as "data" not being an object or a number field holding text,
				// stops at that key and keeps the fields set before it.
				e.printStackTrace();
			}
		}
	}

	public int getResultCode()
	{
		return resultCode;
	}

	public CreditsInfo getCreditsInfo()
	{
		return creditsInfo;
	}
}
